import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

// Level 0's first Roman (id 201, walks 2400-2592, carries a gold bonus) against Asterix
public class SoldierTest {
    static Actor Near(int x) {
        Actor hero = Actor.s_crtHero;
        // He stands on the floor at y 383, with Obelix 80 px behind him and the camera 400 px to
        // his left.
        hero.SetPos(x << 8, 383 << 8);
        Actor.s_obelix.SetPos((x - 80) << 8, 383 << 8);
        Actor.SetCameraPos(x - 400, 0);
        return Actor.GetActorByID(201, false);
    }

    // an actor of the type made during the play (flag 16384)
    static Actor Made(int type) {
        for (Actor a = Actor.s_rootAI; a != null; a = a.m_nextAI)
            if (a.m_type == type && a.CheckFlag(16384))
                return a;
        return null;
    }

    @Test
    public void soldierHitUntilItFliesOffAndDropsItsItem() {
        Play.Start(0);
        Actor soldier = Near(2420), hero = Actor.s_crtHero;
        // the combo: fire again while a blow lands, whenever he is in reach
        for (int i = 0; i < 200 && soldier._subState < 1007; i++) {
            // He fires while within 64 px and not in state 5, and otherwise only waits a frame.
            if (Math.abs(soldier.m_px - hero.m_px) < 64 && hero._subState != 5)
                Play.Hold(Canvas.FIRE, 1);
            else
                Play.Frames(1);
        }
        assertEquals(1007, soldier._subState);
        assertEquals(0, soldier.m_blood);
        int x = soldier.m_px, y = soldier.m_py;
        Play.Frames(8);
        assertEquals(1008, soldier._subState);
        Play.Frames(10);
        assertTrue(Math.abs(soldier.m_px - x) > 80 && soldier.m_py < y - 80);
        Actor bonus = Made(16);
        assertNotNull(bonus);
        assertTrue(Math.abs(bonus.m_px - x) < 80);
        Play.Frames(30);
        assertNull(Actor.GetActorByID(201, false));
    }

    @Test
    public void bonusPickedUpAndCounted() {
        Play.Start(0);
        Near(2150);
        int gold = Actor.s_heroGold;
        Play.Hold(Canvas.RIGHT, 30);
        Play.Frames(30);
        // The gold bonus adds 3.
        assertEquals(gold + 3, Actor.s_heroGold);
        assertEquals(5, Game.s_interfacePlayerGold.GetAnim());
    }

    @Test
    public void heroHurtUntilGameOver() {
        Play.Start(0);
        Near(2380);
        Actor hero = Actor.s_crtHero;
        // he walks into the soldier (id 201) whenever he can
        Play.s_game.keyPressed(Play.s_game.getKeyCode(Canvas.RIGHT));
        Image screen = Image.createImage(800, 480);
        int[] px = new int[1];
        int hp = Actor.s_heroHP, hits = 0, lives = Actor.s_heroLife;
        boolean died = false;
        // The loop ends when s_crtHero is replaced, which is when the level restarts after game
        // over.
        for (int i = 0; i < 3000 && Actor.s_crtHero == hero; i++) {
            Play.Frames(1);
            if (Actor.s_heroHP < hp) {
                hp = Actor.s_heroHP;
                hits++;
                assertTrue(hero.CheckExFlag(256));
                // the interface shows the HP lost
                Play.s_game.paint(screen.getGraphics());
                // Each HP slot is 26 px wide from x 20, and the pixel 11 px into it is read at y
                // 27. For hp 4 that is x 135, the slot just lost.
                screen.getRGB(px, 0, 1, 20 + hp * 26 + 11, 27, 1, 1);
                assertEquals(0x603030, px[0] & 0xffffff);
            }
            if (hero._subState == 54 && !died) {
                died = true;
                // The death time is moved 3000 ms back, so the wait is already over on the next
                // frames.
                Actor.s_dieTime -= 3000; // the 3 s (real time) he lies before the game is over
            }
        }
        Play.s_game.keyReleased(Play.s_game.getKeyCode(Canvas.RIGHT));
        // With 5 HP, five hits end it.
        assertEquals(5, hits);
        assertTrue(died);
        // game over: the level starts again with a life fewer
        assertNotSame(hero, Actor.s_crtHero);
        assertEquals(lives - 1, Actor.s_heroLife);
        assertEquals(5, Actor.s_heroHP);
    }
}
