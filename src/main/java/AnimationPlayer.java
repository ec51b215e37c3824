import javax.microedition.lcdui.Graphics;

// Animation player: plays one animation of a sprite; also keeps the tile layers 1-4 (blank 32 x 32 tiles).
final class AnimationPlayer
{
	Sprite m_sprite;
	int posX;
	int posY;
	// bit 0: flip x, bit 1: flip y
	int curFlags;
	private int m_anim = -1;
	private int m_frame;
	private int m_time;
	// loops left, -1: for ever
	private int m_loops;
	private boolean m_over;

	AnimationPlayer()
	{
	}

	AnimationPlayer(Sprite sprite, int x, int y)
	{
		m_sprite = sprite;
		posX = x;
		posY = y;
	}

	void SetSprite(Sprite sprite)
	{
		m_sprite = sprite;
	}

	Sprite GetSprite()
	{
		return m_sprite;
	}

	// a new anim starts at its first aframe; the anim already playing goes on (set -1 first to restart it).
	// loops: times to play it, -1 for ever
	void SetAnim(int anim, int loops)
	{
		m_loops = loops;
		// Only the loop count changes when the anim is already playing, so calling this every
		// frame does not restart it.
		if (anim == m_anim)
			return;
		m_anim = anim;
		SetFrame(0);
	}

	int GetAnim()
	{
		return m_anim;
	}

	void SetFrame(int frame)
	{
		m_frame = frame;
		m_time = 0;
		m_over = false;
	}

	int GetFrame()
	{
		return m_frame;
	}

	int GetNbFrame()
	{
		return m_sprite._anims_af_count[m_anim];
	}

	// the last loop has played its last aframe to its end (also true with no anim)
	boolean IsAnimOver()
	{
		return m_anim < 0 || m_over;
	}

	void SetPos(int x, int y)
	{
		posX = x;
		posY = y;
	}

	// advances the aframes by their time (ms); an aframe of time 0 holds
	void Update(int dt)
	{
		if (m_anim < 0 || m_over)
			return;
		m_time += dt;
		int start = m_sprite._anims_af_start[m_anim];
		int time;
		// Each aframe takes four values and the fourth is its time. A large dt can step past
		// several aframes in one call, and an aframe of time 0 stops the loop.
		while ((time = m_sprite._aframes[(start + m_frame) * 4 + 3]) > 0 && m_time >= time)
		{
			m_time -= time;
			if (++m_frame < GetNbFrame())
				continue;
			// A loop count of 0 or 1 both play the anim once, since --m_loops is then no longer
			// above 0.
			if (m_loops < 0 || --m_loops > 0)
				m_frame = 0;
			else
			{
				// The player stays on the last aframe, so Render keeps drawing it after the end.
				m_frame--;
				m_loops = 0;
				m_over = true;
				return;
			}
		}
	}

	void Render()
	{
		if (m_anim >= 0)
			m_sprite.PaintAFrame(Engine.g_2, m_anim, m_frame, posX, posY, curFlags);
	}

	//////////////////////////////////////////////////////////////////////////
	// Tile layers 1-4
	//////////////////////////////////////////////////////////////////////////

	private static final int[] TILE_COLOR = {0, 0x5d6b7a, 0x7a5a3a, 0x4f7a34, 0x8a8070};
	private static int[] s_tileCamX = new int[5];
	private static int[] s_tileCamY = new int[5];
	private static int[] s_tileCountW = new int[5];
	private static int[] s_tileCountH = new int[5];
	private static byte[][] s_tiles = new byte[5][];

	static void Tileset_SetCamera(int layer, int x, int y)
	{
		s_tileCamX[layer] = x;
		s_tileCamY[layer] = y;
	}

	// tiles: tilesW * tilesH bytes, row by row; 0 is an empty tile
	static void Tileset_Init(int layer, int tilesW, int tilesH, byte[] tiles)
	{
		s_tileCountW[layer] = tilesW;
		s_tileCountH[layer] = tilesH;
		s_tiles[layer] = tiles;
	}

	// draws the layer's non-empty tiles in its camera on Engine.g_2 (inside the clip), one colour a layer
	static void Tileset_Draw(int layer)
	{
		Graphics gr = Engine.g_2;
		int camX = s_tileCamX[layer], camY = s_tileCamY[layer];
		// Tiles are 32 pixels: the shift divides by 32, and the clamp drops the tiles left of or
		// above the map.
		int x0 = Math.max(0, (camX + gr.getClipX()) >> 5);
		int y0 = Math.max(0, (camY + gr.getClipY()) >> 5);
		// Adding 31 rounds up, so a tile only partly inside the clip is still drawn. For example,
		// camera 10 and a clip right edge of 800 give (810 + 31) >> 5 = 26 tiles.
		int x1 = Math.min(s_tileCountW[layer], (camX + gr.getClipX() + gr.getClipWidth() + 31) >> 5);
		int y1 = Math.min(s_tileCountH[layer], (camY + gr.getClipY() + gr.getClipHeight() + 31) >> 5);
		gr.setColor(TILE_COLOR[layer]);
		for (int ty = y0; ty < y1; ty++)
			for (int tx = x0; tx < x1; tx++)
				if (s_tiles[layer][ty * s_tileCountW[layer] + tx] != 0)
					gr.fillRect((tx << 5) - camX, (ty << 5) - camY, 32, 32);
	}
}
