/*
 * Tests the screen tab through touches on layoutScreen: horizontal swipes step through background
 * colours and vertical drags change the window brightness. Each touch is a down, one move and an
 * up at the same end point, so one stroke can give both drag steps and a swipe.
 */
package com.quaderia.ultimateflashlight;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    private FullscreenActivity activity;

    @Before
    public void showScreenTab() {
        activity = LaunchApp.launch();
        activity.modeButtons[2].performClick();
    }

    private void touch(float x, float y, float toX, float toY) {
        activity.layoutScreen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.layoutScreen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        activity.layoutScreen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private int color() {
        return ((ColorDrawable) activity.layoutScreen.getBackground()).getColor();
    }

    private float brightness() {
        return activity.getWindow().getAttributes().screenBrightness * 255;
    }

    @Test
    public void swipesCycleColoursBothWays() {
        // A tap, an 80 px stroke below the 100 px swipe distance, and two swipes starting within
        // 40 px of an edge leave the first colour in place.
        touch(100, 200, 100, 200);
        touch(100, 200, 180, 220);
        touch(10, 200, 200, 200);
        touch(activity.layoutScreen.getWidth() - 10, 200, 100, 200);
        assertEquals(0xFFFF0000, color());
        assertEquals(View.VISIBLE, activity.screenHelp.getVisibility());
        touch(100, 200, 250, 200);
        assertEquals(0xFFCCFF00, color());
        // Two leftward swipes from the second colour wrap round to the last one; one rightward
        // swipe brings back the first.
        touch(250, 200, 100, 200);
        touch(250, 200, 100, 200);
        assertEquals(0xFFCC00FF, color());
        touch(100, 200, 250, 200);
        assertEquals(0xFFFF0000, color());
        assertEquals(View.INVISIBLE, activity.screenHelp.getVisibility());
    }

    @Test
    public void dragsStepBrightnessWithinBounds() throws Settings.SettingNotFoundException {
        final ContentResolver resolver = activity.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
        // A 60 px upward drag is two 30 px steps, raising brightness from the system's 100 to 120
        // and switching automatic brightness to manual; 90 px down is three steps to 90.
        touch(100, 300, 100, 240);
        assertEquals(120, brightness(), 0.01f);
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
        touch(100, 200, 100, 290);
        assertEquals(90, brightness(), 0.01f);
        // 900 px is 30 steps each way, past the limits, so brightness stops at 1 and 255; these
        // strokes are also vertical swipes, yet the colour stays the first.
        touch(100, 0, 100, 900);
        assertEquals(1, brightness(), 0.01f);
        touch(100, 900, 100, 0);
        assertEquals(255, brightness(), 0.01f);
        touch(100, 200, 100, 200);
        assertEquals(255, brightness(), 0.01f);
        assertEquals(0xFFFF0000, color());
    }
}
