/*
 * Consumes MotionEvents, reports whether scaling is active, and forwards gestures to a listener.
 */
package com.solvero.zgjt.view;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
