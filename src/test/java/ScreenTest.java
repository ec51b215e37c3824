import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ScreenTest {
    @Test
    public void behindTheClosedScreenLevel1sPortalCutsTheCameraToTheHero() {
        Play.Start(1);
        Actor hero = Actor.s_crtHero;
        MechanicsTest.Place(4700, 863); // left of the portal 70
        int right = Play.s_game.getKeyCode(Canvas.RIGHT);
        Play.s_game.keyPressed(right);
        // Right is held until the screen begins to go black, for at most 60 frames.
        for (int i = 0; i < 60 && Game.s_scrBlackState == 0; i++)
            Play.Frames(1);
        Play.s_game.keyReleased(right);
        Play.Frames(2); // the portal moves the heroes to the way point 71 and opens the screen
        assertEquals(5040, hero.m_px);
        assertTrue(Game.s_scrBlackStep > 15);
        // After the cut, the hero stands 400 px right of the camera's x.
        assertEquals(400, hero.m_px - Actor.s_camX);
        Play.Frames(10);
        assertEquals(0, Game.s_scrBlackState);
        assertFalse(hero.CheckExFlag(16384));
    }

    @Test
    public void aFadeAskedForMoreThanTwentyFramesStillClosesAndOpensTheScreen() {
        Play.Start(1);
        Play.Frames(12);
        Game.CloseScreen(40);
        // 40 frames cover a fade asked for 40 frames long.
        Play.Frames(40);
        assertEquals(1, Game.s_scrBlackState);
        Game.OpenScreen(40);
        Play.Frames(40);
        assertEquals(0, Game.s_scrBlackState);
    }

    // plays a level's end until the next level loads; gives how far the hero was from the exit as the screen began to close
    static int ExitDistanceAtClose() {
        Actor hero = Actor.s_crtHero;
        int level = Game.s_crtLevel;
        for (int i = 0; i < 300 && Game.s_scrBlackStep == 0; i++)
            Play.Frames(1);
        // This is the |dx| + |dy| distance from the hero to his link actor.
        int d = Math.abs(hero.m_linkActor.m_px - hero.m_px) + Math.abs(hero.m_linkActor.m_py - hero.m_py);
        Play.Frames(12);
        // The level after the last one wraps to level 0.
        assertEquals((level + 1) % Game.LEVEL_COUNT, Game.s_crtLevel);
        return d;
    }

    @Test
    public void theLevelEndsOnceTheHeroOrTheBoatHasReachedTheExitInXAndY() {
        Play.Start(4);
        // The boss must be gone first, or the end never fires.
        Actor.s_objFinalBoss.Remove(); // the end trigger waits for him to be gone
        MechanicsTest.Place(400, 1520); // in the trigger, at the gate's x, 288 px above it
        assertTrue(ExitDistanceAtClose() < 24);
        Play.Start(2);
        Actor.SetCameraPos(0, 200);
        // The camera is set before the boat is moved, so that it does not have to catch up.
        Actor.s_crtHero.SetPos(400 << 8, 500 << 8); // the boat below the exit trigger, at the pier's x
        assertTrue(ExitDistanceAtClose() < 24);
    }
}
