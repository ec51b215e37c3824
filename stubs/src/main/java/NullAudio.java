/*
 * Implements Java Sound's mixer and line interfaces with a single output line that supports
 * neither controls nor listeners, and whose writes block according to elapsed time rather than
 * free buffer space.
 */
import javax.sound.sampled.*;
import javax.sound.sampled.spi.MixerProvider;

// Stand-in for the audio output device that headless machines (such as CI) lack: one mixer whose
// SourceDataLine takes audio, discards it and paces writes in real time, so that Java's MIDI synthesizer
// opens and a sequence plays (silently) for its real duration. Registered in
// META-INF/services/javax.sound.sampled.spi.MixerProvider. Java Sound lists providers on the class path before
// its own, so this mixer comes first even where a real sound device exists.
public final class NullAudio extends MixerProvider {
    static final Mixer MIXER = new Mix();

    public Mixer.Info[] getMixerInfo() { return new Mixer.Info[] { Mix.INFO }; }
    public Mixer getMixer(Mixer.Info info) {
        if (info != null && info != Mix.INFO) throw new IllegalArgumentException();
        return MIXER;
    }

    static final class Mix implements Mixer {
        static final Mixer.Info INFO = new Mixer.Info("Null audio", "stubs", "Discards audio", "1") {};
        static final Line.Info LINE = new Line.Info(SourceDataLine.class);

        public Mixer.Info getMixerInfo() { return INFO; }
        public boolean isLineSupported(Line.Info info) { return info.getLineClass() == SourceDataLine.class; }
        public Line getLine(Line.Info info) { return new Out(); }
        public int getMaxLines(Line.Info info) { return AudioSystem.NOT_SPECIFIED; }
        public Line.Info[] getSourceLineInfo() { return new Line.Info[] { LINE }; }
        public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }
        public Line.Info[] getSourceLineInfo(Line.Info info) { return isLineSupported(info) ? getSourceLineInfo() : getTargetLineInfo(); }
        public Line.Info[] getTargetLineInfo(Line.Info info) { return getTargetLineInfo(); }
        public Line[] getSourceLines() { return new Line[0]; }
        public Line[] getTargetLines() { return getSourceLines(); }
        public void synchronize(Line[] lines, boolean sync) { throw new IllegalArgumentException(); }
        public void unsynchronize(Line[] lines) { throw new IllegalArgumentException(); }
        public boolean isSynchronizationSupported(Line[] lines, boolean sync) { return false; }
        public Line.Info getLineInfo() { return new Line.Info(Mixer.class); }
        public void open() {}
        public void close() {}
        public boolean isOpen() { return true; }
        public Control[] getControls() { return new Control[0]; }
        public boolean isControlSupported(Control.Type type) { return false; }
        public Control getControl(Control.Type type) { throw new IllegalArgumentException(); }
        public void addLineListener(LineListener l) {}
        public void removeLineListener(LineListener l) {}
    }

    // The output line: counts the bytes written since start() and sleeps until the sound they hold is due.
    static final class Out implements SourceDataLine {
        AudioFormat m_format = new AudioFormat(44100, 16, 2, true, false);
        int m_bufferSize;
        boolean m_open, m_running;
        long m_start, m_written;

        public void open(AudioFormat format, int bufferSize) { m_format = format; m_bufferSize = bufferSize; m_open = true; }
        public void open(AudioFormat format) { open(format, (int) format.getFrameRate() * format.getFrameSize() / 2); }
        public void open() { open(m_format); }
        public void close() { m_open = m_running = false; }
        public boolean isOpen() { return m_open; }
        public void start() { m_start = System.nanoTime(); m_written = 0; m_running = true; }
        public void stop() { m_running = false; }
        public boolean isRunning() { return m_running; }
        public boolean isActive() { return m_running; }
        public int write(byte[] b, int off, int len) {
            m_written += len;
            long wait = m_written * 1000 / (long) (m_format.getFrameRate() * m_format.getFrameSize()) - (System.nanoTime() - m_start) / 1000000;
            try {
                if (wait > 0) Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return len;
        }
        /**
         * Returns at once, whereas a real line's drain blocks until queued data has played; here
         * write has already waited for it.
         */
        public void drain() {}
        public void flush() {}
        public AudioFormat getFormat() { return m_format; }
        public int getBufferSize() { return m_bufferSize; }
        /**
         * Always reports the whole buffer as free, so a writer is never held back by buffer space,
         * only by the sleep in write.
         */
        public int available() { return m_bufferSize; }
        public int getFramePosition() { return (int) getLongFramePosition(); }
        public long getLongFramePosition() { return m_written / m_format.getFrameSize(); }
        public long getMicrosecondPosition() { return (long) (getLongFramePosition() * 1000000 / m_format.getFrameRate()); }
        public float getLevel() { return AudioSystem.NOT_SPECIFIED; }
        public Line.Info getLineInfo() { return Mix.LINE; }
        public Control[] getControls() { return new Control[0]; }
        public boolean isControlSupported(Control.Type type) { return false; }
        public Control getControl(Control.Type type) { throw new IllegalArgumentException(); }
        public void addLineListener(LineListener l) {}
        public void removeLineListener(LineListener l) {}
    }
}
