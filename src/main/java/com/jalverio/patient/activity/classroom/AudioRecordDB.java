package com.jalverio.patient.activity.classroom;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Measures the loudness at the microphone for the replay screen's voice line. getNoiseLevel starts
 * a background thread that records from the microphone and, ten times a second, reports the level
 * in decibels (about 0 for silence up to about 90) to the VoiceListener; setting isGetVoiceRun to
 * false stops the thread, which then releases the microphone.
 */
public class AudioRecordDB {

    private static final int SAMPLE_RATE_IN_HZ = 8000;
    private static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);

    /** True while the measuring thread runs; false stops it. */
    public volatile boolean isGetVoiceRun;
    private final VoiceListener listener;
    private final Object lock = new Object();

    public interface VoiceListener {
        /** Called on the measuring thread with the level in decibels. */
        void voice(double voice);
    }

    public AudioRecordDB(VoiceListener listener) {
        this.listener = listener;
    }

    public void getNoiseLevel() {
        if (isGetVoiceRun) {
            return;
        }
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        isGetVoiceRun = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                audioRecord.startRecording();
                short[] buffer = new short[BUFFER_SIZE];
                while (isGetVoiceRun) {
                    int read = audioRecord.read(buffer, 0, BUFFER_SIZE);
                    if (read > 0) {
                        long sum = 0;
                        for (int i = 0; i < read; i++) {
                            sum += buffer[i] * buffer[i];
                        }
                        double mean = sum / (double) read;
                        double volume = mean > 0 ? 10 * Math.log10(mean) : 0;
                        listener.voice(volume);
                    }
                    synchronized (lock) {
                        try {
                            lock.wait(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                audioRecord.stop();
                audioRecord.release();
            }
        }).start();
    }
}
