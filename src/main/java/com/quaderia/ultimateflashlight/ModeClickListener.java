/*
 * Hands every click, with the clicked view, to FullscreenActivity.selectModeFor; the listener
 * keeps no state beyond the activity.
 */
package com.quaderia.ultimateflashlight;

import android.view.View;

public class ModeClickListener implements View.OnClickListener {
    private final FullscreenActivity activity;

    public ModeClickListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FullscreenActivity.selectModeFor(activity, v);
    }
}
