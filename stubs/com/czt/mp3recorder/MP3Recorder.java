// Stand-in for the MP3 voice recorder (com.czt.mp3recorder.MP3Recorder): there is no microphone
// here, so a recording is silence. start() creates the file; stop() fills it with silent MP3 frames
// for the time recorded, so the file the app uploads is a playable (silent) MP3.
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {

    /** One MPEG-1 Layer III frame: 32 kbit/s, 44.1 kHz, mono, no padding: 104 bytes, 1152 samples. */
    private static final int FRAME_BYTES = 104;
    private static final double FRAME_MILLIS = 1152 * 1000.0 / 44100;

    private final File file;
    private boolean recording;
    private long startNanos;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        new FileOutputStream(file).close();
        startNanos = System.nanoTime();
        recording = true;
    }

    /** Silence has no level. */
    public int getVolume() {
        return 0;
    }

    /** Ends the recording; calling it again, or before start(), does nothing. */
    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        long millis = (System.nanoTime() - startNanos) / 1000000L;
        int frames = Math.max(1, (int) Math.ceil(millis / FRAME_MILLIS));
        byte[] frame = new byte[FRAME_BYTES];
        // Header: sync, MPEG-1, Layer III, no CRC; 32 kbit/s, 44.1 kHz; mono. Side info and main data
        // stay zero, which decodes to silence.
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x10;
        frame[3] = (byte) 0xC4;
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            for (int i = 0; i < frames; i++) {
                out.write(frame);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
