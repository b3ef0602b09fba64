package com.quaderia.ultimateflashlight;

import android.hardware.Camera;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as Android does and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    /**
     * Names in tab order, indexed like modeLayouts and modeButtons.
     */
    private static final String[] MODES = {"normal", "music", "screen", "morse"};

    static FullscreenActivity launch() {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(FullscreenActivity.class).setup().get();
    }

    /**
     * Whether the torch is on, read under the lock that the controller sets it under.
     */
    @SuppressWarnings("deprecation")
    static boolean lit(FullscreenActivity activity) {
        // Holding the controller's lock waits out any torch() in progress, so the flash mode is
        // never read while it is half-set.
        synchronized (activity.flashlight) {
            final Camera camera = ReflectionHelpers.getField(activity.flashlight, "camera");
            return camera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
        }
    }

    /**
     * Watches the torch for ms and returns the lengths of its lit and dark runs, from the first
     * light on, in units of unit ms.
     */
    static List<Long> runs(FullscreenActivity activity, long ms, double unit) throws InterruptedException {
        final List<Long> runs = new ArrayList<>();
        boolean lit = true;
        long since = 0;
        for (long now = System.currentTimeMillis(), end = now + ms; now < end; now = System.currentTimeMillis()) {
            // States before the first light are ignored; after that each change closes a run.
            if (since == 0 ? lit(activity) : lit != lit(activity)) {
                if (since != 0)
                    runs.add(Math.round((now - since) / unit));
                lit = since == 0 || !lit;
                since = now;
            }
            // Polls every 5 ms, so run lengths are accurate to a few ms.
            Thread.sleep(5);
        }
        // The run still open when time is up is left out, so both a steady light and no light give
        // an empty list.
        return runs;
    }

    @Test
    public void launchApp() {
        final FullscreenActivity activity = launch();
        for (int i = 0; i < MODES.length; i++)
            if (activity.modeLayouts[i].getVisibility() == View.VISIBLE)
                System.out.println("Mode on screen: " + MODES[i] + (activity.modeButtons[i].isSelected() ? ", its tab selected" : ""));
        System.out.println("Light: " + (lit(activity) ? "on" : "off"));
    }
}
