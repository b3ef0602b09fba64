package com.quaderia.ultimateflashlight;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Drives the camera's torch: a steady light, a strobe, a flash that follows the music and Morse
 * code. Strobe, music and Morse run on a worker thread until the level or the state changes.
 */
@SuppressWarnings("deprecation")
public class FlashController {
    /** Sound levels above this light the torch in music mode. */
    private static final int LOUD = 8000;
    /** The Morse time unit in ms: a dot lasts one, a dash three. */
    private static final int MORSE_UNIT = 200;

    private final FullscreenActivity activity;
    private final MusicPlayer musicPlayer;
    private Camera camera;
    private SurfaceHolder preview;
    private Mode mode = Mode.MODE_NORMAL;
    /**
     * -1 means no period. restart() treats any level not above 0 as none.
     */
    private int level = -1;
    private boolean active;
    private Thread worker;

    public FlashController(FullscreenActivity activity, MusicPlayer musicPlayer) {
        this.activity = activity;
        this.musicPlayer = musicPlayer;
    }

    /**
     * If the camera is already open the holder is attached now; otherwise torch() attaches it when
     * it opens the camera.
     */
    public synchronized void setPreview(SurfaceHolder holder) {
        preview = holder;
        if (camera != null)
            showPreview();
    }

    public void start() {
        torch(true);
    }

    public void stop() {
        torch(false);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * The strobe or sampling period in ms, or -1 for none.
     */
    public void setLevel(int level) {
        this.level = level;
        restart();
    }

    public void setActive(boolean active) {
        this.active = active;
        restart();
    }

    /**
     * Gives up the camera; the next torch(true) opens it again.
     */
    public synchronized void release() {
        if (camera == null)
            return;
        camera.release();
        camera = null;
    }

    /**
     * Flashes the code from MorseEncoder; with repeat it starts over after a word gap until
     * setActive(false), else the handler is told when it has been sent.
     */
    public void sendMorse(String code, boolean repeat) {
        // Ends any strobe or earlier message first, so only one worker drives the torch.
        halt();
        // Marks the light active, so setActive(false) ends the message through restart().
        active = true;
        begin(() -> {
            try {
                do {
                    for (char sign : code.toCharArray())
                        signal(sign);
                    // The last sign already left one dark unit, so 6 more make the 7-unit word gap
                    // before the repeat.
                    if (repeat)
                        Thread.sleep(6 * MORSE_UNIT);
                } while (repeat);
                // Reached only without repeat, because the repeating loop ends only by
                // interruption.
                activity.handler.sendEmptyMessage(FlashHandler.MORSE_SENT);
            } catch (InterruptedException e) {
                // An interruption can come while a sign is lit, so the light is put out here.
                torch(false);
            }
        });
    }

    /**
     * A dot is lit one unit, a dash three, each followed by one dark unit; gaps add two more
     * between letters and six more between words.
     */
    private void signal(char sign) throws InterruptedException {
        if (sign == MorseEncoder.LETTER_GAP || sign == MorseEncoder.WORD_GAP) {
            // The sign before a gap already left one dark unit: 2 more give a letter gap of 3
            // units and 6 more a word gap of 7.
            Thread.sleep((sign == MorseEncoder.WORD_GAP ? 6 : 2) * MORSE_UNIT);
            return;
        }
        torch(true);
        Thread.sleep((sign == '-' ? 3 : 1) * MORSE_UNIT);
        torch(false);
        Thread.sleep(MORSE_UNIT);
    }

    /**
     * Ends whatever runs, then starts what the state asks for: with a period set a strobe, or in
     * music mode the music flash; without one a steady light in normal mode; inactive, no light.
     */
    private void restart() {
        // The old worker is joined first, so two threads never set the torch at once.
        halt();
        if (!active) {
            torch(false);
        } else if (level > 0) {
            // Copied to locals so the worker keeps the values it started with.
            final int period = level;
            final boolean music = mode == Mode.MODE_MUSIC;
            begin(() -> {
                try {
                    // Outside music mode the light alternates each period: a period of 100 lights
                    // for 100 ms, then stays dark for 100 ms.
                    for (boolean on = true; ; on = !on) {
                        if (music) {
                            final int amplitude = musicPlayer.getMaxAmplitude();
                            // In music mode the sound level decides and the alternation is
                            // overridden.
                            on = amplitude > LOUD;
                            // UI changes go through the handler because this runs off the main
                            // thread.
                            activity.handler.obtainMessage(FlashHandler.MUSIC_LEVEL, amplitude, 0).sendToTarget();
                        }
                        torch(on);
                        Thread.sleep(period);
                    }
                } catch (InterruptedException e) {
                    // the level or the state changed
                }
            });
        } else if (mode == Mode.MODE_NORMAL) {
            // Music, screen and Morse modes give no light without a period.
            torch(true);
        }
    }

    private void begin(Runnable job) {
        worker = new Thread(job);
        worker.start();
    }

    private void halt() {
        if (worker == null)
            return;
        worker.interrupt();
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        worker = null;
    }

    /**
     * Opens the camera when the light is first needed.
     */
    private synchronized void torch(boolean on) {
        if (camera == null) {
            if (!on)
                return;
            camera = Camera.open();
            showPreview();
        }
        final Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    private void showPreview() {
        try {
            camera.setPreviewDisplay(preview);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
