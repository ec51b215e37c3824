import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Runs the game headless: starts Game as the MIDlet does, loads a level, steps frames with keys held
final class Play {
    static Game s_game;
    static Graphics s_screen;

    static Game Start(int level) {
        Emu.init();
        // The Game and the screen are made once. Later starts reuse them and only reset keys and
        // reload the level.
        if (s_game == null) {
            s_game = new Game(null, null);
            s_game.Init();
            s_screen = Image.createImage(800, 480).getGraphics();
        }
        Engine.ResetKey();
        Game.s_isGamePaused = false;
        Game.Level_Load(level, false);
        Frames(30);
        return s_game;
    }

    static void Frames(int n) {
        for (int i = 0; i < n; i++) {
            // Each frame passes 40 ms, which is 25 frames a second.
            s_game.UpdateFrame(40);
            s_game.paint(s_screen);
        }
    }

    // presses a game action (Canvas.UP, LEFT, FIRE...) or a number key, holds it for n frames, releases it
    static void Hold(int action, int n) {
        int code = action >= Canvas.KEY_NUM0 ? action : s_game.getKeyCode(action);
        s_game.keyPressed(code);
        Frames(n);
        s_game.keyReleased(code);
        // One frame after the release lets the game see it before the caller goes on.
        Frames(1);
    }
}
