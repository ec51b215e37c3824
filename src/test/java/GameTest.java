/*
 * Starts level 0 and drives the hero with raw key codes pressed and released around runs of
 * Play.Frames. One test walks, jumps and lands on a platform 64 pixels above the start. The other
 * attacks with fire and then checks that Obelix ends up within 200 pixels of the hero after a
 * walk.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameTest {
    @Test
    public void heroWalksJumpsAndLandsOnThePlatformInLevel0() {
        Play.Start(0);
        Actor hero = Actor.s_crtHero;
        assertTrue(hero.IsAsterix());
        int x = hero.m_px, y = hero.m_py;
        // getKeyCode turns game actions into key codes, and a key stays held across frames from
        // keyPressed until keyReleased.
        int right = Play.s_game.getKeyCode(Canvas.RIGHT), up = Play.s_game.getKeyCode(Canvas.UP);
        Play.s_game.keyPressed(right);
        Play.Frames(60);
        assertTrue(hero.m_px > x + 100);
        assertEquals(y, hero.m_py);
        int top = y;
        Play.s_game.keyPressed(up);
        for (int i = 0; i < 40; i++) {
            Play.Frames(1);
            // The lowest m_py seen is the peak of the jump, since y grows downward.
            top = Math.min(top, hero.m_py);
        }
        Play.s_game.keyReleased(up);
        assertTrue(top < y - 64);
        assertEquals(y - 64, hero.m_py);
        Play.Frames(60);
        Play.s_game.keyReleased(right);
        Play.Frames(20);
        assertTrue(Actor.s_camX > 0);
        assertEquals(0, hero._subState);
    }

    @Test
    public void fireAttacksAndObelixFollows() {
        Play.Start(0);
        Actor hero = Actor.s_crtHero;
        Play.Hold(Canvas.FIRE, 1);
        assertEquals(2, hero._subState);
        Play.Frames(40);
        assertEquals(0, hero._subState);
        int right = Play.s_game.getKeyCode(Canvas.RIGHT);
        Play.s_game.keyPressed(right);
        Play.Frames(60);
        Play.s_game.keyReleased(right);
        Play.Frames(60);
        assertTrue(Math.abs(Actor.s_obelix.m_px - hero.m_px) < 200);
    }
}
