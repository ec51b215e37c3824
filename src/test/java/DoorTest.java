import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

// Keys and what they open (the top-view doors of type 41, the gate of type 7), the big door, the potion, the double
// crate, the statues and the lever's cinematic
public class DoorTest {
    // puts the heroes at x, y and the camera on them at once
    static Actor Place(int x, int y) {
        Actor.s_crtHero.SetPos(x << 8, y << 8);
        Actor.s_followHero.SetPos((x - 40) << 8, y << 8);
        Play.Frames(1);
        Actor.s_camera.SetFlag(16777216);
        Play.Frames(5);
        return Actor.s_crtHero;
    }

    // walks for n frames, then waits for the braking to end
    static void Walk(int key, int n) {
        Play.Hold(key, n);
        Play.Frames(15);
    }

    // the hint bubble (exflag 2: Obelix could, 4: a key is needed) that actor a shows
    static boolean Hint(Actor a, int kind) {
        Actor hint = Actor.s_keyPressHint;
        return hint != null && hint.m_dir == a.m_id && !hint.CheckFlag(2048) && hint.CheckExFlag(kind);
    }

    @Test
    public void keyDoorShowsTheHintWithoutAKeyAndOpensWithOne() {
        Play.Start(3);
        // up the ladder into the courtyard: Obelix leads in the top view
        Place(1424, 600);
        Play.Hold(Canvas.UP, 80);
        assertEquals(1, m.s_viewType);
        Actor hero = Place(1776, 300), door = Actor.GetActorByID(2210, false);
        assertEquals(1006, door._subState);
        int down = Play.s_game.getKeyCode(Canvas.DOWN);
        Play.s_game.keyPressed(down);
        Play.Frames(30);
        assertEquals(1006, door._subState);
        assertTrue(hero.m_py < door.m_py); // held back
        assertTrue(Hint(door, 4)); // while he pushes against it
        Play.s_game.keyReleased(down);
        Play.Frames(15);
        hero.SetExFlag(16);
        Walk(Canvas.DOWN, 4);
        assertEquals(1008, door._subState);
        assertFalse(hero.CheckExFlag(16));
        Play.Hold(Canvas.DOWN, 40); // on through the hole, back to the side view
        assertEquals(0, m.s_viewType);
    }

    @Test
    public void bigDoorOpensForObelixAndNotForAsterix() {
        Play.Start(4);
        Actor door = Actor.GetActorByID(2200, false);
        // Asterix (made the hero as key 0 does on the grass) gets the hint, and his blows do not push
        Actor.s_crtHero.SetPos(656 << 8, 1120 << 8);
        Play.Frames(2);
        Play.Hold(Canvas.KEY_NUM0, 1);
        Actor hero = Actor.s_crtHero;
        assertTrue(hero.IsAsterix());
        Place(1168, 420);
        Walk(Canvas.DOWN, 20);
        assertTrue(Hint(door, 2));
        for (int i = 0; i < 20; i++)
            Play.Hold(Canvas.FIRE, 2);
        assertEquals(1011, door._subState);
        // Obelix pushes it open with blow after blow
        Play.Start(4);
        door = Actor.GetActorByID(2200, false);
        hero = Place(1168, 420);
        Walk(Canvas.DOWN, 20);
        for (int i = 0; i < 20 && door._subState == 1011; i++)
            Play.Hold(Canvas.FIRE, 2);
        assertEquals(1012, door._subState);
        assertEquals(77, door.m_animationPlayer.GetAnim());
        Play.Frames(20);
        Play.Hold(Canvas.DOWN, 30);
        assertTrue(hero.m_py > 560); // through, into room C
    }
}
