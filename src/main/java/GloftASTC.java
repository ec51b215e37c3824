import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class GloftASTC extends MIDlet
{
    public static GameMain   s_gameInstance;
    public static GloftASTC  s_cMIDletInstance;

    public GloftASTC()
    {
        s_cMIDletInstance = this;
    }

    public final void startApp()
    {
        if (s_gameInstance != null)
        {
            ((GameBase )s_gameInstance).Resume();
        }
        else
        {
            s_gameInstance = new GameMain(this, Display.getDisplay(this));
            ((GameBase )s_gameInstance).Init();
            ((GameBase )s_gameInstance).Resume();
        }
    }

    public final void pauseApp()
    {
        s_gameInstance.Pause();
    }

    public final void destroyApp(boolean arg)
    {
        CheckpointManager.CheckPointReset();
        
        if (s_gameInstance != null)
        {
            GameBase.Quit();
        }
    }
}
