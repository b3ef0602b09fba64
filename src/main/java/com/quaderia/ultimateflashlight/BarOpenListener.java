/*
 * Opens the activity's sliding drawer on every click, whichever view fired it; the counterpart of
 * BarCloseListener.
 */
package com.quaderia.ultimateflashlight;

import android.view.View;

public class BarOpenListener implements View.OnClickListener {
    private final FullscreenActivity activity;

    public BarOpenListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingDrawer.open();
    }
}
