package com.quaderia.ultimateflashlight;

import android.view.View;

/**
 * Receives the swipes and drags that ScreenTouchListener recognises on a view.
 */
public interface GestureListener {
    /**
     * leftEdge and rightEdge take the place of left2Right and right2Left when a swipe starts near
     * an edge.
     */
    void leftEdge(View view);

    void left2Right(View view);

    void rightEdge(View view);

    void right2Left(View view);

    void top2Bottom(View view);

    void bottom2Top(View view);

    void top2BottomDrag(View view);

    void bottom2TopDrag(View view);
}
