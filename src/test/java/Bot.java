/*
 * Each call to Step plays one frame: it looks at the actors near the hero, picks a threat, a foe
 * or a reason to wait, and sets the keys through Key. The static s_jump and s_down carry state
 * from one frame to the next. Seed reseeds the engine's private Random through reflection so that
 * a run can be repeated.
 */
import java.lang.reflect.Field;
import java.util.Random;

import javax.microedition.lcdui.Canvas;

// A player who plays from what the screen shows: walks right, strikes a Roman in reach, jumps what flies at him or
// burns ahead of him
final class Bot {
    /**
     * s_jump counts the frames UP stays held, and s_down keeps one bit per held key, indexed by
     * key code.
     */
    static int s_jump, s_down;

    // fixes the game's random numbers (Engine.Math_Rand)
    static void Seed(long seed) throws Exception {
        Field f = Engine.class.getDeclaredField("s_math_random");
        f.setAccessible(true);
        ((Random) f.get(null)).setSeed(seed);
    }

    static void Key(int key, boolean down) {
        // A key event is only sent when the key changes: if bit 2 is already set and key 2 is
        // wanted down, nothing is sent.
        if (down != ((s_down >> key & 1) != 0))
            HeroMoveTest.Key(key, down);
        s_down = down ? s_down | 1 << key : s_down & ~(1 << key);
    }

    // one frame of play
    static void Step() {
        Actor hero = Actor.s_crtHero, foe = null;
        // A sub-state under 100 counts as standing, and a jump is only started then.
        boolean threat = false, wait = false, ground = hero._subState < 100;
        for (Actor a = Actor.s_rootAI; a != null; a = a.m_nextAI) {
            int dx = a.m_px - hero.m_px, dy = a.m_py - hero.m_py;
            // Skips the hero and any actor left of the camera, more than 800 px right of its left
            // edge, or more than 70 px above or below.
            if (a == hero || a.m_px < Actor.s_camX || a.m_px > Actor.s_camX + 800 || Math.abs(dy) > 70)
                continue;
            boolean flies = a.m_type == 21 || a.m_type == 6 && (a.m_params[6] == 95 || a.m_params[6] == 84);
            int ahead = a.CheckFlag(1) ? dx : -dx;
            // A flyer counts as a threat 120 (type 21) or 70 px up to 196 px ahead, and a type 0
            // with param 13 of 2 counts when it is 44 to 60 px right.
            if (flies && ahead > (a.m_type == 21 ? 120 : 70) && ahead < 196 || a.m_type == 0 && a.m_params[13] == 2 && dx > 44 && dx < 60)
                threat = true;
            else if (a.m_type == 6 && !flies && a.m_blood > 0 && Math.abs(dx) < 84 && (foe == null || Math.abs(dx) < Math.abs(foe.m_px - hero.m_px)))
                foe = a;
            else if (a.m_type == 51 && dx > 30 && dx < 110 && a.m_py > 260)
                wait = true;
        }
        if (threat && ground)
            s_jump = 16;
        boolean left = foe != null && foe.m_px < hero.m_px;
        // Post-decrement: after s_jump = 16, UP stays down for 16 frames, then s_jump goes
        // negative and UP is up.
        Key(Canvas.UP, s_jump-- > 0);
        Key(Canvas.LEFT, left && !hero.CheckFlag(1));
        Key(Canvas.RIGHT, foe == null && !wait || !left && hero.CheckFlag(1));
        // FIRE is pressed only when it was up the frame before, so it goes down and up by turns.
        Key(Canvas.FIRE, foe != null && ground && hero._subState != 5 && (s_down >> Canvas.FIRE & 1) == 0);
    }
}
