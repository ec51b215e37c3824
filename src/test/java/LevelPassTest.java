import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

// Levels played through their merged parts: no place that keeps the heroes from the exit
public class LevelPassTest {
    @Test
    public void heroRunningOffTheUpperWaysEndLandsByTheGateAndTheLevelEnds() {
        // Level 3 is loaded and the heroes are placed on its upper way, left of its end at x 137.
        Play.Start(3);
        MechanicsTest.Place(4260, 383);
        // right held: off the end (x 137) and down past the exit trigger, towards the map's right edge
        Play.Hold(Canvas.RIGHT, 100);
        // Frames step one at a time and stop as soon as the level changes. The 200-frame bound
        // makes a missed exit fail the assertion instead of looping forever.
        for (int i = 0; i < 200 && Game.s_crtLevel == 3; i++)
            Play.Frames(1);
        assertEquals(4, Game.s_crtLevel);
    }

    @Test
    public void leverInRoomAsClosetOpensItsDoorOnceItHasShutBehindTheHeroes() {
        Play.Start(4);
        Actor door = DoorTest.Lever(288, 224, 2201), hero = DoorTest.Place(176, 420);
        Play.Frames(200);
        assertEquals(1014, door._subState); // shut behind them, its lever outside
        DoorTest.Walk(Canvas.UP, 20);
        // Walking up, the hero stays below the shut door, because its lever is on the other side.
        assertTrue(hero.m_py > door.m_py);
        DoorTest.Place(200, 425);
        Play.Hold(Canvas.RIGHT, 2);
        Play.Hold(Canvas.FIRE, 2); // the lever inside, 2550
        Play.Frames(20);
        DoorTest.Walk(Canvas.LEFT, 8);
        DoorTest.Walk(Canvas.UP, 30);
        // Once the inside lever has opened the door, the hero gets above the top of its rect.
        assertTrue(hero.m_py < door.m_rect[1]);
    }

    @Test
    public void roomCsCrowdNeverShovesTheHeroIntoAWall() throws Exception {
        Play.Start(4);
        Bot.Seed(3);
        Actor hero = DoorTest.Place(1168, 560);
        // Obelix walks into each corner of the room and fights whoever comes near
        int[][] corners = { { 1530, 860 }, { 830, 520 }, { 830, 860 }, { 1530, 520 } };
        for (int[] c : corners)
            for (int i = 0; i < 200; i++) {
                Actor near = null;
                // The whole AI list is scanned, and the last living enemy of type 6 or 26 that
                // matches wins. It must lie within 90 px of Obelix, measured as |dx| + |dy|.
                for (Actor a = Actor.s_rootAI; a != null; a = a.m_nextAI)
                    if ((a.m_type == 6 || a.m_type == 26) && a.m_blood > 0 && Math.abs(a.m_px - hero.m_px) + Math.abs(a.m_py - hero.m_py) < 90)
                        near = a;
                int dx = (near != null ? near.m_px : c[0]) - hero.m_px, dy = (near != null ? near.m_py : c[1]) - hero.m_py;
                // The key for the larger of dx and dy is held. It is held one frame when an enemy
                // is near, so the blow follows at once, and four frames when walking to a corner.
                Play.Hold(Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? Canvas.RIGHT : Canvas.LEFT) : (dy > 0 ? Canvas.DOWN : Canvas.UP), near != null ? 1 : 4);
                if (near != null)
                    Play.Hold(Canvas.FIRE, 3);
                // The physical layer is read per 32-px tile, row by row. For (1168, 560) that is
                // row 17, column 36, so the index is 17 * width + 36. Value 2 is the wall he must
                // never stand in.
                assertNotEquals(2, Game.s_phyLayerData[hero.m_py / 32 * Game.s_mapTileCountWidth + hero.m_px / 32]);
            }
    }

    @Test
    public void roomBsSnakeNeverShovesTheHeroIntoTheWallBetweenRoomsAAndB() {
        Play.Start(4);
        Actor hero = DoorTest.Place(840, 402);
        // Positions are given to SetPos shifted left by 8, while m_px and m_py read whole pixels.
        // This puts the snake 40 px right of the hero.
        Actor.GetActorByID(12, false).SetPos(880 << 8, 402 << 8);
        for (int i = 0; i < 60; i++) {
            Play.Frames(1);
            assertTrue(hero.m_px >= 830); // where walking left into the wall stops him
        }
    }

    @Test
    public void courtyardsSpearmanNeverShovesObelixIntoTheTopWall() throws Exception {
        Play.Start(3);
        DoorTest.Place(1424, 600);
        Play.Hold(Canvas.UP, 80); // up the ladder into the courtyard, where Obelix leads
        Actor hero = DoorTest.Place(1925, 52);
        Bot.Seed(1);
        for (int i = 0; i < 400; i++) {
            if (i % 50 == 25)
                Play.Hold(Canvas.FIRE, 2); // he strikes now and then
            Play.Frames(1);
            assertTrue(hero.m_py >= 52); // where walking up into the top wall stops him
        }
        Play.Hold(Canvas.DOWN, 10);
        assertTrue(hero.m_py > 52);
    }

    @Test
    public void leverInRoomFOpensD3AgainForAsterixWhoWentThroughAlone() {
        Play.Start(4);
        Actor.s_crtHero.SetPos(656 << 8, 1120 << 8);
        Play.Frames(2);
        Play.Hold(Canvas.KEY_NUM0, 1); // Asterix's turn: Obelix waits on the grass
        Actor asterix = Actor.s_crtHero, door = Actor.GetActorByID(26, false);
        asterix.SetPos(464 << 8, 1436 << 8); // in room F below the lever, D3 shut behind him
        Play.Frames(1);
        // This flag puts the camera there at once.
        Actor.s_camera.SetFlag(16777216);
        Play.Frames(5);
        DoorTest.Walk(Canvas.UP, 2);
        Play.Hold(Canvas.FIRE, 2);
        Play.Frames(20);
        DoorTest.Walk(Canvas.LEFT, 24);
        DoorTest.Walk(Canvas.UP, 30);
        assertTrue(asterix.m_py < door.m_py); // back through it, to Obelix
        assertEquals(50, Actor.s_followHero._subState);
    }

    @Test
    public void playerGetsThroughLevel0FromItsStartWithTheThrowsSideTripToTheExit() throws Exception {
        // Seed -1 skips Bot.Seed, so one run uses the default bot and three use seeds 0 to 2.
        for (int seed = -1; seed < 3; seed++) {
            Play.Start(0);
            if (seed >= 0)
                Bot.Seed(seed);
            Actor hero = Actor.s_crtHero;
            int lives = Actor.s_heroLife;
            HeroMoveTest.Key(Canvas.RIGHT, true);
            Play.Frames(55);
            Play.Hold(Canvas.UP, 20); // onto the block
            HeroMoveTest.Key(Canvas.RIGHT, false);
            // He steps right one frame at a time until he is past x 485, for at most 40 steps.
            for (int i = 0; i < 40 && hero.m_px < 485; i++)
                Play.Hold(Canvas.RIGHT, 1);
            Play.Hold(Canvas.KEY_NUM0, 1); // Obelix throws him up to the ledge and its bag
            Play.Hold(Canvas.RIGHT, 40);
            Play.Frames(20);
            Play.Hold(Canvas.LEFT, 30); // back past Obelix, who follows again
            Play.Frames(30);
            assertEquals(1, Actor.s_heroCoinBag);
            HeroMoveTest.WalkToLadder39();
            MechanicsTest.Press(Canvas.UP, 150); // up ladder 39
            HeroMoveTest.Key(Canvas.RIGHT, true);
            for (int i = 0; i < 200 && hero.m_px < 1712; i++)
                Play.Frames(1);
            Play.Hold(Canvas.UP, 16); // over the gap from its edge
            // s_down is a bit set of held game actions. Only right is held here, and no jump.
            Bot.s_down = 1 << Canvas.RIGHT;
            Bot.s_jump = 0;
            for (int i = 0; i < 2000 && Game.s_crtLevel == 0; i++) {
                Bot.Step();
                Play.Frames(1);
                // The life count is checked with >= so that a life won from gold does not fail the
                // run.
                assertTrue(Actor.s_heroHP > 0 && Actor.s_heroLife >= lives); // gold may give a life
            }
            // Right is released through Bot, which is also how it was pressed.
            Bot.Key(Canvas.RIGHT, false);
            assertEquals(1, Game.s_crtLevel);
        }
    }
}
