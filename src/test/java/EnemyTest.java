/*
 * Each test starts a level and places the hero near an enemy, or moves the boat into one. It then
 * steps frames until a hit point goes or a fixed frame count runs out. Finally it checks the
 * enemy's sub-state, its position or its removal. Made finds a newly spawned actor of a given type
 * by walking the AI list, and Hero places the hero, the follower and the camera together.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

// Issue 21: spear lobbers (levels 0 and 3), Egyptian bomb bursts, the spider, shark 36 and the bank enemies of level 2
public class EnemyTest {
    /**
     * Walks the linked AI list from s_rootAI and returns the first actor of the type that has flag
     * 16384 set, or null if there is none yet; callers poll it each frame until the projectile
     * appears.
     */
    static Actor Made(int type) {
        for (Actor a = Actor.s_rootAI; a != null; a = a.m_nextAI)
            if (a.m_type == type && a.CheckFlag(16384))
                return a;
        return null;
    }

    /**
     * Here the follower goes 60 pixels ahead, and the camera puts the hero 400 pixels in from its
     * left edge and 383 down from its top edge.
     */
    static Actor Hero(int x, int y) {
        Actor hero = Actor.s_crtHero;
        hero.SetPos(x << 8, y << 8);
        Actor.s_followHero.SetPos((x + 60) << 8, y << 8);
        Actor.SetCameraPos(x - 400, y - 383);
        return hero;
    }

    @Test
    public void aLobbedSpearHitsTheHeroBelow() {
        // Each row holds the level, the lobber's id, the ground y and the hero's x offset: 110
        // pixels right of the lobber in level 0, 110 left in level 3.
        int[][] lobbers = { { 0, 214, 383, 110 }, { 3, 81, 863, -110 } };
        for (int[] l : lobbers) {
            Play.Start(l[0]);
            Actor lobber = Actor.GetActorByID(l[1], false), spear = null;
            Hero(lobber.m_px + l[3], l[2]);
            int hp = Actor.s_heroHP;
            // The loop stops on the first lost hit point, so the spear checked below is in its
            // state from the hitting frame.
            for (int i = 0; i < 150 && Actor.s_heroHP == hp; i++) {
                Play.Frames(1);
                if (spear == null)
                    spear = Made(21);
            }
            assertEquals(hp - 1, Actor.s_heroHP);
            // the spear hit him above the ground
            assertEquals(1002, spear._subState);
            assertTrue(spear.m_py < l[2] - 10);
        }
    }

    @Test
    public void level0sJarDropperHitsTheHeroOnTheRoadNotOnTheLadder() {
        Play.Start(0);
        Actor hero = Hero(3808, 383); // checkpoint 212
        MechanicsTest.Press(Canvas.RIGHT, 12); // on along the road, before the ladder at x 123
        int hp = Actor.s_heroHP;
        Actor jar = null;
        for (int i = 0; i < 100 && Actor.s_heroHP == hp; i++) {
            Play.Frames(1);
            if (jar == null)
                jar = Made(6);
        }
        assertEquals(hp - 1, Actor.s_heroHP);
        assertEquals(383, hero.m_py);
        assertTrue(jar.m_py > 300); // fell to the road, past the ladder's cap at 122-123
        assertTrue(jar.m_rect[2] < 3918); // left of a hero on the ladder
    }

    @Test
    public void aBombBurstIsGoneAtItsAnimEnd() {
        Play.Start(3);
        Hero(600, 863);
        Actor burst = null;
        // Every AI actor is scanned each frame for type 61 in sub-state 1037; if several match,
        // the last one in list order is kept.
        for (int i = 0; i < 100 && burst == null; i++) {
            Play.Frames(1);
            for (Actor a = Actor.s_rootAI; a != null; a = a.m_nextAI)
                if (a.m_type == 61 && a._subState == 1037)
                    burst = a;
        }
        assertNotNull(burst);
        // its row index (params[15], read as a way point) is no actor's id
        assertNull(Actor.GetActorByID(burst.m_params[15], false));
        // The lookup by id fails once the burst has left the level, while m_px is still read from
        // the reference kept here.
        int x = burst.m_px;
        Play.Frames(6);
        assertNull(Actor.GetActorByID(burst.m_id, false));
        assertEquals(x, burst.m_px);
    }

    @Test
    public void theSpiderHurtsTheHeroUnderIt() {
        Play.Start(3);
        Actor spider = Actor.GetActorByID(22, false);
        Hero(1920, 863);
        int hp = Actor.s_heroHP;
        for (int i = 0; i < 120 && Actor.s_heroHP == hp; i++)
            Play.Frames(1);
        assertEquals(hp - 1, Actor.s_heroHP);
        assertEquals(1001, spider._subState);
    }

    @Test
    public void shark36AttacksTheBoatFromAbove() {
        Play.Start(2);
        Actor boat = Actor.s_crtHero;
        // The boat's screen height is kept so it can be put back at the same height after the
        // camera jumps down to y 2900.
        int y = boat.m_py - Actor.s_camY;
        Actor.SetCameraPos(0, 2900);
        Play.Frames(1);
        boat.SetPos(560 << 8, (Actor.s_camY + y) << 8);
        Actor.GetActorByID(32, false).Remove(false); // the drifting mine on the way
        Actor shark = Actor.GetActorByID(36, false);
        int hp = Actor.s_heroHP, top = 0;
        for (int i = 0; i < 200 && Actor.s_heroHP == hp; i++) {
            Play.Frames(1);
            // The shark's screen y is captured only once, on the first frame it is in sub-state
            // 1003.
            if (top == 0 && shark._subState == 1003)
                top = shark.m_py - Actor.s_camY;
        }
        assertEquals(hp - 1, Actor.s_heroHP);
        assertEquals(1003, shark._subState);
        assertTrue(top < 120 && shark.m_py - Actor.s_camY > 300);
        assertTrue(shark.m_rect[3] > boat.m_rect[1] && shark.m_rect[1] < boat.m_rect[3]);
    }

    @Test
    public void theBoatBeatsTheBankEnemies() {
        // Each pair holds an enemy id and how far right of that enemy, in pixels, the boat is
        // placed before a single fire press.
        int[][] enemies = { { 30, 150 }, { 45, 220 } };
        for (int[] e : enemies) {
            Play.Start(2);
            Actor boat = Actor.s_crtHero, enemy = Actor.GetActorByID(e[0], false);
            Actor.SetCameraPos(0, enemy.m_py - 250);
            Play.Frames(1);
            boat.SetPos((enemy.m_px + e[1]) << 8, (enemy.m_py + 30) << 8);
            Play.Hold(Canvas.FIRE, 1);
            Play.Frames(20);
            assertNull(Actor.GetActorByID(e[0], false));
        }
    }
}
