/*
 * Launches the activity and checks the window set-up, the starting tab, the lit torch and the log
 * lines written at start. A second test shows that the chosen tab and the hidden screen help carry
 * over from one activity instance to the next.
 */
package com.quaderia.ultimateflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstLaunchShowsNormalModeLitAndOptsOutOfTracking() {
        final FullscreenActivity activity = LaunchApp.launch();
        assertTrue(activity.getWindow().hasFeature(android.view.Window.FEATURE_NO_TITLE));
        // Masks the two flags so other window flags don't affect the comparison.
        final int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertEquals(flags, activity.getWindow().getAttributes().flags & flags);
        assertTrue(activity.modeButtons[0].isSelected());
        assertEquals(View.INVISIBLE, activity.modeLayouts[2].getVisibility());
        assertTrue(LaunchApp.lit(activity));

        // Log lines by tag pin the start-up calls: the opt-out is the first line of its tag, and
        // the session start is the third line of another.
        assertEquals("setAppOptOut true", ShadowLog.getLogsForTag("Analytics").get(0).msg);
        assertEquals(1, ShadowLog.getLogsForTag("AppInitializer").size());
        assertEquals("onStartSession none", ShadowLog.getLogsForTag("FlurryAgent").get(2).msg);
        assertEquals(1, ShadowLog.getLogsForTag("Adjust").size());
    }

    @Test
    public void nextLaunchRestoresTabAndHiddenHelp() {
        final ActivityController<FullscreenActivity> first = Robolectric.buildActivity(FullscreenActivity.class).setup();
        final View screen = first.get().layoutScreen;
        first.get().modeButtons[2].performClick();
        // Down and up 150 px apart with no move is a left-to-right swipe, since swipes are judged
        // only on the up event.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 250, 300, 0));
        // Full teardown, so the next launch is a new instance that only has what the first one
        // left behind.
        first.pause().stop().destroy();
        assertNotEquals(0, ShadowLog.getLogsForTag("AppEventsLogger").size());

        final FullscreenActivity next = LaunchApp.launch();
        assertTrue(next.modeButtons[2].isSelected());
        assertEquals(View.VISIBLE, next.layoutScreen.getVisibility());
        assertEquals(View.INVISIBLE, next.modeLayouts[0].getVisibility());
        assertEquals(View.INVISIBLE, next.screenHelp.getVisibility());
    }
}
