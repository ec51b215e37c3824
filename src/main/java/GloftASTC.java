/*
 * Ties the MIDlet lifecycle to one static Game: the first startApp builds, initializes and resumes
 * it, later starts only resume it, pauseApp pauses it, and destroyApp resets actor checkpoints and
 * quits the engine.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class GloftASTC extends MIDlet
{
    public static Game   s_gameInstance;
    public static GloftASTC  s_cMIDletInstance;

    public GloftASTC()
    {
        s_cMIDletInstance = this;
    }

    public final void startApp()
    {
        // startApp runs again after each pause, so an existing game is resumed rather than
        // rebuilt.
        if (s_gameInstance != null)
        {
            s_gameInstance.Resume();
        }
        else
        {
            s_gameInstance = new Game(this, Display.getDisplay(this));
            s_gameInstance.Init();
            s_gameInstance.Resume();
        }
    }

    public final void pauseApp()
    {
        // Relies on startApp having created the game first.
        s_gameInstance.Pause();
    }

    public final void destroyApp(boolean unconditional)
    {
        Actor.CheckPointReset();
        
        // Engine.Quit is skipped when startApp never created a game.
        if (s_gameInstance != null)
        {
            Engine.Quit();
        }
    }
}
