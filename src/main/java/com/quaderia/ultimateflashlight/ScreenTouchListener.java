/*
 * Only the down point and a drag anchor survive between events, with no velocity or timing, so any
 * stroke long enough counts as a swipe.
 */
package com.quaderia.ultimateflashlight;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches on a view into the swipes and drags of a GestureListener. A swipe is judged when
 * the finger lifts; a vertical drag reports one step for every DRAG_STEP pixels travelled.
 */
public class ScreenTouchListener implements View.OnTouchListener {
    private static final int SWIPE_DISTANCE = 100;
    private static final int DRAG_STEP = 30;
    private static final int EDGE = 40;

    private final GestureListener listener;
    private float downX;
    private float downY;
    private float dragY;

    public ScreenTouchListener(GestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Measured from the last down point; on ACTION_DOWN these values are left over from the
        // previous touch and unused.
        final float dx = event.getX() - downX;
        final float dy = event.getY() - downY;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(dy) > Math.abs(dx)) {
                    // Each full 30 px from the anchor fires one step and moves the anchor, so y
                    // 300 to 240 gives two bottom2TopDrag calls; leftover distance carries to the
                    // next move.
                    for (; event.getY() - dragY >= DRAG_STEP; dragY += DRAG_STEP)
                        listener.top2BottomDrag(view);
                    for (; dragY - event.getY() >= DRAG_STEP; dragY -= DRAG_STEP)
                        listener.bottom2TopDrag(view);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Ties go horizontal; a stroke under 100 px on its main axis reports nothing, even
                // after drag steps.
                if (Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) >= SWIPE_DISTANCE) {
                    // Rightward strokes starting within 40 px of the left edge, and leftward ones
                    // within 40 px of the right, are edge swipes.
                    if (dx > 0 && downX < EDGE)
                        listener.leftEdge(view);
                    else if (dx > 0)
                        listener.left2Right(view);
                    else if (downX > view.getWidth() - EDGE)
                        listener.rightEdge(view);
                    else
                        listener.right2Left(view);
                } else if (Math.abs(dy) >= SWIPE_DISTANCE) {
                    if (dy > 0)
                        listener.top2Bottom(view);
                    else
                        listener.bottom2Top(view);
                }
                break;
            default:
                // Cancel and other actions are not consumed.
                return false;
        }
        return true;
    }
}
