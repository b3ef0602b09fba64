package com.facebook;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's app events logger, which is not served here: it only logs the calls.
 */
public class AppEventsLogger {
    public static void activateApp(Context context) {
        Log.i("AppEventsLogger", "activateApp " + context.getPackageName());
    }

    public static void deactivateApp(Context context) {
        Log.i("AppEventsLogger", "deactivateApp " + context.getPackageName());
    }
}
