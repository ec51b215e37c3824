/*
 * Keeps one MIDP media Player per sound slot, built from bytes read out of an Engine pack, and
 * tracks one current music slot and one current effect slot. Snd_Init must run first to size the
 * arrays, then Snd_LoadSound fills a slot by id. Snd_Play sends ids below 7 to the music slot,
 * stopping the previous track, and other ids to the effect slot. The stored bytes let a player be
 * rebuilt when starting it throws.
 */
import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

final class Sound {
    final static int SOUND_TYPE_SOUND	= 1;

    /**
     * Indexed by the same id as m_strSoundType, m_data and the pack entry the bytes came from.
     */
    private static Player m_player[] = null;

    /**
     * -1 means no current slot; Snd_IsPlaying and Snd_GetCurrentSoundIndex test for it.
     */
    private static int m_curSoundId = -1;
    private static int m_curMusicSoundId = -1;

    private static String m_strSoundType[] = null;
    private static byte[] m_data[] = null;

    static void Snd_Init(int maxItem) {
    	m_strSoundType = new String[maxItem];
        m_player = new Player[maxItem];
        m_data = new byte[maxItem][];
    }

    /**
     * Any type other than SOUND_TYPE_SOUND is treated as music; true only when a current slot is
     * set, has a player and reports STARTED.
     */
    static boolean Snd_IsPlaying(int type) {
        if (type == SOUND_TYPE_SOUND) {
            if (m_curSoundId == -1) return false;
            if (m_player[m_curSoundId] == null) return false;
            if (m_player[m_curSoundId].getState() != Player.STARTED) return false;
        } else {
            if (m_curMusicSoundId == -1) return false;
            if (m_player[m_curMusicSoundId] == null) return false;
            if (m_player[m_curMusicSoundId].getState() != Player.STARTED) return false;
        }

        return true;
    }

    static void Snd_LoadSound(String strSnd, int id) {
        if (id < 0) return;

        Engine.Pack_Open(strSnd);
        byte[] theData = Engine.Pack_ReadData(id);

        // Detect the content type from the data header
        if (theData[0] == 'R') {
            // If no header test matches, the slot's content type keeps its previous value.
            m_strSoundType[id] = "audio/x-wav";
        }
        else if (theData[0] == 'M') {
            m_strSoundType[id] = "audio/midi";
        }
        else if (theData[0] == '#'
            && theData[1] == '!'
            && theData[2] == 'A'
            && theData[3] == 'M'
            && theData[4] == 'R') {
            m_strSoundType[id] = "audio/amr";
        }

        // Kept so Snd_Play can create a fresh player from the same bytes.
        m_data[id] = theData;

        try {
			m_player[id] = Manager.createPlayer(new ByteArrayInputStream(theData), m_strSoundType[id]);
		} catch (Exception ex) {
            // A sound that cannot be created is left unloaded
		}

        // The pack stays open until the player is created, and is closed even when creation fails.
        Engine.Pack_Close();
    }

    static void Snd_UnLoadSound(int id) {
        if (id < 0) return;

        m_strSoundType[id] = null;
        // Closing releases the player's media resources before the reference is dropped.
        if (m_player[id] != null) m_player[id].close();
        m_player[id] = null;
        m_data[id] = null;
    }

    static void Snd_Play(int id, int type, int nLoop) {
        if((id) < 0) return;

        try {
	        // Ids below 7 are music tracks, the rest are sound effects
	        if (id < 7) {
	            if (m_curMusicSoundId != -1) {
	                if (m_player[m_curMusicSoundId].getState() == Player.STARTED) {
	                    m_player[m_curMusicSoundId].stop();
	                }
	            }
	            m_curMusicSoundId = id;
	        }
	        else {
	            m_curSoundId = id;
	        }

	        // A loop count of 0 becomes 1, so passing 0 plays the sound once; other values go to
	        // setLoopCount as given.
	        if (nLoop == 0) nLoop = 1;

	        m_player[id].setLoopCount(nLoop);
	        try {
	            m_player[id].start();
	        } catch (IllegalStateException ex) {
	            // MicroEmulator closes a player at the end of its media (or is closing it): play a new one
	            m_player[id] = Manager.createPlayer(new ByteArrayInputStream(m_data[id]), m_strSoundType[id]);
	            m_player[id].setLoopCount(nLoop);
	            m_player[id].start();
	        }
        } catch (Exception e) {
    		e.printStackTrace();
        }

        return;
    }

    static final void Snd_Stop(int id) {
        try {
	        // Uses the same boundary as Snd_Play: an id of 7 or more stops whatever effect is
	        // current, not necessarily that id.
	        if (id >= 7) {
	            if (Snd_IsPlaying(SOUND_TYPE_SOUND)) {
	            	m_player[m_curSoundId].stop();
	            }
	            m_curSoundId = -1;
	        }
	        else {
	            // 0 is not SOUND_TYPE_SOUND, so this checks the music slot.
	            if (Snd_IsPlaying(0)) {
	            	m_player[m_curMusicSoundId].stop();
	            }
	            m_curMusicSoundId = -1;
	        }
        } catch (Exception e) {
    		e.printStackTrace();
        }

        return;
    }

    static void Snd_StopAllSounds() {
        try {
	        for (int i = 0; i < m_player.length; i++) {
	        	// a player that MicroEmulator is closing at the end of its media still reports STARTED, and throws
	        	try {
	        		if (m_player[i] != null && m_player[i].getState() == Player.STARTED) m_player[i].stop();
	        	} catch (IllegalStateException ex) {
	        	}
	        }

	        // Players stay loaded; only the current-slot markers are cleared.
	        m_curSoundId = -1;
	        m_curMusicSoundId = -1;
        } catch (Exception e) {
    		e.printStackTrace();
        }
    }

    /**
     * Returns -1 when nothing of that type has been played or it was stopped.
     */
    static int Snd_GetCurrentSoundIndex(int type) {
    	if (type == SOUND_TYPE_SOUND)
        	return m_curSoundId;
        else
        	return m_curMusicSoundId;
    }
}
