/*
 * Checks that each tab alone shows its button selection, layout and glow, that only the normal tab
 * lights the torch, and that the bar's close and open buttons swap the content and the open
 * button.
 */
package com.quaderia.ultimateflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabBarTest {
    @Test
    public void eachTabShowsItsModeAlone() {
        final FullscreenActivity activity = LaunchApp.launch();
        // Going from tab 3 down to 0 ends in normal mode with the light on, so the final click on
        // tab 1 shows that leaving normal mode puts it out.
        for (int tab = 3; tab >= 0; tab--) {
            activity.modeButtons[tab].performClick();
            for (int i = 0; i < 4; i++) {
                assertEquals(i == tab, activity.modeButtons[i].isSelected());
                assertEquals(i == tab, activity.modeLayouts[i].getVisibility() == View.VISIBLE);
                assertEquals(i == tab, activity.glowViews[i].getVisibility() == View.VISIBLE);
            }
            assertEquals(tab == 0, LaunchApp.lit(activity));
        }
        activity.modeButtons[1].performClick();
        assertFalse(LaunchApp.lit(activity));
    }

    @Test
    public void barClosesAndOpens() {
        final FullscreenActivity activity = LaunchApp.launch();
        // Child 0 of the drawer is the content, which the close button hides.
        final View content = activity.slidingDrawer.getChildAt(0);
        assertEquals(View.INVISIBLE, activity.barOpenButton.getVisibility());
        activity.barCloseButton.performClick();
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertEquals(View.VISIBLE, activity.barOpenButton.getVisibility());
        activity.barOpenButton.performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.INVISIBLE, activity.barOpenButton.getVisibility());
    }
}
