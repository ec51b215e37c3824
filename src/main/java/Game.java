import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

// The game: loads the levels, runs the actors, the camera, the interface, events, cinematics, fades and sound
final class Game extends Engine
{
	static final int LEVEL_COUNT		= 5;
	static final int NOMINAL_FRAME_DT	= 40;
	static final int SCR_BLACK_MAX		= 20;

	// bit n: tile layer n of the level
	static long[] LEVEL_MAP_MASK = {4, 4, 4, 4, 4};

	/**
	 * This is the frame's speed scale in fixed point; 256 is one nominal frame.
	 */
	static int s_velocityRate = 256;
	static int s_difficulty = 0;
	static int s_crtLevel;
	static int s_mapWidth;
	static int s_mapHeight;
	static int s_mapTileCountWidth;
	static int s_mapTileCountHeight;
	static byte[] s_phyLayerData;
	static int[] s_activeRect;
	static short[] s_activeRectId;
	static Sprite[] s_gameSprites;

	static Hashtable _entityMap = new Hashtable();
	static Hashtable _entitiesRowTable = new Hashtable();
	static short[][] _entitiesRowData;
	static int _entityRowDataCount;
	static short s_entityMaxId;

	static byte[] s_recordData;
	static int s_viewType;
	static int s_stateCurrent;
	static int s_gameState;
	static boolean s_isGamePaused;
	static boolean m_bisCheat;
	static boolean s_bShowDebugInfo;

	// level settings: start view type, speed level, snow level, music id
	static int[] s_levelSettings = new int[4];

	static AnimationPlayer s_interfaceHpIcon;
	static AnimationPlayer[] s_interfaceBoneIcon = new AnimationPlayer[3];
	static AnimationPlayer s_interfacePlayerGold;
	static int s_heroOldHp;
	static int s_boneDisplayFrameCount;
	static int s_heroInvicibleLen;

	static int s_scrBlackType;
	static int s_scrBlackStep;
	static int s_scrBlackState;
	static int s_scrBlackSpeed;

	// events: rows of {event id, action, actor id, value}
	static short[][] s_events;
	// cinematics: rows of {event id, start ms, end ms, actor id, anim, target x, target y}
	static short[][] s_cinematics;
	static short[] s_cinematicsEventId;
	static int[] _cinematicsStatus;
	static int[] _cinematicsFrameTime;
	static int s_crtCinematic = -1;

	Game(MIDlet midlet, Display display)
	{
		super(midlet, display);
	}

	void Init()
	{
		super.Init();
		Sound.Snd_Init(15);
		for (int i = 0; i < 15; i++)
			Sound.Snd_LoadSound("/snd.pak", i);
		s_gameSprites = new Sprite[29];
		for (int i = 0; i < s_gameSprites.length; i++)
			s_gameSprites[i] = Sprite.Load(i);
		// the gold icon, where the gold bonuses fly to (Actor: (628, 77), the bottom centre of a bonus)
		s_interfacePlayerGold = new AnimationPlayer(s_gameSprites[12], 616, 53);
		s_interfacePlayerGold.SetAnim(5, 1);
		s_recordData = Rms_Read("Asterix");
		if (s_recordData == null)
		{
			// With no save yet, byte 27 holds the saved level. Its value -1 means none, so the
			// game starts at level 0.
			s_recordData = new byte[43 + 800];
			Mem_SetByte(s_recordData, 27, -1);
		}
		Actor.s_heroLife = 3;
		// The value is a signed byte, so -1 stays below 0.
		int level = Mem_GetByte(s_recordData, 27);
		if (level >= 0)
			Level_Load(level, true);
		else
			Level_Load(0, false);
	}

	void Pause()
	{
		super.Pause();
		s_isGamePaused = true;
	}

	void Resume()
	{
		// Pause stopped all sounds, so the music starts again only after a pause.
		if (s_isGamePaused)
			PlayMusic(s_levelSettings[3], true);
		s_isGamePaused = false;
		super.Resume();
	}

	void Game_TogglePause()
	{
		s_isGamePaused = !s_isGamePaused;
		if (s_isGamePaused)
			Sound.Snd_StopAllSounds();
		else
			PlayMusic(s_levelSettings[3], true);
	}

	//////////////////////////////////////////////////////////////////////////
	// Levels
	//////////////////////////////////////////////////////////////////////////

	static void Level_Load(int level, boolean fromCheckPoint)
	{
		Actor.ActorLists_ClearAll();
		_entityMap.clear();
		_entitiesRowTable.clear();
		s_crtLevel = level;
		s_gameState = 0;
		s_crtCinematic = -1;
		s_interfaceHpIcon = null;
		if (!fromCheckPoint)
		{
			// a level played from its beginning has all its checkpoints again
			Actor.s_disabledCheckpoints = new short[10];
			Actor.s_disabledCheckpointCounter = 0;
			// and keeps no older level's checkpoint, which a new start of the MIDlet would go back to
			Actor.CheckPointReset();
		}
		Vector rows = new Vector(), arrays = new Vector(), rects = new Vector(), events = new Vector(), cinematics = new Vector();
		Vector phy = new Vector(), tiles = new Vector();
		try
		{
			// Each byte of the file becomes one char.
			InputStream is = Game.class.getResourceAsStream("/level" + level + ".txt");
			StringBuffer sb = new StringBuffer();
			int ch;
			while ((ch = is.read()) >= 0)
				sb.append((char)ch);
			is.close();
			String text = sb.toString();
			int start = 0;
			while (start < text.length())
			{
				int end = text.indexOf('\n', start);
				if (end < 0)
					end = text.length();
				String line = text.substring(start, end).trim();
				start = end + 1;
				// Blank lines and lines starting with '#' are skipped. Every other line is a tag,
				// one separator character, then the data.
				if (line.length() == 0 || line.charAt(0) == '#')
					continue;
				char tag = line.charAt(0);
				if (tag == 'P')
					phy.addElement(line.substring(2));
				else if (tag == 'T')
					tiles.addElement(line.substring(2));
				else
				{
					short[] v = Level_ParseShorts(line.substring(2));
					if (tag == 'S')
						for (int i = 0; i < 4; i++)
							s_levelSettings[i] = v[i];
					else if (tag == 'E')
						rows.addElement(v);
					else if (tag == 'A')
						arrays.addElement(v);
					else if (tag == 'R')
						rects.addElement(v);
					else if (tag == 'V')
						events.addElement(v);
					else if (tag == 'C')
						cinematics.addElement(v);
				}
			}
		}
		catch (Exception ex)
		{
			// a level that cannot be read has no map rows, and the lines below fail on it
		}

		s_mapTileCountHeight = phy.size();
		// The first map row sets the width. Every P and T row must be at least that long, and
		// there must be as many T rows as P rows.
		s_mapTileCountWidth = ((String)phy.elementAt(0)).length();
		s_mapWidth = s_mapTileCountWidth * 32;
		s_mapHeight = s_mapTileCountHeight * 32;
		s_phyLayerData = new byte[s_mapTileCountWidth * s_mapTileCountHeight];
		byte[] tileData = new byte[s_phyLayerData.length];
		for (int y = 0; y < s_mapTileCountHeight; y++)
		{
			String p = (String)phy.elementAt(y), t = (String)tiles.elementAt(y);
			for (int x = 0; x < s_mapTileCountWidth; x++)
			{
				char c = p.charAt(x);
				// '.' is 0, '-' is -1, letters from 'a' count up from 10, and digits keep their
				// value. For example, 'c' gives 12.
				s_phyLayerData[y * s_mapTileCountWidth + x] = (byte)(c == '.' ? 0 : c == '-' ? -1 : c >= 'a' ? c - 'a' + 10 : c - '0');
				// The tile layer only records whether a tile is empty or not.
				tileData[y * s_mapTileCountWidth + x] = (byte)(t.charAt(x) == '.' ? 0 : 1);
			}
		}
		// Every layer the mask enables shares the same tile array.
		for (int layer = 1; layer < 5; layer++)
			if ((LEVEL_MAP_MASK[level] & (1L << layer)) != 0)
				AnimationPlayer.Tileset_Init(layer, s_mapTileCountWidth, s_mapTileCountHeight, tileData);

		// Each rect takes four ints from values 1-4 of its row, and value 0 is its id.
		s_activeRect = new int[rects.size() << 2];
		s_activeRectId = new short[rects.size()];
		for (int i = 0; i < rects.size(); i++)
		{
			short[] r = (short[])rects.elementAt(i);
			s_activeRectId[i] = r[0];
			for (int k = 0; k < 4; k++)
				s_activeRect[(i << 2) + k] = r[k + 1];
		}
		s_events = new short[events.size()][];
		events.copyInto(s_events);
		s_cinematics = new short[cinematics.size()][];
		cinematics.copyInto(s_cinematics);
		// There is one cinematic per distinct event id, in order of first appearance.
		// GetCinematicIndex returns this index.
		Vector ids = new Vector();
		for (int i = 0; i < s_cinematics.length; i++)
		{
			Short id = new Short(s_cinematics[i][0]);
			if (!ids.contains(id))
				ids.addElement(id);
		}
		s_cinematicsEventId = new short[ids.size()];
		_cinematicsStatus = new int[ids.size()];
		_cinematicsFrameTime = new int[ids.size()];
		for (int i = 0; i < ids.size(); i++)
		{
			s_cinematicsEventId[i] = ((Short)ids.elementAt(i)).shortValue();
			// The frame time stays -1 until the cinematic starts.
			_cinematicsFrameTime[i] = -1;
		}

		s_entityMaxId = 0;
		for (int i = 0; i < rows.size(); i++)
		{
			short[] row = (short[])rows.elementAt(i);
			// Rows are keyed by value 1, the id, and a later row with the same id replaces the
			// earlier one. s_entityMaxId ends one above the highest id.
			_entitiesRowTable.put(new Integer(row[1]), row);
			if (row[1] >= s_entityMaxId)
				s_entityMaxId = (short)(row[1] + 1);
		}
		// the 400 dynamic rows are numbered after the level's ids and the dynamic ids after them: a dynamic row's index
		// (its last value, which a type 61 bomb reads as its way point) is no actor's id
		_entitiesRowData = new short[s_entityMaxId + 400][];
		_entityRowDataCount = s_entityMaxId;
		s_entityMaxId += 400;
		s_viewType = s_levelSettings[0];
		for (int i = 0; i < rows.size(); i++)
		{
			short[] row = (short[])rows.elementAt(i);
			// A row whose value 4 has its top bit set (a negative short) gets no actor at load.
			if ((row[4] & 0x8000) == 0)
				Actor.Create(row);
		}
		for (int i = 0; i < arrays.size(); i++)
			Actor.createActorArrays((short[])arrays.elementAt(i));
		Actor.s_focusMC = Actor.s_crtHero;
		Actor.ResetStaticVariable();
		if (fromCheckPoint)
		{
			// The checkpoint loads after all actors exist. The actors it lists as removed are then
			// removed again.
			Actor.CheckPointLoad();
			if (Actor.s_followHero != null)
				Actor.s_followHero.SetPos(Actor.s_crtHero.m_x, Actor.s_crtHero.m_y);
			for (int i = 0; i < Actor.s_removedActorNum; i++)
			{
				Actor actor = Actor.GetActorByID(Actor.s_removedActorIdArray[i], false);
				if (actor != null)
					actor.Remove(false);
			}
		}
		Actor.UpdateCamera();
		PlayMusic(s_levelSettings[3], true);
		// The level starts fully black and opens in 10 frames, at 2 steps a frame.
		s_scrBlackStep = SCR_BLACK_MAX;
		s_scrBlackState = 1;
		OpenScreen(0);
	}

	static short[] Level_ParseShorts(String s)
	{
		// A line holds at most 24 values, and the unused slots stay 0. A longer line or a bad
		// number throws, which ends Level_Load's reading of the file.
		short[] v = new short[24];
		int n = 0, start = 0;
		// The added space ends the last number. Runs of spaces give no values.
		s = s + ' ';
		for (int i = 0; i < s.length(); i++)
		{
			if (s.charAt(i) != ' ')
				continue;
			if (i > start)
				v[n++] = (short)Integer.parseInt(s.substring(start, i));
			start = i + 1;
		}
		return v;
	}

	static boolean IsSpeedLevel()
	{
		return s_levelSettings[1] != 0;
	}

	static boolean IsSnowLevel()
	{
		return s_levelSettings[2] != 0;
	}

	static int GetActiveRectMapId(short id)
	{
		for (int i = 0; i < s_activeRectId.length; i++)
			if (s_activeRectId[i] == id)
				return i;
		return -1;
	}

	static void ChangeViewType(int type)
	{
		s_viewType = type;
		Actor.ChangeViewType();
	}

	static int InitSprite(short[] row)
	{
		switch (row[0])
		{
		case 1: return 0;                                    // Obelix
		case 2: return 1;                                    // Asterix
		case 36: return 2;                                   // boat
		case 10: case 16: return 3;                          // items, bonuses
		case 6: case 64: return 4;                           // soldiers, final boss
		case 34: case 43: case 46: return 5;                 // pirates, pirate bombs, bomb boats
		case 33: case 39: return 6;                          // sword fish, shark
		case 41: return 7;                                   // Egypt public
		case 61: return 8;                                   // Egypt enemies
		case 26: return 9;                                   // fate enemies
		case 54: case 55: return 10;                         // spider, snake
		case 8: case 11: return 11;                          // flower, big stone
		case 15: return 12;                                  // hints
		case 27: case 29: case 31: case 47: case 48: return 13; // falling board, floating wood, wooden barrier, rolling pillar, quicksand
		case 7: case 24: case 28: case 37: case 38: case 40: case 42: case 44: case 51: case 56: case 58: return 14; // obstacles
		case 57: return 15;                                  // statue
		case 50: case 53: return 17;                         // pottery jar, NPC in cage and falling rocks
		case 59: case 62: case 63: return 18;                // dogs
		case 23: case 49: case 52: return 28;                // effects, fire chains, roll platform
		}
		return -1; // zones, triggers, spawn points, rope nodes, portals
	}

	//////////////////////////////////////////////////////////////////////////
	// Frame
	//////////////////////////////////////////////////////////////////////////

	void Game_Update()
	{
		if (s_isGamePaused)
			return;
		// This compares the frame's dt with the nominal 40 ms and caps the result at 2.0. For
		// example, a dt of 60 gives 384 (1.5).
		s_velocityRate = Math_Min((s_game_frameDT << 8) / NOMINAL_FRAME_DT, 512);
		if (InCinemitic())
		{
			// During a cinematic the keys are cleared every frame, so no input reaches the actors.
			ResetKey();
			Cinematic_Update();
		}
		if (s_viewType == 1)
			PathGrid_Update();
		Actor.ActorLists_UpdateAll();
		// dynamic rows are only written (Actor.CreateDynamicActor) and cleared (Actor.Remove), never read: reuse the
		// slots, so that the spawn points and throwers of a long level do not run past the end
		if (_entityRowDataCount > _entitiesRowData.length - 64)
			_entityRowDataCount = _entitiesRowData.length - 400;
		Actor.UpdateCamera();
		UpdateScreen();
		// the potion's music (6) plays once: then the level's music again
		if (Sound.Snd_GetCurrentSoundIndex(0) == 6 && !Sound.Snd_IsPlaying(0))
			PlayMusic(s_levelSettings[3], true);
		if (s_boneDisplayFrameCount > 0)
			s_boneDisplayFrameCount--;
		// game over (2), or level end (3) once the hero (or the boat) has walked to the exit, in x and y:
		// close the screen, then load
		Actor hero = Actor.s_crtHero, exit = hero.m_linkActor;
		// && binds tighter than ||. Game over closes the screen at once; level end waits until the
		// hero is near the exit, or there is no exit.
		if (s_gameState == 2 || s_gameState == 3 && (exit == null || Math_Abs(exit.m_px - hero.m_px) < 16 && Math_Abs(exit.m_py - hero.m_py) < 16))
		{
			// The fade advances one step each frame until the screen is fully black; only then is
			// the level loaded.
			if (s_scrBlackStep < SCR_BLACK_MAX)
				CloseScreen(0);
			else if (s_gameState == 3)
				Level_Load((s_crtLevel + 1) % LEVEL_COUNT, false);
			else if (Actor.s_heroLife > 0)
			{
				// one life fewer: back to this level's checkpoint, else to its beginning
				Actor.s_heroLife--;
				// The checkpoint is used only when the saved level is this one.
				Level_Load(s_crtLevel, Mem_GetByte(s_recordData, 27) == s_crtLevel);
			}
			else
			{
				// no life left: a new game from the beginning of the level
				Actor.s_heroLife = 3;
				Level_Load(s_crtLevel, false);
			}
		}
	}

	// The path finder's grid (Actor.s_pGridData, 35 x 25 cells): the tiles from the camera's tile on,
	// 1 where walls (2) and water (9) block, as Actor.PathFinding reads it (its origin s_camX / 32: a camera that
	// shakes at the map's edge is at -1 to -10)
	static void PathGrid_Update()
	{
		int x0 = Actor.s_camX / 32, y0 = Actor.s_camY / 32;
		for (int y = 0; y < 25; y++)
			for (int x = 0; x < 35; x++)
			{
				int tx = x0 + x, ty = y0 + y;
				// Tiles to the right of or below the map count as walls.
				int phy = tx < s_mapTileCountWidth && ty < s_mapTileCountHeight ? s_phyLayerData[ty * s_mapTileCountWidth + tx] : 2;
				Actor.s_pGridData[y * 35 + x] = (byte)(phy == 2 || phy == 9 ? 1 : 0);
			}
	}

	void Game_Paint()
	{
		Graphics gr = g_2;
		// The full 800 x 480 clip lets Tileset_Draw cover every visible tile.
		gr.setClip(0, 0, 800, 480);
		gr.setColor(0x80b0ff);
		gr.fillRect(0, 0, 800, 480);
		for (int layer = 1; layer < 5; layer++)
			if ((LEVEL_MAP_MASK[s_crtLevel] & (1L << layer)) != 0)
				AnimationPlayer.Tileset_Draw(layer);
		// The draw order is: actors behind the shadows, the shadows, the actors, the interface,
		// and then the fade on top.
		Actor.ActorLists_DrawActorBeforeShadow();
		Actor.ActorLists_DrawShadow();
		Actor.ActorLists_DrawAll();
		DrawInterface(gr);
		if (s_scrBlackStep > 0)
		{
			// the screen closes from the top and the bottom
			int h = 240 * s_scrBlackStep / SCR_BLACK_MAX;
			gr.setColor(0);
			gr.fillRect(0, 0, 800, h);
			gr.fillRect(0, 480 - h, 800, h);
		}
	}

	static void DrawInterface(Graphics gr)
	{
		for (int i = 0; i < 5; i++)
		{
			gr.setColor(i < Actor.s_heroHP ? 0xe02020 : 0x603030);
			gr.fillRect(20 + i * 26, 16, 22, 22);
		}
		if (s_interfaceHpIcon != null)
		{
			// The icon sits on the box of the HP point just lost.
			s_interfaceHpIcon.SetPos(20 + s_heroOldHp * 26, 16);
			s_interfaceHpIcon.Update(s_game_frameDT);
			s_interfaceHpIcon.Render();
			// The icon is dropped once its anim ends, which also stops it being drawn.
			if (s_interfaceHpIcon.IsAnimOver())
				s_interfaceHpIcon = null;
		}
		if (s_boneDisplayFrameCount > 0)
			for (int i = 0; i < 3; i++)
				if (s_interfaceBoneIcon[i] != null)
				{
					s_interfaceBoneIcon[i].Update(s_game_frameDT);
					s_interfaceBoneIcon[i].Render();
				}
		if (Actor.s_DoorOpen && Actor.s_iDoorOpenedMaxTime > 0)
		{
			// the time a lever's door stays open
			gr.setColor(0xffffff);
			gr.drawRect(300, 16, 200, 12);
			gr.setColor(0xf85200);
			// The full time fills the 199 pixels inside the frame.
			gr.fillRect(301, 17, 199 * Actor.s_iDoorOpenedTime / Actor.s_iDoorOpenedMaxTime, 11);
		}
		if (Actor.s_crtHero.CheckExFlag(128) && s_heroInvicibleLen > 0)
		{
			// the time the potion has left
			gr.setColor(0xffffff);
			gr.drawRect(300, 32, 200, 12);
			gr.setColor(0x30c0f0);
			gr.fillRect(301, 33, 199 * Actor.s_crtHero.m_frameInvicibleCount / s_heroInvicibleLen, 11);
		}
		s_interfacePlayerGold.Update(s_game_frameDT);
		s_interfacePlayerGold.Render();
		gr.setColor(0xffffff);
		gr.drawString("Gold " + Actor.s_heroGold + "  Bags " + Actor.s_heroCoinBag + "  Bones " + Actor.s_heroBone
				+ "  Swords " + Actor.s_heroSword + "  Lives " + Actor.s_heroLife,
				780, 80, Graphics.TOP | Graphics.RIGHT); // below the gold icon
		if (s_isGamePaused)
			gr.drawString("PAUSE", 400, 240, Graphics.TOP | Graphics.HCENTER);
	}

	//////////////////////////////////////////////////////////////////////////
	// Screen fades
	//////////////////////////////////////////////////////////////////////////

	// frames: how long the fade takes (0: 10 frames, at most SCR_BLACK_MAX), so that a fade of 10 frames (the portal's)
	// stays closed enough (s_scrBlackStep above 15) for a frame or two, while Actor cuts the camera behind it
	static void CloseScreen(int frames)
	{
		// The speed is 20 / frames steps a frame, at least 1. For example, 4 frames give 5 a step,
		// while 30 frames give 1, so the fade takes 20 frames.
		s_scrBlackSpeed = Math_Max(1, SCR_BLACK_MAX / (frames > 0 ? frames : 10));
	}

	static void OpenScreen(int frames)
	{
		s_scrBlackSpeed = -Math_Max(1, SCR_BLACK_MAX / (frames > 0 ? frames : 10));
	}

	static void UpdateScreen()
	{
		// The step is clamped to 0-SCR_BLACK_MAX. The state is 1 when fully black and 0 when fully
		// open; in between it keeps its last value.
		s_scrBlackStep = Math_Max(0, Math_Min(SCR_BLACK_MAX, s_scrBlackStep + s_scrBlackSpeed));
		if (s_scrBlackStep == SCR_BLACK_MAX)
			s_scrBlackState = 1;
		else if (s_scrBlackStep == 0)
		{
			s_scrBlackState = 0;
			s_scrBlackType = 0;
		}
	}

	//////////////////////////////////////////////////////////////////////////
	// Events and cinematics
	//////////////////////////////////////////////////////////////////////////

	static void StartEvent(short id)
	{
		// Every event row with this id runs, in file order. Actions other than 0-3 do nothing.
		for (int i = 0; i < s_events.length; i++)
		{
			short[] ev = s_events[i];
			if (ev[0] != id)
				continue;
			Actor actor = Actor.GetActorByID(ev[2], true);
			switch (ev[1])
			{
			case 0:
				if (actor != null)
					actor.SetActive();
				break;
			case 1:
				if (actor != null)
					actor.Remove();
				break;
			case 2:
				if (actor != null)
					actor.StateMachineChangeState(0, ev[3], 0);
				break;
			case 3:
				// Value 3 gives the number of frames for the fade.
				OpenScreen(ev[3]);
				break;
			}
		}
	}

	static void StartGeneralEvent(short id)
	{
		StartEvent(id);
	}

	static int GetCinematicIndex(short eventId)
	{
		for (int i = 0; i < s_cinematicsEventId.length; i++)
			if (s_cinematicsEventId[i] == eventId)
				return i;
		return -1;
	}

	static void StartCinemitic(int index)
	{
		s_crtCinematic = index;
		// Status bit 0 means playing. When the cinematic ends, bit 0 is cleared and bit 2 is set.
		_cinematicsFrameTime[index] = 0;
		_cinematicsStatus[index] |= 0x1;
		Actor.clearKeys();
	}

	static boolean InCinemitic()
	{
		return s_crtCinematic >= 0;
	}

	static void Cinematic_Update()
	{
		int index = s_crtCinematic;
		int time = _cinematicsFrameTime[index] += s_game_frameDT;
		// The cinematic ends in the first frame in which its time has reached the end of every
		// step.
		boolean over = true;
		for (int i = 0; i < s_cinematics.length; i++)
		{
			short[] step = s_cinematics[i];
			if (step[0] != s_cinematicsEventId[index])
				continue;
			if (time < step[2])
				over = false;
			Actor actor = Actor.GetActorByID(step[3], true);
			// A step acts from its start time up to and including the frame that passes its end.
			if (actor == null || time < step[1] || time - s_game_frameDT >= step[2])
				continue;
			// move the actor towards its target over the rest of the step
			int left = Math_Max(step[2] - time, 0) + s_game_frameDT;
			// Targets are in whole units, while positions have 8 fraction bits.
			int tx = Math_IntToFixedPoint(step[5]), ty = Math_IntToFixedPoint(step[6]);
			actor.SetPos(actor.m_x + (tx - actor.m_x) * s_game_frameDT / left, actor.m_y + (ty - actor.m_y) * s_game_frameDT / left);
			// The anim is set only when it changes, so it does not restart every frame.
			if (actor.m_animationPlayer != null && actor.m_animationPlayer.GetAnim() != step[4])
				actor.m_animationPlayer.SetAnim(step[4], -1);
		}
		if (over)
		{
			_cinematicsStatus[index] = (_cinematicsStatus[index] & ~0x1) | 0x4;
			s_crtCinematic = -1;
		}
	}

	//////////////////////////////////////////////////////////////////////////
	// Drawing helpers
	//////////////////////////////////////////////////////////////////////////

	static void DrawAFrame_FixedPoint(int sprite, int anim, int aframe, int x, int y, int flags)
	{
		s_gameSprites[sprite].PaintAFrame(g_2, anim, aframe, Math_FixedPointToInt(x) - Actor.s_camX, Math_FixedPointToInt(y) - Actor.s_camY, flags);
	}

	// Turns an image by angle (Math_Angle360 a turn; counter-clockwise on screen, so a stone rolling right turns by
	// a falling angle) around the point (cx, cy); origin gets the x, y of the result relative to the source, and its
	// w, h; the corners of the result are transparent
	static int[] RotateImage(int[] rgb, int w, int h, int cx, int cy, int angle, int[] origin)
	{
		int cos = Math_Cos(angle), sin = Math_Sin(angle);
		// This is the distance from (cx, cy) to the farthest corner, plus 1. A square of side 2r
		// then holds the image at any angle.
		int r = Math_Sqrt(Math_Max(cx * cx, (w - cx) * (w - cx)) + Math_Max(cy * cy, (h - cy) * (h - cy))) + 1;
		int size = r << 1;
		int[] out = new int[size * size];
		for (int y = 0; y < size; y++)
			for (int x = 0; x < size; x++)
			{
				// the source pixel under the centre of (x, y), from offsets in half pixels
				int dx = 2 * (x - r) + 1, dy = 2 * (y - r) + 1;
				// The offsets are in half pixels and the sine table is scaled by 256, so the sum
				// is in 1/512 pixels, and the shift applies to the whole sum. For example, angle 0
				// with x = r gives sx = cx.
				int sx = (cx << 9) + dx * cos - dy * sin >> 9;
				int sy = (cy << 9) + dx * sin + dy * cos >> 9;
				// Pixels that map outside the source stay 0.
				if (sx >= 0 && sx < w && sy >= 0 && sy < h)
					out[y * size + x] = rgb[sy * w + sx];
			}
		origin[0] = cx - r;
		origin[1] = cy - r;
		origin[2] = size;
		origin[3] = size;
		return out;
	}

	static void DisableBlur()
	{
	}

	//////////////////////////////////////////////////////////////////////////
	// Sound
	//////////////////////////////////////////////////////////////////////////

	static void PlaySound(int id)
	{
		Sound.Snd_Play(id, Sound.SOUND_TYPE_SOUND, 1);
	}

	static void PlayMusic(int id, boolean loop)
	{
		// a looping music that plays already (a level loaded again) goes on: MicroEmulator's player, started again as
		// its loop wraps, waits for Java Sound's sequencer for good
		if (loop && id == Sound.Snd_GetCurrentSoundIndex(0) && Sound.Snd_IsPlaying(0))
			return;
		Sound.Snd_Play(id, 0, loop ? -1 : 1);
	}
}
