import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class TopViewTest {
    @Test
    public void followerFindsItsWayRoundTheWallInLevel4() {
        Play.Start(4);
        Actor hero = Actor.s_crtHero, follower = Actor.s_followHero;
        assertTrue(hero.IsObelix() && follower.IsAsterix());
        // the pillar of room A (tiles 11-12, rows 3-11) stands between them
        hero.SetPos(480 << 8, 240 << 8);
        follower.SetPos(300 << 8, 240 << 8);
        int lowest = 0;
        for (int i = 0; i < 150; i++) {
            Play.Frames(1);
            assertNotEquals(2, m.s_phyLayerData[follower.m_py / 32 * m.s_mapTileCountWidth + follower.m_px / 32]);
            lowest = Math.max(lowest, follower.m_py);
        }
        assertTrue(lowest > 384);
        assertEquals(15, follower._subState);
        assertTrue(Math.abs(follower.m_px - hero.m_px) + Math.abs(follower.m_py - hero.m_py) < 96);
    }

    @Test
    public void bossSetsUpHisMatrixAndIsHitOnceItIsScattered() {
        Play.Start(4);
        Actor hero = Actor.s_crtHero, boss = Actor.s_objFinalBoss;
        assertEquals(1, boss.m_params[12]);
        assertNull(Actor.s_objMatrix[4]);
        for (int i = 0; i < 9; i++)
            if (i != 4) {
                Actor soldier = Actor.s_objMatrix[i];
                assertEquals(1043, soldier._subState);
                assertEquals(boss.m_px + (i % 3 - 1) * 70, soldier.m_px);
                assertEquals(boss.m_py + (i / 3 - 1) * 70, soldier.m_py);
            }
        // Obelix takes the jar of the left spawn point
        hero.SetPos(104 << 8, 1520 << 8);
        Play.Frames(1);
        Actor.s_camera.SetFlag(16777216); // the arena's camera zone, at once
        Play.Frames(15);
        Play.Hold(Canvas.LEFT, 12);
        assertTrue(hero.CheckExFlag(65536));
        // and throws it at the matrix while the boss waits at his first way point
        for (int i = 0; i < 200 && !(boss._subState == 1000 && boss.m_px == 240); i++)
            Play.Frames(1);
        Actor soldier = Actor.s_objMatrix[3];
        hero.SetPos(soldier.m_x - (56 << 8), soldier.m_y);
        Play.Hold(Canvas.RIGHT, 1);
        Play.Hold(Canvas.FIRE, 1);
        Play.Frames(10);
        assertEquals(1002, boss._subState);
        assertTrue(soldier._subState == 1045 || soldier._subState == 1046);
        // the scattered boss stands a moment: a blow hurts him
        hero.SetPos(boss.m_x - (50 << 8), boss.m_y);
        Play.Hold(Canvas.RIGHT, 1);
        Play.Hold(Canvas.FIRE, 1);
        Play.Frames(4);
        assertEquals(50, boss.m_blood);
        assertEquals(1005, boss._subState);
    }
}
