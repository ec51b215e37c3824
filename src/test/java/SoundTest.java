import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.microedition.media.Player;
import javax.sound.midi.Sequencer;

import org.junit.Before;
import org.junit.Test;

// Needs an audio output line: on machines without one, stubs/NullAudio.java supplies a silent one.
public class SoundTest {
    @Before
    public void LoadSounds() {
        Emu.init();
        // Every slot from 0 to 14 gets a sound from the same pack, so indices 0, 6, 8 and 9 used
        // below all have a player.
        Sound.Snd_Init(15);
        for (int i = 0; i < 15; i++)
            Sound.Snd_LoadSound("/snd.pak", i);
    }

    @Test
    public void musicAndEffectsPlayStopAndEnd() throws Exception {
        Game.PlayMusic(6, true);
        Game.PlaySound(8);
        // Channel 0 reports the music and SOUND_TYPE_SOUND the effect, and starting the effect
        // leaves the music playing.
        assertEquals(6, Sound.Snd_GetCurrentSoundIndex(0));
        assertEquals(8, Sound.Snd_GetCurrentSoundIndex(Sound.SOUND_TYPE_SOUND));
        assertTrue(Sound.Snd_IsPlaying(0));
        assertTrue(Sound.Snd_IsPlaying(Sound.SOUND_TYPE_SOUND));

        Sound.Snd_StopAllSounds();
        assertEquals(-1, Sound.Snd_GetCurrentSoundIndex(0));
        assertEquals(-1, Sound.Snd_GetCurrentSoundIndex(Sound.SOUND_TYPE_SOUND));
        assertFalse(Sound.Snd_IsPlaying(0));
        assertFalse(Sound.Snd_IsPlaying(Sound.SOUND_TYPE_SOUND));

        // an effect plays for its length (an eighth of a second), then ends
        Game.PlaySound(8);
        assertTrue(Sound.Snd_IsPlaying(Sound.SOUND_TYPE_SOUND));
        // Polls at most 200 times, 10 ms apart (two seconds), well past the effect's eighth of a
        // second.
        for (int t = 0; t < 200 && Sound.Snd_IsPlaying(Sound.SOUND_TYPE_SOUND); t++)
            Thread.sleep(10);
        assertFalse(Sound.Snd_IsPlaying(Sound.SOUND_TYPE_SOUND));
    }

    // MicroEmulator closes a player at the end of its media: its sequencer first, then its state; in between
    // it reports STARTED and stop() and start() throw
    @Test
    public void aPlayerThatIsClosingNeitherStopsTheOthersNorIsLost() throws Exception {
        Game.PlayMusic(6, true);
        Game.PlaySound(8);
        Game.PlaySound(9);
        // Private fields are read by name, so renaming m_player or the player's sequencer field
        // breaks this test.
        Field players = Sound.class.getDeclaredField("m_player");
        players.setAccessible(true);
        Player closing = ((Player[])players.get(null))[8];
        Field sequencer = closing.getClass().getDeclaredField("sequencer");
        sequencer.setAccessible(true);
        ((Sequencer)sequencer.get(closing)).close();
        assertEquals(Player.STARTED, closing.getState());

        Sound.Snd_StopAllSounds();
        assertEquals(-1, Sound.Snd_GetCurrentSoundIndex(0));
        assertEquals(-1, Sound.Snd_GetCurrentSoundIndex(Sound.SOUND_TYPE_SOUND));
        // Stopping all sounds must get past the half-closed player and still stop slots 9 and 6.
        assertNotEquals(Player.STARTED, ((Player[])players.get(null))[9].getState());
        assertNotEquals(Player.STARTED, ((Player[])players.get(null))[6].getState());

        // The half-closed slot is not lost: it plays again.
        Game.PlaySound(8);
        assertTrue(Sound.Snd_IsPlaying(Sound.SOUND_TYPE_SOUND));
        Sound.Snd_StopAllSounds();
    }

    // a level loaded again asks for its looping music again: the music goes on, its player is neither stopped nor
    // started (MicroEmulator's player, started as its loop wraps, locks up Java Sound's sequencer and the game)
    @Test
    public void aLoopingMusicAskedForAgainGoesOnUntouched() throws Exception {
        Game.PlayMusic(0, true);
        Field players = Sound.class.getDeclaredField("m_player");
        players.setAccessible(true);
        Player[] all = (Player[])players.get(null);
        final Player music = all[0];
        final int[] calls = new int[1];
        // Counts every call except getState, so state polling is allowed but any stop, start or
        // other call shows.
        all[0] = (Player)Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] { Player.class }, (proxy, method, args) -> {
            if (!method.getName().equals("getState"))
                calls[0]++;
            return method.invoke(music, args);
        });
        Game.PlayMusic(0, true);
        assertEquals(0, calls[0]);
        assertTrue(Sound.Snd_IsPlaying(0));

        // once stopped (Home), it starts again
        Sound.Snd_StopAllSounds();
        Game.PlayMusic(0, true);
        // After a stop, the same request must reach the player again.
        assertTrue(calls[0] > 0);
        assertTrue(Sound.Snd_IsPlaying(0));
        Sound.Snd_StopAllSounds();
    }
}
