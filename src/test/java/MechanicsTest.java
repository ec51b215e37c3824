import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

// Level 1's side-view mechanics: the big stone, the ropes, the falling boards
public class MechanicsTest {
    static void Place(int x, int y) {
        Actor.s_crtHero.SetPos(x << 8, y << 8);
        Actor.s_followHero.SetPos(x << 8, y << 8);
        Play.Frames(1);
        Actor.s_camera.SetFlag(16777216); // the camera there at once
        Play.Frames(5);
    }

    static void Press(int key, int frames) {
        int code = key >= Canvas.KEY_NUM0 ? key : Play.s_game.getKeyCode(key);
        Play.s_game.keyPressed(code);
        Play.Frames(frames);
        Play.s_game.keyReleased(code);
    }

    @Test
    public void heroJumpsOnTheBigStoneAndRollsIt() {
        Play.Start(1);
        Actor hero = Actor.s_crtHero, stone = Actor.GetActorByID(14, false);
        Place(stone.m_px - 60, 831);
        Press(Canvas.UP, 14);
        Play.Frames(20);
        assertEquals(stone.m_rect[1], hero.m_py);
        int x = stone.m_px;
        Press(Canvas.RIGHT, 60);
        assertEquals(1001, stone._subState);
        assertTrue(stone.m_vx > 0 && stone.m_px > x + 60);
        assertTrue(Math.abs(hero.m_px - stone.m_px) <= 2);
        assertNotEquals(0, stone.m_tempParams[0]); // turned as it rolled
        Play.Frames(60);
        assertEquals(1000, stone._subState);
    }

    @Test
    public void heroCatchesTheRopeAndHangsAlongIt() {
        Play.Start(1);
        Actor hero = Actor.s_crtHero;
        Place(1560, 767);
        int right = Play.s_game.getKeyCode(Canvas.RIGHT);
        Play.s_game.keyPressed(right);
        Play.Frames(4);
        Press(Canvas.KEY_NUM3, 25);
        assertSame(Actor.GetActorByID(20, false), Actor.s_ropeHeroHang);
        assertEquals(668, hero.m_py);
        int x = hero.m_px;
        Play.Frames(20);
        Play.s_game.keyReleased(right);
        assertEquals(1, hero._subState); // moves along it
        assertEquals(72, hero.m_animationPlayer.GetAnim());
        assertEquals(668, hero.m_py);
        assertTrue(hero.m_px >= x + 38);
    }

    @Test
    public void boardFallsAfterTheHeroStandsOnIt() {
        Play.Start(1);
        Actor hero = Actor.s_crtHero;
        Place(2880, 863);
        Actor board = null;
        for (Actor a = Actor.s_rootAI; a != null; a = a.m_nextAI)
            if (a.m_type == 27 && a.m_px == 2960)
                board = a;
        assertEquals(1000, board._subState);
        Press(Canvas.RIGHT, 20);
        Play.Frames(10);
        assertEquals(1001, board._subState); // shakes
        assertEquals(864, hero.m_py);
        Play.Frames(25);
        assertEquals(1002, board._subState);
        assertTrue(board.m_py > 864);
        Play.Frames(20);
        assertNull(Actor.GetActorByID(board.m_id, false));
        assertTrue(hero.m_py > 880); // falls into the pit
    }
}
