/*
 * Two level-3 scenarios step the game one frame at a time through Play, and Place first moves the
 * hero, the follower and the camera together. One counts frames until the rusher costs the hero a
 * hit point. The other walks the hero right into the quicksand and checks that he sinks a few
 * pixels and then stops.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

// Level 3, Egypt: the rusher (type 6 kind 7, id 80) and the quicksand (type 48, id 20)
public class EgyptTest {
    /**
     * SetPos takes coordinates shifted left by 8, while m_px and m_py read back plain pixels; the
     * follower goes 60 pixels behind on ground row 863.
     */
    static Actor Place(int x) {
        Actor hero = Actor.s_crtHero;
        hero.SetPos(x << 8, 863 << 8);
        Actor.s_followHero.SetPos((x - 60) << 8, 863 << 8);
        Actor.SetCameraPos(x - 400, 480);
        return hero;
    }

    @Test
    public void egyptianRushHitsTheHero() {
        Play.Start(3);
        Place(4100);
        Actor rusher = Actor.GetActorByID(80, false);
        int hp = Actor.s_heroHP, state = 0;
        for (int i = 0; i < 150 && Actor.s_heroHP == hp; i++) {
            // The sub-state is read before each frame, so when the loop stops it holds the
            // rusher's state in the frame that did the damage.
            state = rusher._subState;
            Play.Frames(1);
        }
        assertEquals(hp - 1, Actor.s_heroHP);
        assertEquals(1038, state);
        assertTrue(rusher.m_px < 4200);
    }

    @Test
    public void heroSinksInQuicksand() {
        Play.Start(3);
        Actor hero = Place(1150);
        Play.Hold(Canvas.RIGHT, 20);
        Play.Frames(40);
        assertTrue(hero.CheckExFlag(16777216));
        int y = hero.m_py;
        assertTrue(y > 863 && hero.m_px > 1216 && hero.m_px < 1344);
        Play.Frames(80);
        assertEquals(0, hero._subState);
        assertTrue(hero.m_py >= y + 6 && hero.m_py < y + 20);
    }
}
