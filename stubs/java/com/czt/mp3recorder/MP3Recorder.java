/*
 * Stand-in for mp3recorder's com.czt.mp3recorder.MP3Recorder (the library is not served by any
 * registry). The real recorder encodes the microphone to MP3; the microphone is a device, so this
 * one writes silence: start creates the file, and stop fills it with silent MP3 frames (MPEG-1
 * layer III, 44.1 kHz, mono, 32 kbit/s) for the time between the two, then closes it.
 */
package com.czt.mp3recorder;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
    private static final int SAMPLE_RATE = 44100;
    private static final int SAMPLES_PER_FRAME = 1152;
    // 144 * 32000 / 44100 bytes, with no padding byte.
    private static final int FRAME_LENGTH = 104;
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x10, (byte) 0xC0};

    private final File recordFile;
    private FileOutputStream output;
    private long startTime;

    /**
     * The handler would get the real recorder's notices; this one sends none.
     */
    public MP3Recorder(File recordFile, Handler handler) {
        this.recordFile = recordFile;
    }

    public void start() throws IOException {
        if (output != null) {
            return;
        }
        output = new FileOutputStream(recordFile);
        startTime = System.currentTimeMillis();
    }

    public void stop() {
        if (output == null) {
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        long frames = elapsed * SAMPLE_RATE / SAMPLES_PER_FRAME / 1000;
        // A header followed by zeros is a frame whose side information is all zero: silence.
        byte[] frame = new byte[FRAME_LENGTH];
        System.arraycopy(FRAME_HEADER, 0, frame, 0, FRAME_HEADER.length);
        try {
            for (long i = 0; i < frames; i++) {
                output.write(frame);
            }
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        output = null;
    }
}
