package com.adjust.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Adjust attribution SDK, which is not served here: it only logs the calls.
 */
public class Adjust {
    public static void onResume(Activity activity) {
        Log.i("Adjust", "onResume " + activity.getLocalClassName());
    }

    public static void onPause() {
        Log.i("Adjust", "onPause");
    }
}
