/*
 * At application start, builds an analytics tracker from the tracker XML resource and sets its app
 * opt-out flag to true.
 */
package com.quaderia.ultimateflashlight;

import android.app.Application;

import unnamed.Analytics;

public class FlashlightApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Analytics.getInstance(this).newTracker(R.xml.tracker).setAppOptOut(true);
    }
}
