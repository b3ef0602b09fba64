package com.quaderia.ultimateflashlight;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Listens to the music around the phone through the microphone; nothing is kept.
 */
public class MusicPlayer {
    private MediaRecorder recorder;

    public synchronized void play() throws IOException {
        final MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // Only the level is read, so the recording goes to /dev/null and nothing is stored.
        recorder.setOutputFile("/dev/null");
        recorder.prepare();
        recorder.start();
        // Assigned only after start() succeeds, so a failed prepare leaves no recorder for stop()
        // to stop.
        this.recorder = recorder;
    }

    /**
     * Does nothing when not playing.
     */
    public synchronized void stop() {
        if (recorder == null)
            return;
        recorder.stop();
        recorder.release();
        recorder = null;
    }

    /**
     * The loudest sound since the last call, from 0 to 32767; 0 while nothing plays.
     */
    public synchronized int getMaxAmplitude() {
        return recorder == null ? 0 : recorder.getMaxAmplitude();
    }
}
