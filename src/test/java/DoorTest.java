import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

// Keys and what they open (the top-view doors of type 41, the gate of type 7), the big door, the potion, the double
// crate, the statues and the lever's cinematic
public class DoorTest {
    // puts the heroes at x, y and the camera on them at once
    static Actor Place(int x, int y) {
        Actor.s_crtHero.SetPos(x << 8, y << 8);
        // The follower goes 40 px to the left of the hero.
        Actor.s_followHero.SetPos((x - 40) << 8, y << 8);
        Play.Frames(1);
        // Flag 16777216 (1 << 24) is set only after one frame has run with the new positions. Five
        // more frames then let the view settle.
        Actor.s_camera.SetFlag(16777216);
        Play.Frames(5);
        return Actor.s_crtHero;
    }

    // walks for n frames, then waits for the braking to end
    static void Walk(int key, int n) {
        Play.Hold(key, n);
        // Fifteen frames cover the hero's braking, so the next step starts from standing.
        Play.Frames(15);
    }

    // the hint bubble (exflag 2: Obelix could, 4: a key is needed) that actor a shows
    static boolean Hint(Actor a, int kind) {
        Actor hint = Actor.s_keyPressHint;
        // A bubble belongs to a when its m_dir holds a's id. Flag 2048 excludes it.
        return hint != null && hint.m_dir == a.m_id && !hint.CheckFlag(2048) && hint.CheckExFlag(kind);
    }

    @Test
    public void keyDoorShowsTheHintWithoutAKeyAndOpensWithOne() {
        Play.Start(3);
        // up the ladder into the courtyard: Obelix leads in the top view
        Place(1424, 600);
        Play.Hold(Canvas.UP, 80);
        assertEquals(1, Game.s_viewType);
        Actor hero = Place(1776, 300), door = Actor.GetActorByID(2210, false);
        assertEquals(1006, door._subState);
        int down = Play.s_game.getKeyCode(Canvas.DOWN);
        // The key stays down across the 30 frames, so the hint is checked while he still pushes.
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
        assertEquals(0, Game.s_viewType);
    }

    @Test
    public void bigDoorOpensForObelixAndNotForAsterix() {
        Play.Start(4);
        Actor door = Actor.GetActorByID(2200, false);
        // Asterix (made the hero as key 0 does on the grass) gets the hint, and his blows do not push
        Actor.s_crtHero.SetPos(656 << 8, 1120 << 8);
        Play.Frames(2);
        // Key 0 switches the hero to Asterix here.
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
        // This stops at the first change, so later blows cannot move the door past 1012.
        for (int i = 0; i < 20 && door._subState == 1011; i++)
            Play.Hold(Canvas.FIRE, 2);
        assertEquals(1012, door._subState);
        assertEquals(77, door.m_animationPlayer.GetAnim());
        Play.Frames(20);
        Play.Hold(Canvas.DOWN, 30);
        assertTrue(hero.m_py > 560); // through, into room C
    }

    // Obelix strikes the lever at x, y; returns its door
    static Actor Lever(int x, int y, int id) {
        // He stands 36 px below the lever, and two frames of UP turn him to face it.
        Place(x, y + 36);
        Walk(Canvas.UP, 2);
        Play.Hold(Canvas.FIRE, 2);
        return Actor.GetActorByID(id, false);
    }

    @Test
    public void leverDoorStaysOpenWhileTheStatueStandsInIt() {
        Play.Start(4);
        // no statue in it: the door shuts after its 5 s
        Actor door = Lever(288, 224, 2201);
        assertEquals(1016, door._subState);
        Play.Frames(10);
        assertEquals(1015, door._subState);
        // The empty door shuts 10 + 135 frames after the lever.
        Play.Frames(135);
        assertEquals(1014, door._subState);
        // again, and Obelix pushes the statue into the doorway and holds it there till the time is out
        Play.Frames(30);
        Lever(288, 224, 2201);
        Actor statue = Actor.GetActorByID(2204, false), hero = Place(96, 200);
        Walk(Canvas.DOWN, 10);
        // FIRE takes hold of the statue. DOWN then pushes it, and _subState 48 is the pushing
        // hero.
        Play.Hold(Canvas.FIRE, 1);
        Play.Hold(Canvas.DOWN, 24);
        assertEquals(48, hero._subState);
        assertTrue(statue.m_py > 320 && statue.m_py < 384);
        // By the end of these 100 frames, more time has passed since the lever than the 145 frames
        // after which the empty door shut.
        Play.Frames(100);
        assertEquals(1015, door._subState);
        // he lets go of it and walks in beside it: the potion there makes him invincible
        Play.Hold(Canvas.FIRE, 1);
        Place(176, 300);
        Walk(Canvas.DOWN, 40);
        assertEquals(1015, door._subState);
        assertTrue(hero.m_py > 400);
        Walk(Canvas.LEFT, 20);
        assertTrue(hero.CheckExFlag(128));
    }

    @Test
    public void theSoldiersKeyOpensTheWideDoor() {
        Play.Start(4);
        Actor door = Actor.GetActorByID(2203, false), hero = Place(144, 1120);
        // without a key it stays shut
        Walk(Canvas.DOWN, 30);
        assertEquals(1014, door._subState);
        assertTrue(hero.m_py < door.m_py);
        // soldier 15 drops the key; Obelix takes it
        Place(1350, 824);
        // Each round steps right one frame to face the soldier, then strikes. It ends when soldier
        // 15 is gone, or after 40 rounds.
        for (int i = 0; i < 40 && Actor.GetActorByID(15, false) != null; i++) {
            Play.Hold(Canvas.RIGHT, 1);
            Play.Hold(Canvas.FIRE, 3);
        }
        Actor key = null;
        // The dropped key is the type 10 actor with anim 1. The last match found is kept.
        for (Actor a = Actor.s_rootAI; a != null; a = a.m_nextAI)
            if (a.m_type == 10 && a.m_animationPlayer.GetAnim() == 1)
                key = a;
        for (int i = 0; i < 100 && key._subState != 1000; i++)
            Play.Frames(1); // it falls to the wall below
        Place(key.m_px, key.m_py);
        // Forty frames standing on the key let him take it.
        Play.Frames(40);
        assertTrue(hero.CheckExFlag(16));
        Place(144, 1120);
        Walk(Canvas.DOWN, 30);
        assertEquals(1015, door._subState);
        assertFalse(hero.CheckExFlag(16));
        assertTrue(hero.m_py > door.m_py);
    }

    @Test
    public void gateOpensForTheBlocksKeyOnly() {
        Play.Start(1);
        Actor hero = Actor.s_crtHero, gate = Actor.GetActorByID(2211, false);
        // without a key the gate holds the hero back
        Place(300, 863);
        Walk(Canvas.RIGHT, 20);
        assertEquals(1000, gate._subState);
        assertTrue(hero.m_px < 352);
        // the block's blows drop the key; with it the trigger opens the gate and the key is used
        Place(180, 863);
        // Rounds of 8 frames of FIRE go on until actor 10 is gone, or after 12 rounds.
        for (int i = 0; i < 12 && Actor.GetActorByID(10, false) != null; i++)
            Play.Hold(Canvas.FIRE, 8);
        Play.Frames(30);
        Play.Hold(Canvas.RIGHT, 40);
        Play.Frames(40);
        assertFalse(hero.CheckExFlag(16));
        assertEquals(1006, gate._subState);
        Walk(Canvas.RIGHT, 10);
        assertTrue(hero.m_px > 360);
    }

    @Test
    public void upperCrateLetsOutAnHPWhereTheHeroStands() {
        Play.Start(1);
        Actor crate = Actor.GetActorByID(13, false);
        Place(490, 863);
        // Starting from 3 lets the crate's single HP show as 4.
        Actor.s_heroHP = 3;
        Walk(Canvas.RIGHT, 10);
        for (int i = 0; i < 4; i++)
            Play.Hold(Canvas.FIRE, 10);
        Play.Frames(30);
        assertEquals(1004, crate._subState); // the lower crate stays
        assertNull(Actor.GetActorByID(2213, false)); // taken
        assertEquals(4, Actor.s_heroHP);
    }

    @Test
    public void potionMakesTheHeroInvincibleWhileItsMusicPlaysOnceThenTheLevelsMusic() throws Exception {
        Play.Start(1);
        Actor hero = Place(3752, 863);
        Play.Hold(Canvas.RIGHT, 10);
        assertTrue(hero.CheckExFlag(128));
        assertEquals(250, Game.s_heroInvicibleLen);
        assertEquals(6, Sound.Snd_GetCurrentSoundIndex(0));
        // The music runs on real time, not frames. Each frame therefore also sleeps 20 ms, so 300
        // frames give the potion's music at least 6 s.
        for (int i = 0; i < 300 && Sound.Snd_GetCurrentSoundIndex(0) == 6; i++) {
            Play.Frames(1);
            Thread.sleep(20);
        }
        // Index 1 is the level's music, which takes over once the potion's has played once.
        assertEquals(1, Sound.Snd_GetCurrentSoundIndex(0));
        assertTrue(Sound.Snd_IsPlaying(0));
        // The invincibility outlasts the potion's music.
        assertTrue(hero.m_frameInvicibleCount > 0 && hero.CheckExFlag(128));
    }

    @Test
    public void statueSlidesDownTheSlopeAndTheFixedOneIsNotPushed() {
        Play.Start(4);
        // the fixed statue: no push
        Actor fixed = Actor.GetActorByID(2207, false), hero = Place(736, 446);
        Walk(Canvas.UP, 20);
        Play.Hold(Canvas.FIRE, 1);
        Play.Hold(Canvas.UP, 20);
        assertEquals(1002, fixed._subState);
        assertEquals(416, fixed.m_py);
        assertNotEquals(48, hero._subState);
        // pushed onto the slope, the other slides down it and stops below it
        Actor statue = Actor.GetActorByID(2206, false);
        Place(608, 60);
        Walk(Canvas.DOWN, 12);
        Play.Hold(Canvas.FIRE, 1);
        int down = Play.s_game.getKeyCode(Canvas.DOWN);
        Play.s_game.keyPressed(down);
        int state = 0;
        for (int i = 0; i < 40 && state != 1004; i++) {
            Play.Frames(1);
            state = statue._subState;
        }
        Play.s_game.keyReleased(down);
        assertEquals(1004, state);
        Play.Frames(60);
        assertEquals(1000, statue._subState);
        assertEquals(384, statue.m_py); // a statue's length past the slope (rows 4-7)
        assertFalse(hero.CheckExFlag(2)); // the hero, held while it slid, is free again
    }

    @Test
    public void leverStartsItsCinematicThatLiftsTheStoneDoor() {
        Play.Start(3);
        Actor hero = Place(2290, 863), door = Actor.GetActorByID(2222, false);
        // the stone door holds the hero back
        Walk(Canvas.RIGHT, 30);
        assertTrue(hero.m_px < 2330);
        Place(2296, 863);
        Play.Hold(Canvas.FIRE, 2);
        assertEquals(1005, Actor.GetActorByID(2220, false)._subState);
        // The cinematic begins one frame after the lever's state changes and is over within 45
        // frames.
        Play.Frames(1);
        assertTrue(Game.InCinemitic());
        Play.Frames(45);
        assertFalse(Game.InCinemitic());
        assertEquals(723, door.m_py);
        Walk(Canvas.RIGHT, 30);
        assertTrue(hero.m_px > 2380); // under it, on
    }

    @Test
    public void obelixStrikesUpAtTheFighterAboveTheKeyDoorAndTakesItsKeyThere() {
        Play.Start(3);
        Place(1424, 600);
        Play.Hold(Canvas.UP, 80);
        // blows up beside the courtyard's right wall leave him in the courtyard
        Actor hero = Place(2016, 200);
        // One frame of UP turns him to strike upward.
        Play.Hold(Canvas.UP, 1);
        for (int i = 0; i < 3; i++)
            Play.Hold(Canvas.FIRE, 10);
        assertTrue(hero.m_py < 220);
        // the fighter beaten by blows up above the door: his key stops before the door, where Obelix takes it
        Actor fighter = Actor.GetActorByID(90, false);
        fighter.SetPos(1776 << 8, 280 << 8);
        // With blood 1, a single blow that lands beats the fighter.
        fighter.m_blood = 1;
        hero = Place(1776, 340);
        Play.Hold(Canvas.UP, 1);
        for (int i = 0; i < 10 && Actor.GetActorByID(90, false) != null; i++)
            Play.Hold(Canvas.FIRE, 6);
        assertNull(Actor.GetActorByID(90, false));
        Play.Frames(100);
        assertTrue(hero.CheckExFlag(16));
        Walk(Canvas.DOWN, 24);
        assertEquals(1008, Actor.GetActorByID(2210, false)._subState);
    }

    @Test
    public void aSoldierHitHardFliesAwayFromObelix() {
        Play.Start(4);
        Actor soldier = Actor.GetActorByID(15, false);
        Place(1370, 824);
        Play.Hold(Canvas.RIGHT, 1);
        // Blood 1 lets one blow send him into the flying state 1007.
        soldier.m_blood = 1;
        for (int i = 0; i < 10 && soldier._subState != 1007; i++)
            Play.Hold(Canvas.FIRE, 2);
        assertEquals(1007, soldier._subState);
        int x = soldier.m_px;
        Play.Frames(4);
        assertTrue(soldier.m_px > x + 20); // on to the right, not back through Obelix
    }
}
