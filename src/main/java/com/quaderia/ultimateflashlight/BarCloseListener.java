/*
 * Closes the activity's sliding drawer on every click, whatever view fired it; BarOpenListener
 * undoes it.
 */
package com.quaderia.ultimateflashlight;

import android.view.View;

public class BarCloseListener implements View.OnClickListener {
    private final FullscreenActivity activity;

    public BarCloseListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingDrawer.close();
    }
}
