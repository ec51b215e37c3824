/*
 * A checkpoint, once reached, writes the level into byte 27 of the "Asterix" record and another
 * value into byte 9. Each checkpoint test then checks, after a death and again after a fresh
 * start, that the same level comes back with the same hero, camera and removed actors. A level end
 * writes -1 into byte 27, and a fresh start after that begins level 0 from its start. Die and
 * Restart are shared by the tests, and the @After step resets the static checkpoint state so one
 * test cannot leak into the next.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

public class CheckPointTest {
    @After
    public void ResetCheckPoint() {
        Actor.CheckPointReset();
    }

    // the hero dies: the 3 s of dying, game over, the screen closes, the level loads again
    static void Die() {
        Actor.s_heroHP = 0;
        // Waits at most 100 frames for the hero to reach the dying sub-state 54.
        for (int i = 0; i < 100 && Actor.s_crtHero._subState != 54; i++)
            Play.Frames(1);
        // Moving the death time 3000 ms back skips the three-second wait, so 30 frames reach the
        // reload.
        Actor.s_dieTime -= 3000;
        Play.Frames(30);
        assertEquals(0, Game.s_gameState);
    }

    // a new start of the MIDlet: only the record is left of the last run
    static void Restart() {
        // Only the in-memory list of disabled checkpoints is cleared, and the record store is left
        // as it is.
        Actor.s_disabledCheckpoints = new short[10];
        Actor.s_disabledCheckpointCounter = 0;
        Play.s_game.Init();
    }

    @Test
    public void theBoatGoesOnFromTheCheckpointOnTheRiver() {
        Play.Start(2);
        // Positions are in 1/256 pixel, hence the shift by 8, and the camera is put 420 px above
        // the boat.
        Actor.s_crtHero.SetPos(560 << 8, 2900 << 8);
        Actor.s_camY = 2900 - 420;
        Actor checkPoint = Actor.GetActorByID(2000, false);
        // At most 300 frames at sub-state 1000; 1002 means the checkpoint was reached.
        for (int i = 0; i < 300 && checkPoint._subState == 1000; i++)
            Play.Frames(1);
        assertEquals(1002, checkPoint._subState);
        assertNull(Actor.GetActorByID(35, false)); // the trigger that brought in the shark 36
        byte[] record = Engine.Rms_Read("Asterix");
        assertEquals(2, record[27]);
        assertEquals(36, record[9]);
        // Run 0 comes back through a death and run 1 through a fresh start, and both must give the
        // same state.
        for (int run = 0; run < 2; run++) {
            if (run == 0)
                Die();
            else
                Restart();
            assertEquals(2, Game.s_crtLevel);
            assertSame(Actor.s_MCBoat, Actor.s_crtHero);
            assertSame(Actor.s_MCBoat, Actor.s_focusMC);
            assertNull(Actor.s_followHero);
            assertEquals(400, Actor.s_crtHero.m_px); // p11 p12 of the checkpoint
            assertTrue(Actor.s_crtHero.m_py <= 2660 && Actor.s_crtHero.m_py > 2600);
            assertEquals(420, Actor.s_crtHero.m_py - Actor.s_camY); // where the camera keeps the boat
            assertNull(Actor.GetActorByID(35, false));
        }
    }

    @Test
    public void obelixLeadsAgainFromTheCheckpointInTheTopView() {
        Play.Start(4);
        // The soldier is removed before the checkpoint, so its absence must survive both runs.
        Actor.GetActorByID(13, false).Remove(true); // a soldier of room C beaten
        Actor.s_crtHero.SetPos(860 << 8, 688 << 8);
        Play.Frames(10);
        Play.Hold(Canvas.LEFT, 10); // from room C into the passage to D
        assertEquals(1002, Actor.GetActorByID(2040, false)._subState);
        byte[] record = Engine.Rms_Read("Asterix");
        assertEquals(4, record[27]);
        assertEquals(1, record[9]);
        for (int run = 0; run < 2; run++) {
            if (run == 0)
                Die();
            else
                Restart();
            assertEquals(4, Game.s_crtLevel);
            assertEquals(1, Game.s_viewType);
            assertSame(Actor.s_obelix, Actor.s_crtHero);
            assertSame(Actor.s_obelix, Actor.s_focusMC);
            assertSame(Actor.s_asterix, Actor.s_followHero);
            assertEquals(784, Actor.s_crtHero.m_px);
            assertEquals(688, Actor.s_crtHero.m_py);
            assertEquals(784, Actor.s_followHero.m_px);
            assertEquals(784 - 532, Actor.s_camX); // facing left, the camera looks ahead
            assertEquals(688 - 240, Actor.s_camY);
            assertNull(Actor.GetActorByID(13, false));
        }
    }

    @Test
    public void aLevelEndLeavesNoCheckpointForANewStartToGoBackTo() {
        Play.Start(0);
        Actor.s_crtHero.SetPos(1600 << 8, 383 << 8);
        Actor.s_camX = 1200;
        Play.Hold(Canvas.RIGHT, 5);
        assertEquals(0, Engine.Rms_Read("Asterix")[27]);
        // Setting state 3 stands in for walking into the exit trigger.
        Game.s_gameState = 3; // the exit trigger
        Play.Frames(30);
        assertEquals(1, Game.s_crtLevel);
        assertEquals(-1, Engine.Rms_Read("Asterix")[27]);
        Restart();
        assertEquals(0, Game.s_crtLevel);
        // With -1 in byte 27, the fresh start is level 0 with the hero at its starting x.
        assertEquals(144, Actor.s_crtHero.m_px);
    }
}
