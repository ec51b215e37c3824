/*
 * Level-0 event checks cover three things: finding a cinematic by event id, triggers that fire an
 * event or a cinematic as the hero walks into them, and RotateImage on a tiny pixel array. The
 * trigger test moves the hero ahead with FlowTest.MoveHero and then holds right to step into each
 * trigger.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class EventTest {
    @Test
    public void cinematicIndexIsFoundByEventId() {
        Play.Start(0);
        assertEquals(0, Game.GetCinematicIndex((short) 20));
        assertEquals(-1, Game.GetCinematicIndex((short) 10));
    }

    @Test
    public void triggersStartTheEventAndPlayTheCinematicToItsEnd() {
        Play.Start(0);
        Actor hero = Actor.s_crtHero;
        FlowTest.MoveHero(540);
        Play.Hold(Canvas.RIGHT, 5); // trigger 101: event 10
        assertFalse(Actor.GetActorByID(103, false).CheckFlag(2048));
        assertNull(Actor.GetActorByID(104, false));

        FlowTest.MoveHero(1070);
        int index = Game.GetCinematicIndex((short) 20);
        // The cinematic's frame time starts negative; its status is 1 while it plays and 4 once it
        // has ended.
        assertTrue(Game._cinematicsFrameTime[index] < 0);
        Play.Hold(Canvas.RIGHT, 5); // trigger 102: cinematic 20
        assertTrue(Game.InCinemitic());
        assertEquals(1, Game._cinematicsStatus[index]);
        int camX = Actor.s_camX;
        // Keys held during the cinematic leave the camera where it was.
        Play.Hold(Canvas.RIGHT, 20);
        assertEquals(camX, Actor.s_camX);
        for (int i = 0; i < 100 && Game.InCinemitic(); i++)
            Play.Frames(1);
        assertFalse(Game.InCinemitic());
        assertEquals(4, Game._cinematicsStatus[index]);
        assertTrue(Game._cinematicsFrameTime[index] >= 3000);
        assertEquals(1136, Actor.GetActorByID(105, false).m_px);
        int x = hero.m_px;
        Play.Hold(Canvas.RIGHT, 10);
        assertTrue(hero.m_px > x + 20);
    }

    @Test
    public void rotateImageTurnsASmallImageBy90Degrees() {
        int[] src = {1, 2, 3, 4, 5, 6, 7, 8}; // 4 x 2
        int[] origin = new int[4];
        // The output is a 6 × 6 array, matching origin's last two values, and origin's first two
        // are -1 and -2.
        int[] out = Game.RotateImage(src, 4, 2, 2, 1, Engine.Math_DegreeToFixedPointAngle(90), origin);
        assertArrayEquals(new int[] {-1, -2, 6, 6}, origin);
        // counter-clockwise: source pixel (x, y) lands on (2 + y, 4 - x); the rest is transparent
        int[] expected = new int[36];
        for (int y = 0; y < 2; y++)
            for (int x = 0; x < 4; x++)
                expected[(4 - x) * 6 + 2 + y] = src[y * 4 + x];
        assertArrayEquals(expected, out);
    }
}
