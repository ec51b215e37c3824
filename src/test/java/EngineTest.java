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
        assertEquals(3 << 8, e.Math_IntToFixedPoint(3));
        assertEquals(-2, e.Math_FixedPointToInt(-384));
        assertEquals(384, e.Math_FixedPoint_Multiply(256 + 128, 256));
        assertEquals(-96, e.Math_FixedPoint_Multiply(-192, 128));
        assertEquals(768, e.Math_FixedPoint_Divide(384, 128));
        assertEquals(12, e.Math_Sqrt(150));
        assertEquals(46340, e.Math_Sqrt(Integer.MAX_VALUE));
        assertEquals(256, e.Math_Cos(e.Math_DegreeToFixedPointAngle(0)));
        assertEquals(256, e.Math_Sin(e.Math_DegreeToFixedPointAngle(90)));
        assertEquals(-256, e.Math_Cos(e.Math_DegreeToFixedPointAngle(180)));
        assertEquals(181, e.Math_Sin(e.Math_DegreeToFixedPointAngle(45)), 1);
        assertEquals(e.Math_DegreeToFixedPointAngle(90), e.Math_Atan(0, 500));
        assertEquals(e.Math_DegreeToFixedPointAngle(180), e.Math_Atan(-3, 0));
        int a = e.Math_Atan(e.Math_IntToFixedPoint(-40), e.Math_IntToFixedPoint(-30));
        assertEquals(-204, e.Math_FixedPoint_Multiply(256, e.Math_Cos(a)), 3);
        assertEquals(-154, e.Math_FixedPoint_Multiply(256, e.Math_Sin(a)), 3);
        assertEquals(e.Math_Angle360, e.Math_DegreeToFixedPointAngle(360));
        assertArrayEquals(new int[] {2, 0, 3, 1}, e.Math_QuickSortIndices(new int[] {5, 9, -1, 7}));
        for (int i = 0; i < 100; i++) {
            int r = e.Math_Rand(3, 6);
            assertTrue(r >= 3 && r < 6);
        }
    }

    @Test
    public void segmentAndRectangleIntersections() {
        assertEquals(1, e.Math_SegmentIntersect(0, 0, 10, 10, 0, 10, 10, 0));
        assertEquals(0, e.Math_SegmentIntersect(0, 0, 4, 4, 0, 10, 10, 7));
        assertEquals(0, e.Math_SegmentIntersect(0, 0, 4, 0, 5, 0, 9, 0));
        assertEquals(1, e.Math_SegmentIntersect(0, 0, 4, 0, 3, 0, 9, 0));
        assertTrue(e.Math_FixedPoint_LineRectangleIntersect(-10, 5, 30, 5, 0, 0, 10, 10) != 0);
        assertTrue(e.Math_FixedPoint_LineRectangleIntersect(2, 2, 3, 3, 0, 0, 10, 10) != 0);
        assertEquals(0, e.Math_FixedPoint_LineRectangleIntersect(-10, -5, 30, -1, 0, 0, 10, 10));
    }

    @Test
    public void packReaderReadsNumberedEntries() {
        e.Pack_Open("/snd.pak");
        byte[] music = e.Pack_ReadData(0), effect = e.Pack_ReadData(14);
        e.Pack_Close();
        assertEquals("MThd", new String(music, 0, 4));
        assertEquals("MThd", new String(effect, 0, 4));
        assertTrue(music.length > effect.length);
    }

    @Test
    public void soundPackHoldsMidiFiles() throws Exception {
        e.Pack_Open("/snd.pak");
        for (int id = 0; id <= 14; id++) {
            Sequence s = MidiSystem.getSequence(new ByteArrayInputStream(e.Pack_ReadData(id)));
            assertTrue(id < 7 ? s.getTickLength() >= 480 : s.getTickLength() < 480);
        }
        e.Pack_Close();
    }

    @Test
    public void recordStoreRoundTrip() {
        assertNull(e.Rms_Read("EngineTest"));
        byte[] data = new byte[8];
        e.Mem_SetByte(data, 0, -1);
        e.Mem_SetShort(data, 1, -300);
        e.Mem_SetInt(data, 3, 0x12345678);
        e.Rms_Write("EngineTest", data);
        e.Mem_SetInt(data, 3, -70000);
        e.Rms_Write("EngineTest", data);
        byte[] read = e.Rms_Read("EngineTest");
        assertEquals(-1, e.Mem_GetByte(read, 0));
        assertEquals(-300, e.Mem_GetShort(read, 1));
        assertEquals(-70000, e.Mem_GetInt(read, 3));
    }
}
