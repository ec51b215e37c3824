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
            // 32 px tiles: the follower never stands on a cell whose physics value is 2.
            assertNotEquals(2, Game.s_phyLayerData[follower.m_py / 32 * Game.s_mapTileCountWidth + follower.m_px / 32]);
            lowest = Math.max(lowest, follower.m_py);
        }
        // 384 is 12 * 32, the top of row 12, just below the pillar's last row 11. The follower
        // must have gone round beneath it.
        assertTrue(lowest > 384);
        assertEquals(15, follower._subState);
        // Ends within 96 px (three tiles), Manhattan distance.
        assertTrue(Math.abs(follower.m_px - hero.m_px) + Math.abs(follower.m_py - hero.m_py) < 96);
    }

    @Test
    public void bossSetsUpHisMatrixAndIsHitOnceItIsScattered() {
        Play.Start(4);
        Actor hero = Actor.s_crtHero, boss = Actor.s_objFinalBoss;
        assertEquals(1, boss.m_params[12]);
        // Cell 4, the centre of the 3 by 3 matrix, stays empty.
        assertNull(Actor.s_objMatrix[4]);
        for (int i = 0; i < 9; i++)
            if (i != 4) {
                Actor soldier = Actor.s_objMatrix[i];
                assertEquals(1043, soldier._subState);
                // Cell i sits at column i % 3 and row i / 3, 70 px apart: cell 0 is at (-70, -70)
                // from the boss, cell 5 at (+70, 0).
                assertEquals(boss.m_px + (i % 3 - 1) * 70, soldier.m_px);
                assertEquals(boss.m_py + (i / 3 - 1) * 70, soldier.m_py);
            }
        // Obelix takes the jar of the left spawn point
        hero.SetPos(104 << 8, 1520 << 8);
        Play.Frames(1);
        // Sets the flag directly instead of waiting for the camera to reach the arena.
        Actor.s_camera.SetFlag(16777216); // the arena's camera zone, at once
        Play.Frames(15);
        Play.Hold(Canvas.LEFT, 12);
        assertTrue(hero.CheckExFlag(65536));
        // and throws it at the matrix while the boss waits at his first way point
        for (int i = 0; i < 200 && !(boss._subState == 1000 && boss.m_px == 240); i++)
            Play.Frames(1);
        Actor soldier = Actor.s_objMatrix[3];
        // Cell 3 is the matrix's middle left. The hero stands 56 px left of it, facing right.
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
        // One blow takes his blood to 50.
        assertEquals(50, boss.m_blood);
        assertEquals(1005, boss._subState);
    }

    @Test
    public void asterixCrossesTheWaterWithObelixAndIsBesideHimOnTheGrass() {
        Play.Start(4);
        Actor obelix = Actor.s_crtHero, asterix = Actor.s_followHero;
        // Obelix walks from room A into the water (tile 24, rows 6-8) and jumps it, Asterix 96 px behind him
        MechanicsTest.Place(737, 250);
        // 737 - 641 = 96 px behind Obelix, on the same row.
        asterix.SetPos(641 << 8, 250 << 8);
        Play.Hold(Canvas.RIGHT, 2);
        assertEquals(16, asterix._subState); // the jump: Asterix chases him (HERO_FOLLOW_APPROACH_SPD)
        int caught = 0;
        for (int i = 0; i < 15; i++) {
            Play.Frames(1);
            // OR-ing makes state 17 count if it shows in any of the 15 frames, even briefly.
            caught |= asterix._subState == 17 ? 1 : 0;
        }
        assertEquals(1, caught);
        assertTrue(obelix.m_px > 800 && asterix.m_px > 800);
        assertTrue(Math.abs(asterix.m_px - obelix.m_px) + Math.abs(asterix.m_py - obelix.m_py) < 32);
        // both on the grass (tiles 19-23, rows 33-37) as they stand: key 0 hands control to Asterix beside Obelix
        asterix.SetPos(asterix.m_x - (100 << 8), asterix.m_y + (880 << 8));
        obelix.SetPos(obelix.m_x - (100 << 8), obelix.m_y + (880 << 8));
        Play.Frames(2);
        Play.Hold(Canvas.KEY_NUM0, 1);
        assertSame(asterix, Actor.s_crtHero);
        assertEquals(50, obelix._subState);
    }

    @Test
    public void aStruckNetFighterBacksAwayFromTheHero() {
        Play.Start(4);
        Actor net = Actor.GetActorByID(16, false), hero = DoorTest.Place(1104, 862);
        // Obelix below it strikes up again and again: it wards off each blow and backs away, he stays
        for (int i = 0; i < 10; i++) {
            Play.Hold(Canvas.UP, 1);
            Play.Hold(Canvas.FIRE, 1);
            Play.Frames(4);
        }
        assertTrue(net.m_py < 740);
        assertTrue(hero.m_py < 870);
    }

    @Test
    public void level3sCourtyardIsClosedBelowAroundTheLadder() {
        Play.Start(3);
        MechanicsTest.Place(1424, 863); // at the foot of the ladder (tile 44)
        // Climbs for at most 30 holds of 10 frames until the view type changes.
        for (int i = 0; i < 30 && Game.s_viewType == 0; i++)
            Play.Hold(Canvas.UP, 10);
        assertEquals(1, Game.s_viewType);
        Play.Hold(Canvas.DOWN, 40);
        Play.Hold(Canvas.LEFT, 10);
        Play.Hold(Canvas.DOWN, 40);
        assertEquals(1, Game.s_viewType);
        // 608 is 19 * 32, the top of row 19.
        assertTrue(Actor.s_crtHero.m_py <= 608); // above the walls of row 19 beside the shaft
    }
}
