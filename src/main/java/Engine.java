/*
 * Runs the game on its own thread at about one frame every 40 ms: each frame UpdateFrame passes
 * the elapsed time to the Game_Update hook, then repaint and serviceRepaints make paint run
 * Game_Paint and draw the touch buttons over it. Key and pointer callbacks arrive on the UI thread
 * and only set bit masks through the synchronized SetKey; the frame reads those masks and clears
 * the bits it saw. The static helpers (fixed-point maths, drawing on g_2, packs, record store,
 * big-endian byte access) share only g_2 with the loop, and g_2 is set at each paint.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

// The engine: canvas, frame loop, keys and touch controls, fixed-point maths (8 fraction bits),
// drawing helpers, packs, record store and byte array access. The game class Game extends it.
class Engine extends Canvas implements Runnable {
    /**
     * The Graphics of the latest paint, which the drawing helpers here and in the game draw on.
     */
    static Graphics g_2;
    /**
     * Milliseconds since the previous frame, as measured in run.
     */
    static int s_game_frameDT;
    static int s_game_currentFrameNB;

    /**
     * Target frame length in ms; run sleeps whatever part of it a frame leaves unused.
     */
    static final int FRAME_MS = 40;

    private Display m_display;
    private Thread m_thread;

    Engine(MIDlet midlet, Display display) {
        m_display = display;
    }

    void Init() {
        s_game_currentFrameNB = 0;
        ResetKey();
    }

    /**
     * Starts a loop thread only when none is set, so calling Resume twice does not run two loops.
     */
    void Resume() {
        m_display.setCurrent(this);
        setFullScreenMode(true);
        if (m_thread == null) {
            m_thread = new Thread(this);
            m_thread.start();
        }
    }

    void Pause() {
        // Clearing m_thread ends run at its next loop test; the next Resume then starts a new
        // thread.
        m_thread = null;
        Sound.Snd_StopAllSounds();
    }

    static void Quit() {
        ((Engine) GloftASTC.s_gameInstance).m_thread = null;
        GloftASTC.s_cMIDletInstance.notifyDestroyed();
    }

    // Hooks of the game class
    void Game_Update() {}

    void Game_Paint() {}

    void Game_TogglePause() {}

    public void run() {
        // Starting one frame back makes the first dt 40 rather than 0.
        long last = System.currentTimeMillis() - FRAME_MS;
        // Ends as soon as m_thread names another thread or null (Pause, Quit or a newer thread).
        while (m_thread == Thread.currentThread()) {
            long now = System.currentTimeMillis();
            UpdateFrame((int) (now - last));
            last = now;
            repaint();
            // Waits for paint to finish, so update and paint take turns on this thread's frames.
            serviceRepaints();
            // A frame of 15 ms sleeps 25; a frame of 55 ms does not sleep, and the next frame's dt
            // is about 55.
            long left = FRAME_MS - (System.currentTimeMillis() - now);
            if (left > 0) {
                try {
                    Thread.sleep(left);
                } catch (InterruptedException ex) {
                }
            }
        }
    }

    // One frame of the game; the keys pressed or released before it are spent by it
    void UpdateFrame(int dt) {
        s_game_frameDT = dt;
        s_game_currentFrameNB++;
        // Snapshot of the edge masks: only these bits are cleared afterwards, so a key pressed on
        // the UI thread during Game_Update keeps its edge for the next frame.
        int pressed = s_keyPressed, released = s_keyReleased;
        Game_Update();
        synchronized (Engine.class) { // SetKey runs on the UI thread
            s_keyPressed &= ~pressed;
            s_keyReleased &= ~released;
        }
    }

    protected void paint(Graphics g) {
        g_2 = g;
        Game_Paint();
        for (int i = 0; i < ScreenLayout.DPadRow * ScreenLayout.DPadCol; i++) {
            // Cell i sits at column i % DPadCol and row i / DPadCol; it shows pressed when
            // DPadStatus is i + 1 (0 means no cell).
            DrawButton(ScreenLayout.DPadX + i % ScreenLayout.DPadCol * ScreenLayout.DPadW, ScreenLayout.DPadY + i / ScreenLayout.DPadCol * ScreenLayout.DPadH,
                    ScreenLayout.DPadW, ScreenLayout.DPadH, ScreenLayout.DPadStatus == i + 1);
        }
        DrawButton(ScreenLayout.DPadA_X, ScreenLayout.DPadA_Y, ScreenLayout.DPadA_W, ScreenLayout.DPadA_H, ScreenLayout.DPadAStatus != 0);
        DrawButton(ScreenLayout.DPadB_X, ScreenLayout.DPadB_Y, ScreenLayout.DPadB_W, ScreenLayout.DPadB_H, ScreenLayout.DPadBStatus != 0);
        DrawButton(ScreenLayout.DPadHome_X, ScreenLayout.DPadHome_Y, ScreenLayout.DPadHome_W, ScreenLayout.DPadHome_H, ScreenLayout.DPadHomeStatus != 0);
    }

    private static void DrawButton(int x, int y, int w, int h, boolean pressed) {
        if (pressed) {
            SetColor(0x808080);
            FillRect(x, y, w, h);
        }
        SetColor(0xFFFFFF);
        // The outline is drawn at w - 1, h - 1 because drawRect covers one pixel more than its
        // size, which keeps it inside the w by h box.
        DrawRect(x, y, w - 1, h - 1);
    }

    // ---- keys: 1 up, 2 down, 3 left, 4 right, 5 fire, 6-15 the keys 0-9; bit n of a mask is key n
    private static int s_keyDown, s_keyPressed, s_keyReleased;

    private int GetKey(int keyCode) {
        // Checked before getGameAction, which may also map number keys to directions or fire, so
        // digits always reach keys 6 to 15.
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) return 6 + keyCode - KEY_NUM0;
        switch (getGameAction(keyCode)) {
            case UP: return 1;
            case DOWN: return 2;
            case LEFT: return 3;
            case RIGHT: return 4;
            case FIRE: return 5;
        }
        // 0 means no key; SetKey ignores it.
        return 0;
    }

    /**
     * Locks Engine.class, the same lock UpdateFrame takes to clear the edges.
     */
    private static synchronized void SetKey(int key, boolean down) {
        int bit = 1 << key;
        // A call that repeats the key's current state sets no edge, so keyRepeated gives no new
        // press and releasing a key that is not down gives no release.
        if (key == 0 || ((s_keyDown & bit) != 0) == down) return;
        if (down) {
            s_keyDown |= bit;
            s_keyPressed |= bit;
        } else {
            s_keyDown &= ~bit;
            s_keyReleased |= bit;
        }
    }

    protected void keyPressed(int keyCode) {
        SetKey(GetKey(keyCode), true);
    }

    protected void keyRepeated(int keyCode) {
        SetKey(GetKey(keyCode), true);
    }

    protected void keyReleased(int keyCode) {
        SetKey(GetKey(keyCode), false);
    }

    static boolean IsKeyDown(int key) {
        return (s_keyDown & (1 << key)) != 0;
    }

    static boolean WasKeyPressed(int key) {
        return (s_keyPressed & (1 << key)) != 0;
    }

    static boolean WasKeyReleased(int key) {
        return (s_keyReleased & (1 << key)) != 0;
    }

    static void ResetKey() {
        s_keyDown = s_keyPressed = s_keyReleased = 0;
    }

    // ---- touch controls (ScreenLayout): the D-pad cell, A (fire), B (up) and Home (pause) buttons
    // the keys of a 3 x 3 pad, row by row: up-left, up, up-right, left, fire, right, down-left, down, down-right
    private static final int[] DPAD_KEYS = {7, 1, 9, 3, 5, 4, 13, 2, 15};
    /**
     * The key the touch currently holds down, released when the touch moves to another cell or
     * ends.
     */
    private static int s_touchKey;

    private static boolean In(int x, int y, int rx, int ry, int rw, int rh) {
        return x >= rx && x < rx + rw && y >= ry && y < ry + rh;
    }

    private static void SetDPadCell(int x, int y) {
        int col = x - ScreenLayout.DPadX, row = y - ScreenLayout.DPadY;
        int cell = 0, key = 0;
        // A point outside the pad leaves cell and key at 0, which releases the held key.
        if (In(col, row, 0, 0, ScreenLayout.DPadCol * ScreenLayout.DPadW, ScreenLayout.DPadRow * ScreenLayout.DPadH)) {
            col /= ScreenLayout.DPadW;
            row /= ScreenLayout.DPadH;
            cell = row * ScreenLayout.DPadCol + col + 1;
            // Gives each column and row a direction from -1 to 1; with 3 columns, column 0 gives
            // Sign(-2) = -1, column 1 Sign(0) = 0 and column 2 Sign(2) = 1.
            int dx = Sign(2 * col - ScreenLayout.DPadCol + 1), dy = Sign(2 * row - ScreenLayout.DPadRow + 1);
            // The diagonal cells press keys 7, 9, 13 and 15, which are the number keys 1, 3, 7 and
            // 9 (6 + digit).
            key = DPAD_KEYS[(dy + 1) * 3 + dx + 1];
            if (key == 5 && !ScreenLayout.DPad_Use5) key = 0;
        }
        // Dragging within the same cell changes nothing, so no new press edge is made.
        if (cell == ScreenLayout.DPadStatus) return;
        SetKey(s_touchKey, false);
        SetKey(key, true);
        s_touchKey = key;
        ScreenLayout.DPadStatus = cell;
    }

    private static int Sign(int v) {
        return v < 0 ? -1 : (v > 0 ? 1 : 0);
    }

    protected void pointerPressed(int x, int y) {
        // Releasing first drops any key an earlier touch still holds and clears every button
        // status.
        pointerReleased(x, y);
        if (In(x, y, ScreenLayout.DPadA_X, ScreenLayout.DPadA_Y, ScreenLayout.DPadA_W, ScreenLayout.DPadA_H)) {
            ScreenLayout.DPadAStatus = 1;
            SetKey(s_touchKey = 5, true);
        } else if (In(x, y, ScreenLayout.DPadB_X, ScreenLayout.DPadB_Y, ScreenLayout.DPadB_W, ScreenLayout.DPadB_H)) {
            ScreenLayout.DPadBStatus = 1;
            SetKey(s_touchKey = 1, true);
        } else if (In(x, y, ScreenLayout.DPadHome_X, ScreenLayout.DPadHome_Y, ScreenLayout.DPadHome_W, ScreenLayout.DPadHome_H)) {
            ScreenLayout.DPadHomeStatus = 1;
            // Home presses no key; it toggles the pause at once.
            Game_TogglePause();
        } else {
            SetDPadCell(x, y);
        }
    }

    protected void pointerDragged(int x, int y) {
        // Only a touch that started on no button steers the pad, so sliding off A, B or Home picks
        // up no pad keys.
        if (ScreenLayout.DPadAStatus + ScreenLayout.DPadBStatus + ScreenLayout.DPadHomeStatus == 0) SetDPadCell(x, y);
    }

    protected void pointerReleased(int x, int y) {
        SetKey(s_touchKey, false);
        s_touchKey = 0;
        ScreenLayout.DPadStatus = ScreenLayout.DPadAStatus = ScreenLayout.DPadBStatus = ScreenLayout.DPadHomeStatus = 0;
    }

    // ---- fixed-point maths, 8 fraction bits; angles: Math_Angle360 units a full turn
    static int Math_Angle360 = 256;
    private static final int[] s_math_sin = new int[256];
    private static final Random s_math_random = new Random();

    static {
        // Entry i is sin(i / 256 of a turn) times 256, rounded: entry 64 is 256 and entry 192 is
        // -256.
        for (int i = 0; i < 256; i++) s_math_sin[i] = (int) Math.floor(Math.sin(i * Math.PI / 128) * 256 + 0.5);
    }

    static int Math_IntToFixedPoint(int v) {
        return v << 8;
    }

    static int Math_FixedPointToInt(int v) {
        return v >> 8;
    }

    static int Math_FixedPoint_Multiply(int a, int b) {
        // The product is taken in long before dropping 8 fraction bits: 1.5 * 2 is 384 * 512 >> 8
        // = 768, which is 3.0.
        return (int) ((long) a * b >> 8);
    }

    static int Math_FixedPoint_Divide(int a, int b) {
        // The dividend is shifted up first so the fraction survives: 1 / 2 is (256 << 8) / 512 =
        // 128, which is 0.5; b of 0 throws ArithmeticException.
        return (int) (((long) a << 8) / b);
    }

    static int Math_Abs(int v) {
        return v < 0 ? -v : v;
    }

    static int Math_Min(int a, int b) {
        return a < b ? a : b;
    }

    static int Math_Max(int a, int b) {
        return a > b ? a : b;
    }

    // a number from min up to max - 1 (min when max <= min)
    static int Math_Rand(int min, int max) {
        return max > min ? min + s_math_random.nextInt(max - min) : min;
    }

    /**
     * Digit-by-digit square root, rounded down: 10 gives 3, 16 gives 4, and negative n gives 0.
     */
    static int Math_Sqrt(int n) {
        int r = 0;
        for (int b = 1 << 30; b != 0; b >>= 2) {
            if (n >= r + b) {
                n -= r + b;
                r = (r >> 1) + b;
            } else {
                r >>= 1;
            }
        }
        return r;
    }

    static int Math_Sin(int angle) {
        return s_math_sin[angle & 255];
    }

    static int Math_Cos(int angle) {
        // Cosine is the sine a quarter turn (64 units) further on.
        return s_math_sin[(angle + 64) & 255];
    }

    // the angle of the vector (x, y): Math_Cos and Math_Sin of it point along it
    static int Math_Atan(int x, int y) {
        // Tries all 256 angles, keeping the one whose direction is most parallel to (x, y), given
        // by the smallest cross product, and points the same way, given by a non-negative dot
        // product; (0, 5) gives 64, and (0, 0) gives 0.
        int best = 0;
        long bestCross = Long.MAX_VALUE;
        for (int a = 0; a < 256; a++) {
            long cross = Math.abs((long) x * Math_Sin(a) - (long) y * Math_Cos(a));
            if (cross < bestCross && (long) x * Math_Cos(a) + (long) y * Math_Sin(a) >= 0) {
                bestCross = cross;
                best = a;
            }
        }
        return best;
    }

    static int Math_DegreeToFixedPointAngle(int deg) {
        // The division rounds toward zero: 90 degrees gives 64 and 1 degree gives 0.
        return deg * Math_Angle360 / 360;
    }

    // fixed-point degrees to fixed-point angle units
    static int Math_FixedPoint_DegreesToAngleFixedPoint(int deg) {
        return deg * Math_Angle360 / 360;
    }

    // the indices of the values in ascending value order
    static int[] Math_QuickSortIndices(int[] values) {
        // An insertion sort: equal values keep their index order, and the time grows with the
        // square of the length.
        int[] idx = new int[values.length];
        for (int i = 0; i < idx.length; i++) {
            int j = i;
            for (; j > 0 && values[idx[j - 1]] > values[i]; j--) idx[j] = idx[j - 1];
            idx[j] = i;
        }
        return idx;
    }

    private static int Side(int ax, int ay, int bx, int by, int px, int py) {
        // Sign of the cross product: which side of the line a to b the point p lies on, 0 on the
        // line; long keeps large coordinates from overflowing.
        long c = ((long) bx - ax) * ((long) py - ay) - ((long) by - ay) * ((long) px - ax);
        return c < 0 ? -1 : (c > 0 ? 1 : 0);
    }

    // 1 when the segments (x1, y1)-(x2, y2) and (x3, y3)-(x4, y4) cross or touch, else 0
    static int Math_SegmentIntersect(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        // Each segment must straddle the other's line; the bounding-box tests are needed for
        // collinear segments, where every Side is 0.
        return Side(x3, y3, x4, y4, x1, y1) * Side(x3, y3, x4, y4, x2, y2) <= 0
                && Side(x1, y1, x2, y2, x3, y3) * Side(x1, y1, x2, y2, x4, y4) <= 0
                && Math_Min(x1, x2) <= Math_Max(x3, x4) && Math_Min(x3, x4) <= Math_Max(x1, x2)
                && Math_Min(y1, y2) <= Math_Max(y3, y4) && Math_Min(y3, y4) <= Math_Max(y1, y2) ? 1 : 0;
    }

    // non-zero when the segment (x1, y1)-(x2, y2) crosses or lies in the rect (rx, ry, rw, rh)
    static int Math_FixedPoint_LineRectangleIntersect(int x1, int y1, int x2, int y2, int rx, int ry, int rw, int rh) {
        int r = rx + rw, b = ry + rh;
        // A start point inside the rect or on its edge counts even when the segment never crosses
        // an edge; an end point inside with the start outside crosses an edge and is found below.
        if (x1 >= rx && x1 <= r && y1 >= ry && y1 <= b) return 1;
        return Math_SegmentIntersect(x1, y1, x2, y2, rx, ry, r, ry) | Math_SegmentIntersect(x1, y1, x2, y2, rx, b, r, b)
                | Math_SegmentIntersect(x1, y1, x2, y2, rx, ry, rx, b) | Math_SegmentIntersect(x1, y1, x2, y2, r, ry, r, b);
    }

    // ---- drawing on g_2
    static void SetColor(int color) {
        g_2.setColor(color);
    }

    static void FillRect(int x, int y, int w, int h) {
        g_2.fillRect(x, y, w, h);
    }

    static void DrawRect(int x, int y, int w, int h) {
        g_2.drawRect(x, y, w, h);
    }

    static void DrawRGB(Graphics g, int[] rgb, int offset, int scanlength, int x, int y, int w, int h, boolean alpha) {
        // MicroEmulator's drawRGB ignores the clip and the alpha: paint through an image instead
        g.drawImage(Image.createRGBImage(rgb, w, h, alpha), x, y, 0);
    }

    // ---- sprite effects read by the sprite class: bit n of s_PFX_type enables effect n (11: scale by param 1 percent)
    static int s_PFX_type;
    static int[][] s_PFX_params = new int[16][4];

    static void PFX_EnableEffect(int effect) {
        // Effects add up until PFX_DisableAllSpriteEffects clears them all; it leaves the params
        // as they are.
        s_PFX_type |= 1 << effect;
    }

    static void PFX_SetParam(int effect, int param, int value) {
        s_PFX_params[effect][param] = value;
    }

    static void PFX_DisableAllSpriteEffects() {
        s_PFX_type = 0;
    }

    // ---- packs: a short count, count + 1 ints (entry offsets from the start of the file, then its length), the entries
    private static byte[] s_pack;

    static void Pack_Open(String name) {
        try {
            InputStream in = Engine.class.getResourceAsStream(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies until read reports no more bytes.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            s_pack = out.toByteArray();
        } catch (Exception ex) {
            // A missing resource makes getResourceAsStream return null, and the exception that
            // follows leaves s_pack null.
            s_pack = null;
        }
    }

    static byte[] Pack_ReadData(int id) {
        // Entry id runs from its own offset up to the next offset: id 0 reads the ints at bytes 2
        // and 6, and the last entry ends at the length int.
        int start = Mem_GetInt(s_pack, 2 + (id << 2));
        byte[] data = new byte[Mem_GetInt(s_pack, 6 + (id << 2)) - start];
        System.arraycopy(s_pack, start, data, 0, data.length);
        return data;
    }

    static void Pack_Close() {
        s_pack = null;
    }

    // ---- record store: one record per store
    static void Rms_Write(String name, byte[] data) {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(name, true);
            // A new store gives its first record id 1, so every later save overwrites that record.
            if (rs.getNumRecords() == 0) rs.addRecord(data, 0, data.length);
            else rs.setRecord(1, data, 0, data.length);
        } catch (Exception ex) {
            // the save is lost
        } finally {
            try {
                // Closed in finally, so a failed write still closes the store.
                if (rs != null) rs.closeRecordStore();
            } catch (Exception ex) {
            }
        }
    }

    // the record, null when there is none
    static byte[] Rms_Read(String name) {
        try {
            RecordStore rs = RecordStore.openRecordStore(name, false);
            // A missing store makes openRecordStore(name, false) throw, and the catch returns
            // null.
            byte[] data = rs.getNumRecords() == 0 ? null : rs.getRecord(1);
            rs.closeRecordStore();
            return data;
        } catch (Exception ex) {
            return null;
        }
    }

    // ---- big-endian values in byte arrays
    static void Mem_SetByte(byte[] b, int off, int v) {
        b[off] = (byte) v;
    }

    static void Mem_SetShort(byte[] b, int off, int v) {
        b[off] = (byte) (v >> 8);
        b[off + 1] = (byte) v;
    }

    static void Mem_SetInt(byte[] b, int off, int v) {
        // The high half goes first: 0x12345678 is stored as 12 34 56 78.
        Mem_SetShort(b, off, v >> 16);
        Mem_SetShort(b, off + 2, v);
    }

    static byte Mem_GetByte(byte[] b, int off) {
        return b[off];
    }

    static short Mem_GetShort(byte[] b, int off) {
        // Only the low byte is masked; the high byte keeps its sign, so bytes FF FE read as -2.
        return (short) (b[off] << 8 | b[off + 1] & 0xFF);
    }

    static int Mem_GetInt(byte[] b, int off) {
        // The low half is masked to 16 bits so its sign cannot set the upper half.
        return Mem_GetShort(b, off) << 16 | Mem_GetShort(b, off + 2) & 0xFFFF;
    }
}
