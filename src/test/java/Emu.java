/*
 * init is guarded by a synchronized flag, so only its first call does any work. That call builds
 * an EmulatorContext by hand with no-UI display, input and font objects, and it loads resources
 * through this class. It then passes that context to Common.initParams with the default device and
 * an rms argument.
 */
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

// Sets up MicroEmulator headless (default device, record stores in memory) so that
// Canvas construction, RecordStore and Manager.createPlayer work in a plain JUnit JVM.
final class Emu {
    private static boolean s_done;

    static synchronized void init() {
        if (s_done) return;
        // The flag is set before the setup runs, so a later call returns at once even if the first
        // one threw part-way.
        s_done = true;
        // This is set before any of the J2SE display or font objects below are created.
        System.setProperty("java.awt.headless", "true");
        EmulatorContext ctx = new EmulatorContext() {
            private final DisplayComponent dc = new NoUiDisplayComponent();
            private final InputMethod im = new J2SEInputMethod();
            private final DeviceDisplay dd = new J2SEDeviceDisplay(this);
            private final FontManager fm = new J2SEFontManager();
            public DisplayComponent getDisplayComponent() { return dc; }
            public InputMethod getDeviceInputMethod() { return im; }
            public DeviceDisplay getDeviceDisplay() { return dd; }
            public FontManager getDeviceFontManager() { return fm; }
            // Resource names such as /snd.pak resolve on the test classpath through this class.
            public InputStream getResourceAsStream(String name) { return Emu.class.getResourceAsStream(name); }
            public boolean platformRequest(String url) { return false; }
        };
        List<String> args = new ArrayList<String>();
        args.add("--rms");
        args.add("memory");
        // The default device description is read from the emulator's own resources, and J2SEDevice
        // is the device class built from it.
        new Common(ctx).initParams(args, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
    }
}
