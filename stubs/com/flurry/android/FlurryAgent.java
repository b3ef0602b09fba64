package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics agent, which is not served here: it only logs the calls.
 */
public class FlurryAgent {
    public static void setUseHttps(boolean useHttps) {
        Log.i("FlurryAgent", "setUseHttps " + useHttps);
    }

    public static void setReportLocation(boolean reportLocation) {
        Log.i("FlurryAgent", "setReportLocation " + reportLocation);
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.i("FlurryAgent", "onStartSession " + apiKey);
    }

    public static void onEndSession(Context context) {
        Log.i("FlurryAgent", "onEndSession");
    }
}
