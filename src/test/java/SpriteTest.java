/*
 * Loads all 29 sprites into the environment Emu.init builds, then checks sprite 1 through
 * animation 37: an AnimationPlayer steps it to its last frame, aframe rects are read plain and
 * flipped, and frames are painted into an off-screen Image to check single pixels. Each painting
 * test first points Engine.g_2 at the image's Graphics.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class SpriteTest {
    @BeforeClass
    public static void setUp() {
        Emu.init();
    }

    @Test
    public void playsAnAnimationAndReadsItsRects() {
        for (int i = 0; i < 29; i++)
            assertNotNull("sprite " + i, Sprite.Load(i));
        Sprite asterix = Sprite.Load(1);
        assertEquals(162, asterix._nbAnims);
        AnimationPlayer player = new AnimationPlayer(asterix, 100, 200);
        player.SetAnim(37, 1);
        int nb = player.GetNbFrame(), time = 0;
        assertTrue(nb > 1);
        while (!player.IsAnimOver()) {
            player.Update(20);
            time += 20;
        }
        assertEquals(nb - 1, player.GetFrame());
        // The animation must take at least 100 ms per frame step and end within a second; with
        // four frames, say, that needs at least 300 ms, or 15 updates of 20 ms.
        assertTrue(time >= 100 * (nb - 1) && time < 1000);

        // body rect: feet on the anchor, mirrored by a flip; the strike aframe holds an attack rect, the first none
        int[] body = new int[4], flipped = new int[4], att = new int[4];
        asterix.GetAFrameRect(37, 1, 0, body, 0);
        asterix.GetAFrameRect(37, 1, 0, flipped, 1);
        // y plus height equal to 0 puts the rect's bottom edge exactly on the anchor.
        assertEquals(0, body[1] + body[3]);
        // A flip mirrors x about the anchor: a rect spanning x to x+w becomes one spanning -(x+w)
        // to -x, with y, width and height unchanged.
        assertArrayEquals(new int[] {-body[0] - body[2], body[1], body[2], body[3]}, flipped);
        asterix.GetAFrameRect(37, 0, 1, att, 0);
        assertEquals(att[0], att[2]);
        asterix.GetAFrameRect(37, 1, 1, att, 0);
        assertTrue(att[0] != att[2] && att[0] > 0);
        asterix.GetAFrameRect(37, 1, 1, flipped, 1);
        assertEquals(-att[0] - att[2], flipped[0]);
        assertTrue(flipped[0] + flipped[2] < 0);
    }

    @Test
    public void paintsIntoAnImage() {
        Sprite asterix = Sprite.Load(1);
        Image image = Image.createImage(120, 100);
        Engine.g_2 = image.getGraphics();
        AnimationPlayer player = new AnimationPlayer(asterix, 60, 80);
        player.SetAnim(37, -1);
        player.SetFrame(1);
        // Flag 1 mirrors the frame, the same flip value passed to GetAFrameRect above.
        player.curFlags = 1;
        player.Render();
        // the strike frame reaches further in front: flipped, that is to the left of the anchor
        int[] rgb = new int[120 * 100];
        image.getRGB(rgb, 0, 120, 0, 0, 120, 100);
        // Pixels are indexed row * 120 + column, so this is row 70, 22 px left of the anchor at x
        // 60, where the flipped strike reaches; the same distance to the right, and row 81 just
        // below the feet at y 80, stay white.
        assertEquals(0xffe8c040, rgb[70 * 120 + 60 - 22]);
        assertEquals(0xffe8c040, rgb[79 * 120 + 60 + 17]);
        assertEquals(0xffffffff, rgb[70 * 120 + 60 + 22]);
        assertEquals(0xffffffff, rgb[81 * 120 + 60]);

        // palette with alpha 128 over white; effect 11 scales to 50% around the anchor
        image = Image.createImage(120, 100);
        Engine.g_2 = image.getGraphics();
        asterix.SetCurrentPalette(1);
        asterix.ModifyPaletteAlpha(1, 128);
        Engine.PFX_EnableEffect(11);
        Engine.PFX_SetParam(11, 1, 50);
        asterix.PaintFrame(Engine.g_2, 1, 60, 80, 0);
        // The effect is enabled on Engine, not on this sprite, so it is switched off before the
        // checks to keep it out of later painting.
        Engine.PFX_DisableAllSpriteEffects();
        image.getRGB(rgb, 0, 120, 0, 0, 120, 100);
        int inside = rgb[70 * 120 + 60];
        // A palette colour at alpha 128 over white lands about halfway to white: blue 0xbf blends
        // to about 0xdf, above 0xbf yet not white.
        assertTrue(inside != 0xffffffff && (inside & 0xff) > 0xbf);
        assertEquals(0xffffffff, rgb[40 * 120 + 60]);
        // ModifyPaletteAlpha(1, 128) shows up as the top byte 0x80 of the frame's ARGB pixels.
        assertArrayEquals(new int[] {0x80f7eabf, 0x80f7eabf}, new int[] {asterix.GetFrameRGB(1)[0], asterix.GetFrameRGB(1)[35]});
    }
}
