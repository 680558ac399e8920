// Stand-in for the parallax swipe-back library's ParallaxBackLayout: the library isn't on Maven Central.
package com.github.anzewei.parallaxbacklayout.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds an activity's content. A drag to the right that starts at the left edge (edge mode 0) or
 * anywhere (other modes) moves the content along; released past the threshold, a fraction of the
 * width, it finishes the activity, otherwise the content springs back.
 */
public class ParallaxBackLayout extends FrameLayout {
    private final int edgeSize;
    private final int touchSlop;
    private int edgeMode;
    private float threshold = 0.3f;
    private float downX, downY;
    private boolean tracking, dragging;

    public ParallaxBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEdgeMode(int edgeMode) {
        this.edgeMode = edgeMode;
    }

    public void setScrollThresHold(float threshold) {
        this.threshold = threshold;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tracking = edgeMode != 0 || downX <= edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (tracking && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                tracking = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging && !onInterceptTouchEvent(ev)) {
            // Keeps a gesture that starts on an empty spot it may drag from.
            return tracking;
        }
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                slide(dx);
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (getWidth() > 0 && dx > getWidth() * threshold && getContext() instanceof Activity) {
                    slide(getWidth());
                    ((Activity) getContext()).finish();
                    ((Activity) getContext()).overridePendingTransition(0, 0);
                } else {
                    slide(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                slide(0);
                break;
        }
        return true;
    }

    private void slide(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(x);
        }
    }
}
