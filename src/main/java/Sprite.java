import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Sprite: frames (blank placeholders), animations (lists of aframes), palettes.
// Read from the resource "/spr<index>.txt", one command a line ('#' starts a comment):
//   p RRGGBB ...                      the colour of each palette (hex)
//   f x y w h [ax ay aw ah]           a frame: its image rect from the anchor, which is also its body rect (rect 0),
//                                     and its attack rect (rect 1, empty when left out)
//   a frame ox oy ms [frame ox oy ms ...]   an animation: its aframes (frame, offset from the anchor, time in ms)
//   r n                               n more animations that play the aframes of the previous one
final class Sprite
{
	int _bs_flags;
	// 8 ints a frame: image/body rect x, y, w, h, attack rect x, y, w, h
	int[] _frames = new int[64];
	int _nbFrames;
	// 4 ints an aframe: frame, ox, oy, time (ms)
	int[] _aframes = new int[64];
	int _nbAFrames;
	int[] _anims_af_start = new int[16];
	int[] _anims_af_count = new int[16];
	int _nbAnims;
	// ARGB of each palette
	int[] _pal = new int[0];
	int _crtPal;
	int _crtMMapping = -1;

	/**
	 * Returns null on any exception: a missing resource (getResourceAsStream gives null, so read
	 * throws), a number that does not parse, or an 'r' line before any 'a' line.
	 */
	static Sprite Load(int index)
	{
		Sprite s = new Sprite();
		try
		{
			InputStream in = Sprite.class.getResourceAsStream("/spr" + index + ".txt");
			StringBuffer line = new StringBuffer();
			// Each byte becomes one char, with no charset decoding. A last line without '\n' is
			// still parsed at -1, and a trailing '\r' goes with trim.
			for (int c = in.read(); ; c = in.read())
			{
				if (c == '\n' || c == -1)
				{
					s.ParseLine(line.toString());
					line.setLength(0);
					if (c == -1)
						break;
				}
				else
					line.append((char)c);
			}
			in.close();
		}
		catch (Exception ex)
		{
			return null;
		}
		// Set only when the load succeeds.
		s._bs_flags = 0x8000;
		return s;
	}

	private void ParseLine(String line)
	{
		int cut = line.indexOf('#');
		if (cut >= 0)
			line = line.substring(0, cut);
		line = line.trim();
		if (line.length() == 0)
			return;
		char cmd = line.charAt(0);
		// At most len / 2 + 1 numbers fit in a line. The + 8 lets an 'f' line with 4 values still
		// copy 8, so its missing attack rect reads 0, 0, 0, 0.
		int[] v = new int[line.length() / 2 + 8];
		int n = 0;
		for (int i = 1, len = line.length(); i < len; )
		{
			while (i < len && line.charAt(i) <= ' ')
				i++;
			int j = i;
			while (j < len && line.charAt(j) > ' ')
				j++;
			if (j > i)
				v[n++] = Integer.parseInt(line.substring(i, j), cmd == 'p' ? 16 : 10);
			i = j;
		}
		if (cmd == 'p')
		{
			// A later 'p' line replaces every palette.
			_pal = new int[n];
			for (int i = 0; i < n; i++)
				_pal[i] = 0xFF000000 | v[i];
		}
		else if (cmd == 'f')
		{
			_frames = Grow(_frames, (_nbFrames + 1) * 8);
			System.arraycopy(v, 0, _frames, _nbFrames++ * 8, 8);
		}
		else if (cmd == 'a')
		{
			AddAnim(_nbAFrames, n / 4);
			_aframes = Grow(_aframes, _nbAFrames * 4 + n);
			System.arraycopy(v, 0, _aframes, _nbAFrames * 4, n);
			_nbAFrames += n / 4;
		}
		else if (cmd == 'r')
		{
			for (int i = 0; i < v[0]; i++)
				AddAnim(_anims_af_start[_nbAnims - 1], _anims_af_count[_nbAnims - 1]);
		}
	}

	private void AddAnim(int start, int count)
	{
		if (_nbAnims == _anims_af_start.length)
		{
			_anims_af_start = Grow(_anims_af_start, _nbAnims * 2);
			_anims_af_count = Grow(_anims_af_count, _nbAnims * 2);
		}
		_anims_af_start[_nbAnims] = start;
		_anims_af_count[_nbAnims++] = count;
	}

	private static int[] Grow(int[] array, int size)
	{
		if (size <= array.length)
			return array;
		// The array at least doubles, so adding items one at a time copies rarely.
		int[] bigger = new int[Math.max(size, array.length * 2)];
		System.arraycopy(array, 0, bigger, 0, array.length);
		return bigger;
	}

	//////////////////////////////////////////////////////////////////////////
	// Frames and aframes
	//////////////////////////////////////////////////////////////////////////

	// rect 0 (body) or 1 (attack) of the aframe's frame as x, y, w, h from the anchor, mirrored by the flip flags
	// (bit 0: x, bit 1: y); the aframe's offset is not added. An empty rect is 0, 0, 0, 0.
	void GetAFrameRect(int anim, int aframe, int rectIndex, int[] out, int flags)
	{
		int f = _aframes[(_anims_af_start[anim] + aframe) * 4] * 8 + rectIndex * 4;
		int w = _frames[f + 2], h = _frames[f + 3];
		// Mirroring maps x to -x - w. For example, x -4, w 10 (covering -4..6) becomes -6..4. An
		// empty rect stays 0, 0, 0, 0.
		out[0] = (flags & 1) != 0 ? -_frames[f] - w : _frames[f];
		out[1] = (flags & 2) != 0 ? -_frames[f + 1] - h : _frames[f + 1];
		out[2] = w;
		out[3] = h;
	}

	// aframe: index in the sprite's list of aframes (_anims_af_start[anim] + aframe of the anim)
	int GetAFramesOX(int aframe)
	{
		// This takes an index into the sprite's whole aframe list, unlike GetAnimFrame, which
		// takes an anim and an aframe within it.
		return _aframes[aframe * 4 + 1];
	}

	int GetAFramesOY(int aframe)
	{
		return _aframes[aframe * 4 + 2];
	}

	int GetAFramesOY(int anim, int aframe)
	{
		return GetAFramesOY(_anims_af_start[anim] + aframe);
	}

	int GetAnimFrame(int anim, int aframe)
	{
		return _aframes[(_anims_af_start[anim] + aframe) * 4];
	}

	int GetFrameWidth(int frame)
	{
		return _frames[frame * 8 + 2];
	}

	int GetFrameHeight(int frame)
	{
		return _frames[frame * 8 + 3];
	}

	// the frame's pixels (ARGB, w * h): the placeholder's colour everywhere
	int[] GetFrameRGB(int frame)
	{
		int[] rgb = new int[GetFrameWidth(frame) * GetFrameHeight(frame)];
		int color = GetColor();
		for (int i = 0; i < rgb.length; i++)
			rgb[i] = color;
		return rgb;
	}

	//////////////////////////////////////////////////////////////////////////
	// Paint
	//////////////////////////////////////////////////////////////////////////

	// paints the frame with its anchor at x, y; flags bit 0 flips x, bit 1 flips y.
	// Sprite effect 11 of the engine scales it around the anchor by the percentage in its param 1.
	void PaintFrame(Graphics gr, int frame, int x, int y, int flags)
	{
		int f = frame * 8;
		int w = _frames[f + 2], h = _frames[f + 3];
		int fx = (flags & 1) != 0 ? -_frames[f] - w : _frames[f];
		int fy = (flags & 2) != 0 ? -_frames[f + 1] - h : _frames[f + 1];
		if ((Engine.s_PFX_type & (1 << 11)) != 0)
		{
			int scale = Engine.s_PFX_params[11][1];
			// Integer division truncates toward zero. For example, at 150 a width of 10 becomes 15
			// and an x of -5 becomes -7.
			fx = fx * scale / 100;
			fy = fy * scale / 100;
			w = w * scale / 100;
			h = h * scale / 100;
		}
		int color = GetColor();
		int alpha = color >>> 24;
		// Alpha 0 paints nothing. Only alpha 255 takes the fillRect path.
		if (alpha == 0xFF)
		{
			gr.setColor(color);
			gr.fillRect(x + fx, y + fy, w, h);
		}
		else if (alpha != 0 && w > 0 && h > 0)
		{
			// through an image: MicroEmulator's drawRGB neither blends nor clips
			int[] rgb = new int[w * h];
			for (int i = 0; i < rgb.length; i++)
				rgb[i] = color;
			gr.drawImage(Image.createRGBImage(rgb, w, h, true), x + fx, y + fy, 0);
		}
	}

	void PaintAFrame(Graphics gr, int anim, int aframe, int x, int y, int flags)
	{
		int af = (_anims_af_start[anim] + aframe) * 4;
		int ox = _aframes[af + 1], oy = _aframes[af + 2];
		PaintFrame(gr, _aframes[af], x + ((flags & 1) != 0 ? -ox : ox), y + ((flags & 2) != 0 ? -oy : oy), flags);
	}

	//////////////////////////////////////////////////////////////////////////
	// Palettes and colour mappings
	//////////////////////////////////////////////////////////////////////////

	int GetCurrentPalette()
	{
		return _crtPal;
	}

	void SetCurrentPalette(int palette)
	{
		_crtPal = palette;
	}

	void ModifyPaletteAlpha(int palette, int alpha)
	{
		// alpha must be 0-255, since higher bits fall off the int.
		_pal[palette] = alpha << 24 | _pal[palette] & 0xFFFFFF;
	}

	// -1: none; mapping n turns the colour's channels n + 1 times (r, g, b to g, b, r)
	void SetCurrentMMapping(int mapping)
	{
		_crtMMapping = mapping;
	}

	private int GetColor()
	{
		int color = _pal[_crtPal];
		for (int i = _crtMMapping; i >= 0; i--)
			color = color & 0xFF000000 | color << 8 & 0xFFFF00 | color >> 16 & 0xFF;
		return color;
	}
}
