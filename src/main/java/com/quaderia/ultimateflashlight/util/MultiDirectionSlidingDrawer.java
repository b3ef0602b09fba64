/*
 * Open shows the first child and hides the second, close does the reverse, each also starting a
 * 300 ms vertical slide of the first child; setup gives the open state at once.
 */
package com.quaderia.ultimateflashlight.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A bar whose first child (the content) slides down out of sight, leaving its second child (the
 * handle) to bring it back.
 */
public class MultiDirectionSlidingDrawer extends FrameLayout {
    private static final int DURATION = 300;

    private View content;
    private View handle;

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the content opened, without animation.
     */
    public void setup() {
        // Needs at least two children and must run before open or close, which rely on these
        // fields.
        content = getChildAt(0);
        handle = getChildAt(1);
        content.setVisibility(VISIBLE);
        handle.setVisibility(INVISIBLE);
    }

    public void open() {
        content.setVisibility(VISIBLE);
        handle.setVisibility(INVISIBLE);
        content.startAnimation(slide(1, 0));
    }

    public void close() {
        content.setVisibility(INVISIBLE);
        handle.setVisibility(VISIBLE);
        content.startAnimation(slide(0, 1));
    }

    private Animation slide(float fromY, float toY) {
        // Offsets are fractions of the content's own height: slide(1, 0) brings it up from one
        // full height below, slide(0, 1) sends it down by its height.
        final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
