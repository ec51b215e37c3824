/*
 * Checks Engine's helpers: fixed-point arithmetic with 8 fraction bits and trigonometry where 256
 * stands for 1.0. It also covers segment and rectangle intersection, reading numbered pack
 * entries, and byte packing with a record-store round trip. Emu.init runs once before the tests so
 * that the pack and record-store calls have an emulator behind them.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;

import org.junit.BeforeClass;
import org.junit.Test;

public class EngineTest {
    @BeforeClass
    public static void setUp() {
        Emu.init();
    }

    @Test
    public void fixedPointMathsAndTrigonometry() {
        // 3 becomes 768, and -384 is -1.5, which comes back as -2, so conversion rounds toward
        // negative infinity; 1.5 × 1.0 is 384, -0.75 × 0.5 is -96, and 1.5 / 0.5 is 768.
        assertEquals(3 << 8, Engine.Math_IntToFixedPoint(3));
        assertEquals(-2, Engine.Math_FixedPointToInt(-384));
        assertEquals(384, Engine.Math_FixedPoint_Multiply(256 + 128, 256));
        assertEquals(-96, Engine.Math_FixedPoint_Multiply(-192, 128));
        assertEquals(768, Engine.Math_FixedPoint_Divide(384, 128));
        // The integer square root is rounded down, so 150 gives 12, and the largest int gives
        // 46340.
        assertEquals(12, Engine.Math_Sqrt(150));
        assertEquals(46340, Engine.Math_Sqrt(Integer.MAX_VALUE));
        assertEquals(256, Engine.Math_Cos(Engine.Math_DegreeToFixedPointAngle(0)));
        assertEquals(256, Engine.Math_Sin(Engine.Math_DegreeToFixedPointAngle(90)));
        assertEquals(-256, Engine.Math_Cos(Engine.Math_DegreeToFixedPointAngle(180)));
        // sin 45° is about 0.7071, which is 181 at scale 256, checked within 1.
        assertEquals(181, Engine.Math_Sin(Engine.Math_DegreeToFixedPointAngle(45)), 1);
        // Math_Atan takes x then y: (0, 500) points along +y, which is 90°, and (-3, 0) along -x,
        // which is 180°.
        assertEquals(Engine.Math_DegreeToFixedPointAngle(90), Engine.Math_Atan(0, 500));
        assertEquals(Engine.Math_DegreeToFixedPointAngle(180), Engine.Math_Atan(-3, 0));
        // The vector (-40, -30) has length 50, so cos is -0.8 and sin is -0.6, which are about
        // -204 and -154 at scale 256.
        int a = Engine.Math_Atan(Engine.Math_IntToFixedPoint(-40), Engine.Math_IntToFixedPoint(-30));
        assertEquals(-204, Engine.Math_FixedPoint_Multiply(256, Engine.Math_Cos(a)), 3);
        assertEquals(-154, Engine.Math_FixedPoint_Multiply(256, Engine.Math_Sin(a)), 3);
        assertEquals(Engine.Math_Angle360, Engine.Math_DegreeToFixedPointAngle(360));
        // The indices order the values ascending: -1 at index 2, 5 at 0, 7 at 3 and 9 at 1.
        assertArrayEquals(new int[] {2, 0, 3, 1}, Engine.Math_QuickSortIndices(new int[] {5, 9, -1, 7}));
        for (int i = 0; i < 100; i++) {
            // The upper bound is exclusive, so only 3, 4 and 5 come back.
            int r = Engine.Math_Rand(3, 6);
            assertTrue(r >= 3 && r < 6);
        }
    }

    @Test
    public void segmentAndRectangleIntersections() {
        // Crossing diagonals give 1 and disjoint segments give 0; collinear segments give 1 only
        // when they overlap, as 0–4 with 3–9 does and 0–4 with 5–9 does not.
        assertEquals(1, Engine.Math_SegmentIntersect(0, 0, 10, 10, 0, 10, 10, 0));
        assertEquals(0, Engine.Math_SegmentIntersect(0, 0, 4, 4, 0, 10, 10, 7));
        assertEquals(0, Engine.Math_SegmentIntersect(0, 0, 4, 0, 5, 0, 9, 0));
        assertEquals(1, Engine.Math_SegmentIntersect(0, 0, 4, 0, 3, 0, 9, 0));
        // A line through the box gives nonzero, and so does one lying wholly inside it; a line
        // entirely at negative y, above the box, gives 0.
        assertTrue(Engine.Math_FixedPoint_LineRectangleIntersect(-10, 5, 30, 5, 0, 0, 10, 10) != 0);
        assertTrue(Engine.Math_FixedPoint_LineRectangleIntersect(2, 2, 3, 3, 0, 0, 10, 10) != 0);
        assertEquals(0, Engine.Math_FixedPoint_LineRectangleIntersect(-10, -5, 30, -1, 0, 0, 10, 10));
    }

    @Test
    public void packReaderReadsNumberedEntries() {
        Engine.Pack_Open("/snd.pak");
        // Entries are read by index between Pack_Open and Pack_Close.
        byte[] music = Engine.Pack_ReadData(0), effect = Engine.Pack_ReadData(14);
        Engine.Pack_Close();
        assertEquals("MThd", new String(music, 0, 4));
        assertEquals("MThd", new String(effect, 0, 4));
        assertTrue(music.length > effect.length);
    }

    @Test
    public void soundPackHoldsMidiFiles() throws Exception {
        Engine.Pack_Open("/snd.pak");
        // Ids 0 to 6 hold at least 480 ticks each, and ids 7 to 14 hold fewer.
        for (int id = 0; id <= 14; id++) {
            Sequence s = MidiSystem.getSequence(new ByteArrayInputStream(Engine.Pack_ReadData(id)));
            assertTrue(id < 7 ? s.getTickLength() >= 480 : s.getTickLength() < 480);
        }
        Engine.Pack_Close();
    }

    @Test
    public void recordStoreRoundTrip() {
        // The store starts out absent under the in-memory record stores that Emu configures.
        assertNull(Engine.Rms_Read("EngineTest"));
        byte[] data = new byte[8];
        // A byte at 0, a short at 1 and an int at 3 fill 7 of the 8 bytes, and all three read back
        // signed.
        Engine.Mem_SetByte(data, 0, -1);
        Engine.Mem_SetShort(data, 1, -300);
        Engine.Mem_SetInt(data, 3, 0x12345678);
        Engine.Rms_Write("EngineTest", data);
        // The second write under the same name replaces the first, and -70000 lies outside the
        // short range.
        Engine.Mem_SetInt(data, 3, -70000);
        Engine.Rms_Write("EngineTest", data);
        byte[] read = Engine.Rms_Read("EngineTest");
        assertEquals(-1, Engine.Mem_GetByte(read, 0));
        assertEquals(-300, Engine.Mem_GetShort(read, 1));
        assertEquals(-70000, Engine.Mem_GetInt(read, 3));
    }
}
