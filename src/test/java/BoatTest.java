/*
 * Level 2's river stage plays with the boat as the hero, and these tests drive it frame by frame
 * through Play. The camera climbs by itself every frame, and the boat keeps its offset from the
 * camera's top while being held inside the 480-pixel-high screen. A turn leaves the boat drifting
 * the old way for a few frames before it follows the new key. A mine, the actor with id 4, costs
 * one HP when it hits and is then removed.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class BoatTest {
    @Test
    public void theCameraScrollsUpAndKeepsTheSteeredBoatOnScreen() {
        Play.Start(2);
        Actor boat = Actor.s_crtHero;
        assertTrue(Game.IsSpeedLevel());
        assertSame(Actor.s_MCBoat, boat);
        int camY = Actor.s_camY, y = boat.m_py - camY;
        Play.Frames(20);
        // Twenty frames, each moving the camera by the constant shifted down 8 bits into whole
        // pixels.
        assertEquals(camY + 20 * (GameConstants.CAMERA_SPEED_LEVEL_VY >> 8), Actor.s_camY);
        assertEquals(y, boat.m_py - Actor.s_camY);
        Play.Hold(Canvas.DOWN, 30);
        // Held down, the boat's bottom edge stops on the screen's lower border, 480 below the
        // camera.
        assertEquals(Actor.s_camY + 480, boat.m_rect[3]);
        Play.Hold(Canvas.UP, 120);
        Play.Frames(1);
        assertEquals(Actor.s_camY, boat.m_rect[1]);
        // steered right, then turned left: the boat drifts on to the right a while (HERO_BOAT_INERTIA)
        int right = Play.s_game.getKeyCode(Canvas.RIGHT), left = Play.s_game.getKeyCode(Canvas.LEFT);
        Play.s_game.keyPressed(right);
        Play.Frames(10);
        int x = boat.m_px;
        Play.s_game.keyPressed(left);
        Play.s_game.keyReleased(right);
        Play.Frames(4);
        // After four frames the boat is still right of x, so it has not yet answered the left key.
        assertTrue(boat.m_px > x);
        Play.Frames(40);
        Play.s_game.keyReleased(left);
        assertTrue(boat.m_px < x);
        assertTrue(boat.m_rect[0] >= 128 - 8);
    }

    @Test
    public void aMineExplodesOnTheBoat() {
        Play.Start(2);
        Actor boat = Actor.s_crtHero, mine = Actor.GetActorByID(4, false);
        assertEquals(43, mine.m_type);
        assertEquals(5, Actor.s_heroHP);
        // Waits at most 200 frames for the HP to drop from 5; if no hit comes, the next assert
        // fails.
        for (int i = 0; i < 200 && Actor.s_heroHP == 5; i++)
            Play.Frames(1);
        assertEquals(4, Actor.s_heroHP);
        // After the hit the mine is in sub-state 1009 and the boat in 5, and 20 frames later the
        // mine is gone and the boat back at 0.
        assertEquals(1009, mine._subState);
        assertEquals(5, boat._subState);
        Play.Frames(20);
        assertNull(Actor.GetActorByID(4, false));
        assertEquals(0, boat._subState);
    }
}
