import static org.junit.Assert.*;

import java.util.Random;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

// Level 0: the brake, the tops of the ladders (frames of uneven length, a late Obelix), Obelix throwing Asterix up
// (key 0) in side view, the fire jumped
public class HeroMoveTest {
    /**
     * Number keys are passed on as key codes; game actions are mapped to codes first. MIDP's
     * KEY_NUM0 (48) lies above every game action constant.
     */
    static void Key(int key, boolean down) {
        int code = key >= Canvas.KEY_NUM0 ? key : Play.s_game.getKeyCode(key);
        if (down)
            Play.s_game.keyPressed(code);
        else
            Play.s_game.keyReleased(code);
    }

    // from the block on along the road: the villager's cinematic stops him, then on to the foot of ladder 39
    static void WalkToLadder39() {
        Key(Canvas.RIGHT, true);
        Play.Frames(280);
        Key(Canvas.RIGHT, false);
        Play.Hold(Canvas.RIGHT, 50);
    }

    // n frames of 30-150 ms, as long as a busy phone takes
    static void UnevenFrames(int n, Random r) {
        for (int i = 0; i < n; i++) {
            // nextInt(121) is 0 to 120, so each frame lasts 30 to 150 ms, and each is painted as
            // in the game loop.
            Play.s_game.UpdateFrame(30 + r.nextInt(121));
            Play.s_game.paint(Play.s_screen);
        }
    }

    @Test
    public void keyHeldAgainWhileBrakingWalksOnAndTheOtherKeyTurns() {
        Play.Start(0);
        Actor hero = Actor.s_crtHero;
        Key(Canvas.RIGHT, true);
        Play.Frames(30);
        Key(Canvas.RIGHT, false);
        Play.Frames(2);
        // Two frames after release, the hero is braking in substate 13.
        assertEquals(13, hero._subState);
        Key(Canvas.RIGHT, true);
        Play.Frames(30);
        Key(Canvas.RIGHT, false);
        assertEquals(1, hero._subState);
        // Pressing the key again during the brake goes straight back to walking at full walking
        // speed.
        assertEquals(GameConstants.ASTERIX_WALK_VX, hero.m_vx);
        Play.Frames(2);
        Key(Canvas.LEFT, true);
        Play.Frames(30);
        Key(Canvas.LEFT, false);
        // The opposite key turns him: flag 1 is set and vx is negative.
        assertTrue(hero.CheckFlag(1));
        assertEquals(-GameConstants.ASTERIX_WALK_VX, hero.m_vx);
        Play.Frames(20); // no key: the brake ends at vx 0
        assertEquals(0, hero._subState);
        assertEquals(0, hero.m_vx);
    }

    @Test
    public void fromTheStartTheClimbEndsOnThePlateauAndObelixFollows() {
        Play.Start(0);
        Actor hero = Actor.s_crtHero;
        Key(Canvas.RIGHT, true);
        Play.Frames(55);
        Play.Hold(Canvas.UP, 20); // onto the block
        WalkToLadder39();
        Key(Canvas.UP, true);
        int top = hero.m_py;
        for (int i = 0; i < 100; i++) {
            Play.Frames(1);
            top = Math.min(top, hero.m_py);
        }
        Key(Canvas.UP, false);
        // The lowest y reached over the whole climb is the ledge's 223, so he never went above it.
        assertEquals(223, top); // not above the plateau (row 7)
        assertEquals(223, hero.m_py);
        assertEquals(0, hero._subState);
        Play.Frames(30);
        assertEquals(223, Actor.s_obelix.m_py);
        Play.Hold(Canvas.RIGHT, 80); // over the plateau and down its far side
        Play.Frames(30);
        Play.Hold(Canvas.RIGHT, 25);
        Play.Frames(60);
        assertEquals(383, hero.m_py);
        assertEquals(383, Actor.s_obelix.m_py);
        assertTrue(Actor.s_obelix.m_px > 48 * 32);
    }

    @Test
    public void theRoadLadderEndsOnTheLedgeAndDownThenUpClimbsOnFromBelowTheTop() {
        Play.Start(0);
        Actor hero = Actor.s_crtHero;
        MechanicsTest.Place(3940, 383);
        int hp = Actor.s_heroHP;
        MechanicsTest.Press(Canvas.UP, 100);
        assertEquals(223, hero.m_py);
        assertEquals(hp, Actor.s_heroHP); // the jar dropper's jars fall past him
        Play.Frames(30);
        assertEquals(0, hero._subState);
        assertEquals(223, Actor.s_obelix.m_py);
        // stopped with the head above the ladder (rows 6-7), up no longer climbs: down slides back, then up climbs on
        MechanicsTest.Place(1250, 383);
        // 42 frames of up leave him short of the top, where up no longer moves him.
        MechanicsTest.Press(Canvas.UP, 42);
        Play.Frames(2);
        int y = hero.m_py;
        MechanicsTest.Press(Canvas.UP, 10);
        assertEquals(y, hero.m_py);
        MechanicsTest.Press(Canvas.DOWN, 10);
        MechanicsTest.Press(Canvas.UP, 60);
        Play.Frames(30);
        assertEquals(223, hero.m_py);
        assertEquals(223, Actor.s_obelix.m_py);
    }

    @Test
    public void climbsInFramesOfUnevenLengthEndStandingOnTheLedgeWithObelixUp() {
        // Eight seeds for each of the two ladders, each run on a fresh level. A fresh Random per
        // run makes every sequence of frame lengths repeatable.
        for (int seed = 0; seed < 8; seed++)
            for (int ladder : new int[] { 39, 123 }) {
                Random r = new Random(seed);
                Play.Start(0);
                Actor hero = Actor.s_crtHero;
                // Ladders are tile columns 32 px wide. The hero starts 14 px into the column and
                // Obelix 48 px left of it.
                MechanicsTest.Place(32 * ladder + 14, 383);
                Actor.s_followHero.SetPos((32 * ladder - 48) << 8, 383 << 8);
                Key(Canvas.UP, true);
                UnevenFrames(150, r);
                Key(Canvas.UP, false);
                UnevenFrames(200, r);
                assertEquals(223, hero.m_py); // not in the sky, not in the ladder's top tile
                assertEquals(0, hero._subState);
                // The bit that holds the hero at the top of a ladder must be clear again.
                assertFalse(hero.CheckExFlag(Integer.MIN_VALUE));
                assertEquals(223, Actor.s_obelix.m_py);
            }
    }

    @Test
    public void obelixWhoReachesLadder39sFootOnlyOnceTheHeroIsAtTheTopComesUpAfterHim() {
        // Runs with Obelix 300 and then 700 px behind.
        for (int behind = 300; behind <= 700; behind += 400) {
            Play.Start(0);
            Actor hero = Actor.s_crtHero;
            MechanicsTest.Place(1262, 383);
            Actor.s_followHero.SetPos((1262 - behind) << 8, 383 << 8);
            MechanicsTest.Press(Canvas.UP, 150);
            Play.Frames(300);
            assertFalse(hero.CheckExFlag(Integer.MIN_VALUE)); // no longer held at the top
            assertEquals(223, Actor.s_obelix.m_py);
        }
    }

    @Test
    public void obelixThrowsTheHeroUpToTheLedgeOnlyFromTheTriggerAndFollowsUpLadder39OnceHeIsBack() {
        Play.Start(0);
        Actor hero = Actor.s_crtHero, obelix = Actor.s_obelix;
        MechanicsTest.Place(420, 319); // the block's left half: no trigger, a jump falls short of the ledge
        Play.Frames(20);
        // At x 420 the key-0 hint is absent or has flag 2048 set.
        assertTrue(Actor.s_keyPressHint == null || Actor.s_keyPressHint.CheckFlag(2048));
        Key(Canvas.RIGHT, true);
        Key(Canvas.UP, true);
        int top = hero.m_py;
        for (int i = 0; i < 40; i++) {
            Play.Frames(1);
            top = Math.min(top, hero.m_py);
        }
        Key(Canvas.UP, false);
        Key(Canvas.RIGHT, false);
        // y 224 is just below the ledge at 223, so the jump did not reach it.
        assertTrue(top > 224);
        Play.Frames(30);
        MechanicsTest.Place(490, 319);
        Play.Frames(20);
        assertFalse(Actor.s_keyPressHint.CheckFlag(2048)); // the key-0 hint
        int bags = Actor.s_heroCoinBag;
        Play.Hold(Canvas.KEY_NUM0, 1);
        Key(Canvas.RIGHT, true);
        Play.Frames(40);
        Key(Canvas.RIGHT, false);
        Play.Frames(20);
        assertEquals(223, hero.m_py);
        // The throw adds one coin bag.
        assertEquals(bags + 1, Actor.s_heroCoinBag);
        assertTrue(Actor.s_keyPressHint.CheckFlag(2048));
        assertEquals(319, obelix.m_py); // waits on the block
        // Flag 67108864 is set on Obelix while he waits on the block and clears once the hero is
        // back with him.
        assertTrue(obelix.CheckExFlag(67108864));
        Key(Canvas.RIGHT, true); // the rock at x 19 ends the ledge: no way on to the right
        Play.Hold(Canvas.UP, 30);
        Play.Frames(20);
        Key(Canvas.RIGHT, false);
        assertEquals(223, hero.m_py);
        assertTrue(hero.m_px < 19 * 32);
        Play.Hold(Canvas.LEFT, 30); // back down onto the block, to him
        Play.Frames(30);
        assertFalse(obelix.CheckExFlag(67108864));
        WalkToLadder39();
        MechanicsTest.Press(Canvas.UP, 150);
        Play.Frames(40);
        assertEquals(223, hero.m_py);
        assertEquals(223, obelix.m_py);
        assertFalse(hero.CheckExFlag(Integer.MIN_VALUE)); // not held at the top
    }

    @Test
    public void aJumpFromJustBeforeTheFireClearsItAndAWalkIntoItHurts() {
        // Runs a jump at 2820 and then at 2880, where the fire is.
        for (int jumpAt = 2820; jumpAt <= 2880; jumpAt += 60) {
            Play.Start(0);
            Actor hero = Actor.s_crtHero;
            MechanicsTest.Place(2700, 383);
            int hp = Actor.s_heroHP;
            Key(Canvas.RIGHT, true);
            while (hero.m_px < jumpAt)
                Play.Frames(1);
            Play.Hold(Canvas.UP, 16); // the fire (204) is at 2880: at 2880 he is in it
            Play.Frames(20);
            Key(Canvas.RIGHT, false);
            assertEquals(jumpAt < 2880 ? hp : hp - 1, Actor.s_heroHP);
        }
    }
}
