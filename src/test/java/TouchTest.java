/*
 * Sends pointer events to an Engine subclass and reads the result through Engine's static key
 * queries and ScreenLayout's status fields: the 3x3 D-pad maps each cell to a key, A and B act as
 * keys 5 and 1, and Home calls Game_TogglePause, here counted through an override.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class TouchTest {
    @BeforeClass
    public static void setUp() {
        Emu.init();
    }

    // the centre of D-pad cell (row, col)
    private static int X(int col) { return ScreenLayout.DPadX + col * ScreenLayout.DPadW + ScreenLayout.DPadW / 2; }
    /**
     * Hitting the centre of a cell keeps the touch clear of its borders; column 2, for instance,
     * gives DPadX plus two and a half cell widths.
     */
    private static int Y(int row) { return ScreenLayout.DPadY + row * ScreenLayout.DPadH + ScreenLayout.DPadH / 2; }

    @Test
    public void pointerHoldsAndReleasesKeys() {
        final int[] toggles = new int[1];
        Engine canvas = new Engine(null, null) {
            void Game_TogglePause() { toggles[0]++; }
        };
        // Key state is static on Engine, so it is cleared of whatever earlier tests left in it.
        Engine.ResetKey();
        canvas.pointerPressed(X(0), Y(1));
        assertTrue(Engine.IsKeyDown(3));
        assertTrue(Engine.WasKeyPressed(3));
        // DPadStatus numbers the cells row * 3 + column + 1: row 1, column 0 gives 4, row 2,
        // column 2 gives 9, and 0 means no cell held.
        assertEquals(4, ScreenLayout.DPadStatus);
        // Dragging into another cell releases the old key and presses the new one in the same
        // event.
        canvas.pointerDragged(X(0), Y(0));
        assertFalse(Engine.IsKeyDown(3));
        assertTrue(Engine.WasKeyReleased(3));
        assertTrue(Engine.IsKeyDown(7));
        canvas.pointerDragged(X(2), Y(2));
        assertTrue(Engine.IsKeyDown(15));
        assertEquals(9, ScreenLayout.DPadStatus);
        canvas.pointerReleased(X(2), Y(2));
        assertFalse(Engine.IsKeyDown(15));
        assertEquals(0, ScreenLayout.DPadStatus);

        // With DPad_Use5 off, the centre cell gives no key 5; the A button below still does.
        ScreenLayout.DPad_Use5 = false;
        canvas.pointerPressed(X(1), Y(1));
        assertFalse(Engine.IsKeyDown(5));
        canvas.pointerReleased(X(1), Y(1));

        canvas.pointerPressed(ScreenLayout.DPadA_X + 5, ScreenLayout.DPadA_Y + 5);
        assertTrue(Engine.IsKeyDown(5));
        assertEquals(1, ScreenLayout.DPadAStatus);
        canvas.pointerReleased(ScreenLayout.DPadA_X + 5, ScreenLayout.DPadA_Y + 5);
        assertFalse(Engine.IsKeyDown(5));
        assertEquals(0, ScreenLayout.DPadAStatus);

        canvas.pointerPressed(ScreenLayout.DPadB_X + 5, ScreenLayout.DPadB_Y + 5);
        assertTrue(Engine.IsKeyDown(1));
        assertEquals(1, ScreenLayout.DPadBStatus);
        canvas.pointerReleased(ScreenLayout.DPadB_X + 5, ScreenLayout.DPadB_Y + 5);
        assertFalse(Engine.IsKeyDown(1));

        canvas.pointerPressed(ScreenLayout.DPadHome_X + 5, ScreenLayout.DPadHome_Y + 5);
        assertEquals(1, ScreenLayout.DPadHomeStatus);
        canvas.pointerReleased(ScreenLayout.DPadHome_X + 5, ScreenLayout.DPadHome_Y + 5);
        canvas.pointerPressed(ScreenLayout.DPadHome_X + 5, ScreenLayout.DPadHome_Y + 5);
        canvas.pointerReleased(ScreenLayout.DPadHome_X + 5, ScreenLayout.DPadHome_Y + 5);
        // Two separate press and release pairs on Home toggle the pause twice, and Home's status
        // returns to 0 after the release.
        assertEquals(2, toggles[0]);
        assertEquals(0, ScreenLayout.DPadHomeStatus);
    }
}
