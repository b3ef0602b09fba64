/*
 * Drives the activity through buttons, the back key and the lifecycle, checking the torch with
 * LaunchApp.lit and LaunchApp.runs, where an empty run list means no flicker while watched. Music
 * mode hears a level the test sets on a shadow of MediaRecorder, and colour checks wait until the
 * main looper is idled so queued worker messages have run.
 */
package com.quaderia.ultimateflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class LightTest {
    /** Feeds the sound level that the microphone hears. */
    @Implements(MediaRecorder.class)
    public static class LoudRecorder extends ShadowMediaRecorder {
        /**
         * Volatile because the controller's worker thread reads it while the test thread writes
         * it; static since Robolectric creates the shadow itself.
         */
        static volatile int level;

        @Implementation
        protected int getMaxAmplitude() {
            return level;
        }
    }

    @Test
    public void switchPutsSteadyLightOutAndOn() throws InterruptedException {
        final FullscreenActivity activity = LaunchApp.launch();
        // Launch lights the torch in normal mode; one click puts it out and the next brings it
        // back steady.
        activity.btnSwitchLight.performClick();
        assertFalse(LaunchApp.lit(activity));
        activity.btnSwitchLight.performClick();
        assertTrue(LaunchApp.runs(activity, 200, 1).isEmpty());
        assertTrue(LaunchApp.lit(activity));
    }

    @Test
    public void strobeFollowsLevelAndEndsOnSteadyLight() throws InterruptedException {
        final FullscreenActivity activity = LaunchApp.launch();
        // The first step above -1 still gives a steady light; five more clicks stop at the top
        // step 4, where the torch changes at least four times in 500 ms.
        activity.btnSliderPlus.performClick();
        assertTrue(LaunchApp.runs(activity, 400, 1).isEmpty());
        for (int i = 0; i < 5; i++)
            activity.btnSliderPlus.performClick();
        assertEquals(4, activity.sliderLevel);
        assertTrue(activity.sliderBars[4].isSelected());
        assertTrue(LaunchApp.runs(activity, 500, 1).size() >= 4);

        // Six minus clicks floor at -1, clearing bar 0 and returning to a steady light.
        for (int i = 0; i < 6; i++)
            activity.btnSliderMinus.performClick();
        assertEquals(-1, activity.sliderLevel);
        assertFalse(activity.sliderBars[0].isSelected());
        assertTrue(LaunchApp.runs(activity, 200, 1).isEmpty());
        assertTrue(LaunchApp.lit(activity));

        // With the light switched off, raising the level selects bar 1 yet the torch stays dark
        // for 600 ms.
        activity.btnSwitchLight.performClick();
        activity.btnSliderPlus.performClick();
        activity.btnSliderPlus.performClick();
        assertTrue(activity.sliderBars[1].isSelected());
        Thread.sleep(600);
        assertFalse(LaunchApp.lit(activity));
    }

    @Test
    @Config(shadows = LoudRecorder.class)
    public void musicFlashFollowsSoundUntilStopped() throws InterruptedException {
        final FullscreenActivity activity = LaunchApp.launch();
        // Tab 1 is music mode; starting the music covers the drawer with the colour layer.
        activity.modeButtons[1].performClick();
        activity.btnMusic.performClick();
        assertEquals(View.VISIBLE, activity.layoutColor.getVisibility());
        assertEquals(View.INVISIBLE, activity.slidingDrawer.getVisibility());

        // 30000 is above the controller's 8000 threshold, so within 200 ms the torch is lit; 0
        // puts it out and, once queued level messages run, gives another background colour.
        LoudRecorder.level = 30000;
        Thread.sleep(200);
        assertTrue(LaunchApp.lit(activity));
        shadowOf(Looper.getMainLooper()).idle();
        final int loud = ((ColorDrawable) activity.layoutColor.getBackground()).getColor();
        LoudRecorder.level = 0;
        Thread.sleep(200);
        assertFalse(LaunchApp.lit(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(loud, ((ColorDrawable) activity.layoutColor.getBackground()).getColor());

        // Taken before the back key, because MusicPlayer.stop sets the field to null after
        // releasing the recorder.
        final MediaRecorder recorder = ReflectionHelpers.getField(activity.musicPlayer, "recorder");
        LoudRecorder.level = 30000;
        // Back is consumed and ends music mode: with the sound still loud the torch stays dark, so
        // sampling has stopped, and the recorder is released.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.INVISIBLE, activity.layoutColor.getVisibility());
        assertEquals(View.VISIBLE, activity.slidingDrawer.getVisibility());
        assertFalse(LaunchApp.lit(activity));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());

        activity.btnMusic.performClick();
        activity.layoutColor.performClick();
        assertEquals(View.INVISIBLE, activity.layoutColor.getVisibility());
    }

    @Test
    public void pauseReleasesCameraAndResumeLightsAgain() {
        // Pausing turns the torch off and releases the camera; resuming lights the torch again.
        final ActivityController<FullscreenActivity> controller = Robolectric.buildActivity(FullscreenActivity.class).setup();
        final Camera camera = ReflectionHelpers.getField(controller.get().flashlight, "camera");
        controller.pause();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isReleased());
        controller.resume();
        assertTrue(LaunchApp.lit(controller.get()));
    }
}
