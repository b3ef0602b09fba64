/*
 * Two message codes are handled: a music amplitude in arg1 becomes a tint of layoutColor, and
 * MORSE_SENT returns the translate button to its unselected state and label; other codes are
 * ignored.
 */
package com.quaderia.ultimateflashlight;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Makes on the main thread the UI changes that FlashController's worker thread asks for.
 */
public class FlashHandler extends Handler {
    static final int MUSIC_LEVEL = 1;
    static final int MORSE_SENT = 2;
    private static final float MAX_AMPLITUDE = 32767f;

    private final FullscreenActivity activity;

    public FlashHandler(FullscreenActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MUSIC_LEVEL) {
            // Amplitude over 32767, clamped to 1, times 255: arg1 16384 gives about 127.5 before
            // each channel is scaled by colorScale and truncated.
            final float brightness = 255 * Math.min(msg.arg1 / MAX_AMPLITUDE, 1f);
            final float[] scale = activity.colorScale;
            activity.layoutColor.setBackgroundColor(Color.rgb((int) (brightness * scale[0]),
                    (int) (brightness * scale[1]), (int) (brightness * scale[2])));
        } else if (msg.what == MORSE_SENT) {
            activity.btnMorseTranslate.setSelected(false);
            activity.btnMorseTranslate.setText(activity.getString(R.string.translate_to_morse));
        }
    }
}
