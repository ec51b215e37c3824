import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

// Levels played through their merged parts: no place that keeps the heroes from the exit
public class LevelPassTest {
    @Test
    public void heroRunningOffTheUpperWaysEndLandsByTheGateAndTheLevelEnds() {
        Play.Start(3);
        MechanicsTest.Place(4260, 383);
        // right held: off the end (x 137) and down past the exit trigger, towards the map's right edge
        Play.Hold(Canvas.RIGHT, 100);
        for (int i = 0; i < 200 && m.s_crtLevel == 3; i++)
            Play.Frames(1);
        assertEquals(4, m.s_crtLevel);
    }

    @Test
    public void leverInRoomAsClosetOpensItsDoorOnceItHasShutBehindTheHeroes() {
        Play.Start(4);
        Actor door = DoorTest.Lever(288, 224, 2201), hero = DoorTest.Place(176, 420);
        Play.Frames(200);
        assertEquals(1014, door._subState); // shut behind them, its lever outside
        DoorTest.Walk(Canvas.UP, 20);
        assertTrue(hero.m_py > door.m_py);
        DoorTest.Place(200, 425);
        Play.Hold(Canvas.RIGHT, 2);
        Play.Hold(Canvas.FIRE, 2); // the lever inside, 2550
        Play.Frames(20);
        DoorTest.Walk(Canvas.LEFT, 8);
        DoorTest.Walk(Canvas.UP, 30);
        assertTrue(hero.m_py < door.m_rect[1]);
    }

    @Test
    public void playerWhoJumpsAndStrikesGetsFromLevel0sLastCheckpointToTheExit() throws Exception {
        for (int seed = -1; seed < 3; seed++) {
            Play.Start(0);
            if (seed >= 0)
                Bot.Seed(seed);
            MechanicsTest.Place(3808, 383); // checkpoint 212
            Bot.s_down = Bot.s_jump = 0;
            int lives = Actor.s_heroLife;
            for (int i = 0; i < 1500 && m.s_crtLevel == 0; i++) {
                Bot.Step();
                Play.Frames(1);
                assertTrue(Actor.s_heroHP > 0 && Actor.s_heroLife == lives);
            }
            Bot.Key(Canvas.RIGHT, false);
            assertEquals(1, m.s_crtLevel);
        }
    }
}
