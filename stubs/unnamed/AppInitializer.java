package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for an outside SDK's start-up call, which is not served here: it only logs the call.
 */
public class AppInitializer {
    public static void init(Context context) {
        Log.i("AppInitializer", "init " + context.getPackageName());
    }
}
