import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

public class FlowTest {
    // puts the hero on the ground at x, the camera on him
    static void MoveHero(int x) {
        Actor.s_crtHero.SetPos(x << 8, 383 << 8);
        // Only the camera's x is set, 400 px left of the hero.
        Actor.s_camX = x - 400;
    }

    // no checkpoint left for the tests that follow, as when the MIDlet exits
    @After
    public void ResetCheckPoint() {
        // Clears the checkpoint so that a later test does not restart from a checkpoint set by
        // this one.
        Actor.CheckPointReset();
    }

    @Test
    public void theRecordWrittenAtTheCheckpointIsReadBackByCheckPointLoad() {
        Play.Start(0);
        Actor hero = Actor.s_crtHero;
        MoveHero(560); // in the event trigger: the rock 104 goes
        Play.Frames(2);
        Actor.s_heroGold = 42;
        Actor.s_heroHP = 3;
        MoveHero(1600);
        Play.Hold(Canvas.RIGHT, 5); // touches the checkpoint
        assertEquals(1002, Actor.GetActorByID(100, false)._subState);
        // Zeroed so that 42 can only come back from the saved record.
        Actor.s_heroGold = 0;
        Game.s_recordData = Engine.Rms_Read("Asterix");
        assertEquals(0, Game.s_recordData[27]);
        Game.Level_Load(0, true);
        hero = Actor.s_crtHero;
        assertEquals(1632, hero.m_px);
        assertEquals(383, hero.m_py);
        assertEquals(42, Actor.s_heroGold);
        assertEquals(3, Actor.s_heroHP);
        assertNull(Actor.GetActorByID(104, false));
        assertNotNull(Actor.GetActorByID(105, false));
        assertEquals(hero.m_px, Actor.s_followHero.m_px);
    }

    // drops the hero into the gap onto the death tiles and lets the game over run
    private static void Die() {
        MoveHero(1744);
        Play.Frames(20);
        assertEquals(55, Actor.s_crtHero._subState);
        // Moves the time of death 3000 ms back so the dying does not have to be waited out.
        Actor.s_dieTime -= 3000; // the 3 s of dying
        Play.Frames(20); // game over, the screen closes, the level loads again
        assertEquals(0, Game.s_gameState);
    }

    @Test
    public void gameOverRestartsAtTheCheckpointWithALifeFewerElseFromTheBeginning() {
        Play.Start(0);
        MoveHero(1620);
        // Two frames at 1620 set the checkpoint, so the first game over restarts the hero at 1632.
        Play.Frames(2);
        Actor.s_heroLife = 1;
        Die();
        assertEquals(1632, Actor.s_crtHero.m_px);
        assertEquals(0, Actor.s_heroLife);
        // With no lives left, the next game over restarts at x 144 with 3 lives, and the
        // checkpoint actor is back in substate 1000.
        Die();
        assertEquals(144, Actor.s_crtHero.m_px);
        assertEquals(3, Actor.s_heroLife);
        assertEquals(-1, Engine.Rms_Read("Asterix")[27]);
        assertEquals(1000, Actor.GetActorByID(100, false)._subState);
    }

    @Test
    public void theExitTriggerLeadsToTheNextLevel() {
        Play.Start(0);
        MoveHero(Actor.GetRowDataByID(4)[2] - 8); // before the exit trigger
        Play.Hold(Canvas.RIGHT, 5);
        assertEquals(3, Game.s_gameState);
        // Up to 150 frames are allowed for the next level to load.
        for (int i = 0; i < 150 && Game.s_crtLevel == 0; i++)
            Play.Frames(1);
        assertEquals(1, Game.s_crtLevel);
        assertEquals(0, Game.s_gameState);
    }
}
