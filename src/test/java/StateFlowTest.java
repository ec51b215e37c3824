/*
 * Drives the hero's sub-state through Play frames in both ways a state can end: held and released
 * DOWN steps 23 to 24 to 25 and back to 0 as animations finish, while a state changed into
 * directly moves from 100 to 101 only after more than five frames.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StateFlowTest {
    @Test
    public void heroFlowStepsByAnimEnd() {
        Play.Start(0);
        Actor hero = Actor.s_crtHero;
        int down = Play.s_game.getKeyCode(Canvas.DOWN);
        Play.s_game.keyPressed(down);
        Play.Frames(1);
        assertEquals(23, hero._subState);
        Play.Frames(30);
        assertEquals(24, hero._subState);
        Play.s_game.keyReleased(down);
        Play.Frames(1);
        assertEquals(25, hero._subState);
        Play.Frames(30);
        assertEquals(0, hero._subState);
    }

    @Test
    public void heroFlowStepsByDuration() {
        Play.Start(0);
        Actor hero = Actor.s_crtHero;
        hero.StateMachineChangeState(0x20000, 100, 0);
        Play.Frames(5);
        assertEquals(100, hero._subState);
        // Still 100 after five frames and 101 after seven, so the change waits on elapsed frames
        // rather than on an animation.
        Play.Frames(2);
        assertEquals(101, hero._subState);
    }
}
