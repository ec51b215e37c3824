import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

// Level 1's side-view mechanics: the big stone, the ropes, the falling boards; the boards, platforms and switches of level 3 (its
// upper way, x 82-137, and the top left) and in level 1's top view
public class MechanicsTest {
    static void Place(int x, int y) {
        // The follower is moved with the current hero so that the two are not left apart.
        Actor.s_crtHero.SetPos(x << 8, y << 8);
        Actor.s_followHero.SetPos(x << 8, y << 8);
        Play.Frames(1);
        Actor.s_camera.SetFlag(16777216); // the camera there at once
        Play.Frames(5);
    }

    static void Press(int key, int frames) {
        // MIDP game actions such as UP (1) or FIRE (8) lie below KEY_NUM0 (48) and are mapped to
        // key codes. Number keys are passed as they are.
        int code = key >= Canvas.KEY_NUM0 ? key : Play.s_game.getKeyCode(key);
        Play.s_game.keyPressed(code);
        Play.Frames(frames);
        // The key is released right after the last frame, so it is held exactly `frames` frames.
        // Unlike Play.Hold, no frame follows the release.
        Play.s_game.keyReleased(code);
    }

    @Test
    public void heroJumpsOnTheBigStoneAndRollsIt() {
        Play.Start(1);
        Actor hero = Actor.s_crtHero, stone = Actor.GetActorByID(14, false);
        Place(stone.m_px - 60, 831);
        Press(Canvas.UP, 14);
        Play.Frames(20);
        // Standing on the stone, the hero's y equals the top of the stone's rect.
        assertEquals(stone.m_rect[1], hero.m_py);
        int x = stone.m_px;
        Press(Canvas.RIGHT, 60);
        assertEquals(1001, stone._subState);
        assertTrue(stone.m_vx > 0 && stone.m_px > x + 60);
        // Rolling it, he stays within 2 px of the stone's x.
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
        // Right stays held across the NUM3 press so that he is moving when he reaches for the
        // rope.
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
        // The last board of type 27 at exactly x 2960 is kept.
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
        // GetActorByID returns null once the board has been removed.
        assertNull(Actor.GetActorByID(board.m_id, false));
        assertTrue(hero.m_py > 880); // falls into the pit
    }

    // the first actor of the type whose x is in [x0, x1), other than the one given
    static Actor Find(int type, int x0, int x1, Actor not) {
        // x1 is exclusive, so the range 3504 to 3505 matches only x 3504. This returns null when
        // no actor matches.
        for (Actor a = Actor.s_rootAI; a != null; a = a.m_nextAI)
            if (a.m_type == type && a.m_px >= x0 && a.m_px < x1 && a != not)
                return a;
        return null;
    }

    // level 1: Asterix climbs the ladder at x 134 into the grass, Obelix leads in the top view
    static Actor TopView() {
        Play.Start(1);
        Place(4304, 863);
        int up = Play.s_game.getKeyCode(Canvas.UP);
        Play.s_game.keyPressed(up);
        // Up is held for at most 300 frames, until the view type leaves 0.
        for (int i = 0; i < 300 && Game.s_viewType == 0; i++)
            Play.Frames(1);
        Play.s_game.keyReleased(up);
        Play.Frames(5);
        assertSame(Actor.s_obelix, Actor.s_crtHero);
        return Actor.s_crtHero;
    }

    @Test
    public void killerStoneFallsAsTheHeroLeavesThePlateauAndKillsHim() {
        Play.Start(3);
        Actor stone = Actor.GetActorByID(2322, false);
        Place(4110, 287);
        Play.Frames(30);
        assertTrue(stone.CheckFlag(2048)); // the trigger (type 91, p6 1) waits for the hero to leave its rect
        int right = Play.s_game.getKeyCode(Canvas.RIGHT);
        Play.s_game.keyPressed(right); // walks down the slope
        // The loop stops at the first frame the stone's flag 2048 clears.
        for (int i = 0; i < 40 && stone.CheckFlag(2048); i++)
            Play.Frames(1);
        Play.s_game.keyReleased(right);
        assertTrue(Actor.s_crtHero.m_px > 4160);
        assertFalse(stone.CheckFlag(2048));
        assertNull(Actor.GetActorByID(2323, false)); // fired once (p12 1)
        for (int i = 0; i < 60 && stone._subState != 1005; i++)
            Play.Frames(1);
        assertEquals(1005, stone._subState); // landed on the slope: rolls down it
        int x = stone.m_px;
        for (int i = 0; i < 40 && Actor.s_heroHP > 0; i++)
            Play.Frames(1);
        assertEquals(0, Actor.s_heroHP);
        assertTrue(stone.m_px > x && stone.m_vx > 0x100);
    }

    @Test
    public void boardOnTheStonesWayWaitsIsPushedThenHit() {
        Play.Start(3);
        Actor board = Actor.GetActorByID(2324, false), stone = Actor.GetActorByID(2322, false);
        assertEquals(1030, board._subState);
        Place(4110, 287);
        Press(Canvas.RIGHT, 30);
        Place(3960, 383); // out of the stone's way
        for (int i = 0; i < 60 && stone._subState != 1005; i++)
            Play.Frames(1);
        // One frame more lets the board see its stone in state 1005.
        Play.Frames(1);
        assertEquals(1031, board._subState); // its stone (p17) rolls
        for (int i = 0; i < 60 && board._subState == 1031; i++)
            Play.Frames(1);
        assertEquals(1033, board._subState);
        assertTrue(board.m_px > 4320); // pushed on before the hit
    }

    @Test
    public void spawnedBoardRidesItsWayPointThenShakesAndFalls() {
        Play.Start(3);
        Actor hero = Actor.s_crtHero;
        Place(3090, 383);
        Actor board = null;
        // The board is assigned in the loop condition. If nothing spawns within 150 frames it
        // stays null, and the next line throws.
        for (int i = 0; i < 150 && (board = Find(27, 3152, 3160, null)) == null; i++)
            Play.Frames(1);
        assertEquals(1016, board._subState);
        assertEquals(11, board.m_animationPlayer.GetAnim());
        // He is set 23 px above the tile level of 383, so he drops onto the board.
        hero.SetPos(board.m_px << 8, 360 << 8); // drops onto it
        Play.Frames(8);
        assertEquals(383, hero.m_py); // on the board, level with the tiles (at 384 he would walk on 1 px low and through the crumbling board)
        int x = hero.m_px;
        Play.Frames(30);
        assertTrue(hero.m_px >= x + 50 && board.m_px > 3200); // carried along
        for (int i = 0; i < 100 && board._subState == 1016; i++)
            Play.Frames(1);
        assertEquals(3312, board.m_px);
        assertEquals(1028, board._subState); // past its last way point
        Play.Frames(4);
        assertEquals(1002, board._subState);
        Play.Frames(20);
        assertNull(Actor.GetActorByID(board.m_id, false));
    }

    @Test
    public void boardCrumblesUnderTheHeroAndComesBack() {
        Play.Start(3);
        Actor hero = Actor.s_crtHero;
        Place(3420, 383);
        Press(Canvas.RIGHT, 16);
        Actor board = Find(27, 3504, 3505, null);
        assertEquals(1003, board._subState);
        assertEquals(384, hero.m_py);
        Play.Frames(10);
        assertEquals(1004, board._subState); // shakes a second
        Play.Frames(25);
        assertEquals(1006, board._subState); // gone: the hero falls
        Play.Frames(10);
        assertTrue(hero.m_py > 420);
        Play.Frames(20);
        assertEquals(1003, board._subState);
    }

    @Test
    public void tiltingBoardHoldsTheHeroFromTheCrumblingBoardForItsWaitThenDropsHimAsItTilts() {
        // The waits of 0 to 5 frames start the walk at each frame offset in turn.
        for (int wait = 0; wait < 6; wait++) { // it used to tilt every 6 frames and drop him at 2 of them
            Play.Start(3);
            Actor hero = Actor.s_crtHero;
            Place(3420, 383);
            Play.Frames(wait);
            Actor board = Find(27, 3600, 3601, null);
            int right = Play.s_game.getKeyCode(Canvas.RIGHT), touched = -1, i = 0;
            Play.s_game.keyPressed(right); // over the crumbling board onto the tilting one, where he stops
            // Each loop step advances one frame, so i counts frames. Right is released at frame
            // 45.
            for (; i < 150 && board._subState != 1023; i++, Play.Frames(1)) {
                if (i == 45)
                    Play.s_game.keyReleased(right);
                if (touched < 0 && board._subState == 1033)
                    touched = i;
            }
            assertTrue(hero.m_px > 3552 && hero.m_py == 384); // on it, level with the crumbling board
            // Frames last 40 ms, so 37 frames is 1480 ms, about 1.5 s.
            assertTrue(touched > 0 && i - touched >= 37); // 1.5 s after he touched it
            for (i = 0; i < 20 && board._subState != 1026; i++)
                Play.Frames(1);
            assertTrue(hero.m_py > 384); // let go as it tilted (1023-1025), he falls past it as it comes back
            Play.Frames(40);
            assertEquals(863, hero.m_py); // on the pit's floor
        }
    }

    @Test
    public void heroWalkingOnAcrossTheTiltingBoardReachesTheTilesBeyond() {
        // The waits are 0, 8, 16, 24, 32 and 40 frames, six runs in all.
        for (int wait = 0; wait <= 40; wait += 8) { // as the upper way runs
            Play.Start(3);
            Actor hero = Actor.s_crtHero;
            Place(3420, 383);
            Play.Frames(wait);
            Press(Canvas.RIGHT, 70);
            assertTrue(hero.m_px >= 3648 && hero.m_py <= 384); // on the tiles at x 114
            Play.Frames(100);
            assertTrue(hero.m_py <= 384); // and stays up
        }
    }

    @Test
    public void boardWaitsForTheHeroThenLiftsHimToTheSwingingBoard() {
        Play.Start(3);
        Actor hero = Actor.s_crtHero, lift = Actor.GetActorByID(2302, false), swing = Actor.GetActorByID(2301, false);
        Place(176, 863);
        Play.Frames(40);
        // The trigger's actor must still exist after it has fired.
        assertNotNull(Actor.GetActorByID(2300, false)); // its trigger stays, so that a checkpoint load sets it again
        assertEquals(1020, lift._subState);
        assertEquals(832, lift.m_py);
        Press(Canvas.UP, 12);
        Play.Frames(10);
        assertEquals(1021, lift._subState); // the hero on it: it rides its way points
        for (int i = 0; i < 250 && lift.m_py > 128; i++)
            Play.Frames(1);
        assertEquals(128, hero.m_py);
        // the swinging board (1027) turns around the map's origin p15 (96) away, p14 (30) degrees either side
        int minX = 1000, maxX = -1000;
        for (int i = 0; i < 30; i++) {
            Play.Frames(1);
            minX = Math.min(minX, swing.m_px);
            maxX = Math.max(maxX, swing.m_px);
            // The swing's position is relative to its turning point. Its squared distance must
            // stay within 400 of 96 * 96 = 9216.
            assertEquals(96 * 96, swing.m_px * swing.m_px + swing.m_py * swing.m_py, 400);
        }
        // Swinging 30° either side at radius 96 reaches x = 96 * sin 30° = 48, so both ±45 are
        // crossed.
        assertTrue(minX <= -45 && maxX >= 45);
        for (int i = 0; i < 30 && swing.m_px > -45; i++)
            Play.Frames(1);
        for (int i = 0; i < 30 && swing.m_px < -25; i++)
            Play.Frames(1); // on its way right
        // + binds tighter than <<, so these are (x + 40) << 8 and (y - 12) << 8. That places him
        // 40 px right of the swing and 12 px above it.
        hero.SetPos(swing.m_px + 40 << 8, swing.m_py - 12 << 8);
        Play.Frames(4);
        assertEquals(swing.m_py, hero.m_py, 12); // lands on it and swings with it
        int x = hero.m_px;
        Play.Frames(5);
        assertEquals(swing.m_py, hero.m_py, 12);
        assertTrue(hero.m_px > x + 10);
    }

    @Test
    public void spikesHurtOnTheSideAndBounceTheHeroStandingOnThem() {
        Play.Start(3);
        Actor hero = Actor.s_crtHero;
        Place(2720, 383);
        int right = Play.s_game.getKeyCode(Canvas.RIGHT);
        Play.s_game.keyPressed(right); // onto the spike floor at x 87-88
        for (int i = 0; i < 40 && hero._subState != 110; i++)
            Play.Frames(1);
        Play.s_game.keyReleased(right);
        assertEquals(110, hero._subState); // a hurt bounce
        assertEquals(4, Actor.s_heroHP);
        // x 2784 is tile column 87 (87 * 32). The bounce lifts him above the floor at 383.
        assertTrue(hero.m_px >= 2784 && hero.m_py < 383);
        Place(2880, 383);
        // Sixty frames are 2.4 s, past the time he is invincible after the first hurt.
        Play.Frames(60); // no longer invincible
        int hp = Actor.s_heroHP;
        Press(Canvas.RIGHT, 12); // into the spike block at x 91
        assertEquals(5, hero._subState);
        assertEquals(hp - 1, Actor.s_heroHP);
    }

    @Test
    public void cameraZoneOfMode2KeepsTheHeroAtItsOffsets() {
        Play.Start(3);
        Actor hero = Actor.s_crtHero, zone = Actor.GetActorByID(2313, false);
        Place(2900, 383);
        Play.Frames(30);
        assertSame(zone, Actor.s_camera);
        // Inside the zone, the camera keeps the hero 200 px from its x and 300 px from its y.
        assertEquals(hero.m_px - 200, Actor.s_camX, 2); // p9
        assertEquals(hero.m_py - 300, Actor.s_camY, 2); // p10
        Place(2000, 863);
        assertNotSame(zone, Actor.s_camera);
        // Outside the zone, the hero sits 400 px right of the camera's x.
        assertEquals(hero.m_px - 400, Actor.s_camX, 2);
    }

    @Test
    public void needlesThatNeverMoveHurtTheHero() {
        Play.Start(3);
        Actor needles = Actor.GetActorByID(2314, false);
        Place(2960, 383);
        for (int i = 0; i < 100; i++) {
            Play.Frames(1);
            assertEquals(1001, needles._subState); // up, never down (p13 -1)
        }
        Press(Canvas.RIGHT, 20);
        assertTrue(Actor.s_heroHP < 5);
        assertEquals(1001, needles._subState);
    }

    @Test
    public void rollPlatformThatDoesNotTurnHoldsItsBoards() {
        Play.Start(3);
        Actor hero = Actor.s_crtHero, left = Actor.GetActorByID(2321, false), right = Actor.GetActorByID(2320, false);
        Place(3700, 383);
        Press(Canvas.RIGHT, 12);
        Play.Frames(10);
        assertEquals(left.m_py, hero.m_py); // on the left board
        int lx = left.m_px, ly = left.m_py, rx = right.m_px;
        Play.Frames(60);
        assertEquals(lx, left.m_px);
        assertEquals(ly, left.m_py);
        assertEquals(rx, right.m_px);
        // 128 is twice a 64-px radius.
        assertEquals(128, rx - lx); // 2 x radius (p17 30 - 120 + p12) on either side of the hub
        assertEquals(ly, hero.m_py);
    }

    @Test
    public void spawnPointsSendRollingLogsOneAtATimeAndRunners() {
        Play.Start(3);
        Place(3730, 863);
        Play.Frames(100);
        assertTrue(Actor.GetActorByID(2330, false).CheckFlag(2048)); // off until the hero passes the trigger 2332
        Press(Canvas.KEY_NUM3, 10); // over the post at x 118
        int logs = 0, runners = 0;
        // Each spawned actor is counted once, however many frames it lives.
        java.util.HashSet<Actor> seen = new java.util.HashSet<Actor>();
        for (int i = 0; i < 400; i++) {
            Play.Frames(1);
            int now = 0;
            for (Actor a = Actor.s_rootAI; a != null; a = a.m_nextAI) {
                // Only actors of type 41 with ids from 2332 on count, which leaves out the spawn
                // points and the trigger.
                if (a.m_type != 41 || a.m_id < 2332)
                    continue;
                if (a.m_params[10] == 7) {
                    now++;
                    assertTrue(a._subState != 1051 || a.m_vx < 0); // rolls left (p14 -5)
                }
                if (seen.add(a)) {
                    if (a.m_params[10] == 7)
                        logs++;
                    else {
                        runners++;
                        assertEquals(1054, a._subState); // runs to its way point (p20)
                        assertEquals(65, a.m_animationPlayer.GetAnim());
                    }
                }
            }
            // At most one log may be on the map in any frame.
            assertTrue(now <= 1);
        }
        assertEquals(3, logs);
        assertEquals(2, runners);
        assertNull(Actor.GetActorByID(2330, false)); // gone after its p13 logs
        assertNull(Actor.GetActorByID(2331, false));
    }

    @Test
    public void floatingWoodFromTheSpawnPointDriftsDownAndSinksAtTheSunkLog() {
        TopView();
        Actor wood = null;
        for (int i = 0; i < 200 && (wood = Find(29, 4496, 4497, Actor.GetActorByID(2341, false))) == null; i++)
            Play.Frames(1);
        assertEquals(1000, wood._subState);
        int y = wood.m_py;
        Play.Frames(10);
        // At 2 px a frame, 10 frames move the wood 20 px down.
        assertEquals(y + 20, wood.m_py); // p15 2 a frame
        for (int i = 0; i < 250 && wood._subState != 1003; i++)
            Play.Frames(1);
        assertEquals(1003, wood._subState); // ran into the sunk log (1002)
        assertTrue(wood.m_py > 360);
        Play.Frames(20);
        assertNull(Actor.GetActorByID(wood.m_id, false));
        assertEquals(1002, Actor.GetActorByID(2341, false)._subState);
    }

    @Test
    public void ferryGoesOnWhileObelixStandsOnItsPlate() {
        Actor obelix = TopView(), ferry = Actor.GetActorByID(2342, false);
        assertEquals(1005, ferry._subState);
        obelix.SetPos(4368 << 8, 300 << 8);
        Play.Frames(60);
        assertEquals(4528, ferry.m_px); // waits at its way point p7
        obelix.SetPos(4368 << 8, 90 << 8); // on the plate
        Play.Frames(80);
        assertEquals(3, Actor.GetActorByID(2345, false).m_animationPlayer.GetAnim());
        assertEquals(4464, ferry.m_px); // at p7's next
        obelix.SetPos(4368 << 8, 300 << 8);
        Play.Frames(80);
        assertEquals(4528, ferry.m_px);
    }

    @Test
    public void obelixLiftsCarriesAndThrowsAJarOfTheSecondKind() {
        Actor obelix = TopView();
        obelix.SetPos(4368 << 8, 440 << 8);
        Play.Frames(3);
        Press(Canvas.UP, 4);
        assertNull(Actor.GetActorByID(2346, false));
        // The lift animation 147 is offset by 2 while he faces up, so 149 is read.
        assertEquals(147, obelix.m_animationPlayer.GetAnim() - 2); // lifts it (147, up: + 2)
        Play.Frames(20);
        assertEquals(152, obelix.m_animationPlayer.GetAnim()); // carries it (150, up: + 2)
        Press(Canvas.RIGHT, 2); // turns right, to the wall past the river
        Press(Canvas.FIRE, 2);
        Actor jar = null;
        for (int i = 0; i < 20 && (jar = Find(50, 4300, 4600, null)) == null; i++)
            Play.Frames(1);
        assertEquals(1004, jar._subState);
        assertEquals(162, jar.m_animationPlayer.GetAnim());
        for (int i = 0; i < 120 && jar._subState == 1004; i++)
            Play.Frames(1);
        assertEquals(1005, jar._subState); // breaks on the wall
        assertTrue(jar.m_px > 4500);
        assertEquals(161, jar.m_animationPlayer.GetAnim());
    }

    @Test
    public void spawnPointsOfALongLevelReuseTheDynamicRowSlots() {
        Play.Start(3);
        Place(3090, 383);
        // The row counter is set 2 short of the array's length, so that new spawns need reused
        // slots.
        Game._entityRowDataCount = Game._entitiesRowData.length - 2; // as after a long play
        // At 40 ms a frame, 200 frames are 8 s, about three boards at one every 2.5 s.
        Play.Frames(200); // the spawn point 2315 sends a board every 2.5 s
        // The count must fall at least 390 below the length, which only happens if slots are
        // reused.
        assertTrue(Game._entityRowDataCount < Game._entitiesRowData.length - 390);
        assertNotNull(Find(27, 3104, 3360, null));
    }
}
