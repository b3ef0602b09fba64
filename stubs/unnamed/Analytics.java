package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for an outside analytics service, which is not served here: its trackers only log
 * the calls.
 */
public class Analytics {
    public static Analytics getInstance(Context context) {
        return new Analytics();
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    public static class Tracker {
        public void setAppOptOut(boolean optOut) {
            Log.i("Analytics", "setAppOptOut " + optOut);
        }
    }
}
