/*
 * Filters which touches the drawer may intercept: touches on any view listed in touchableIds are
 * never taken, and when a handle id is set, a press that starts outside that view is not taken
 * either. isOn maps each view's bounds into the drawer's coordinates and tests the touch point
 * against them. Every other touch goes to SlidingDrawer's own handling.
 */
package com.solvero.zgjt.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * 把手里带按钮的抽屉：只有按在setHandleId指定的区域上才拖动抽屉，
 * 按在setTouchableIds里的View上时触摸交给那个View自己处理（如收藏、解析按钮）。
 */
public class MySlidingDrawer extends SlidingDrawer {

    /**
     * 0 means no handle area was set, and the press check is skipped.
     */
    private int handleId;
    private int[] touchableIds;

    public MySlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHandleId(int handleId) {
        this.handleId = handleId;
    }

    public void setTouchableIds(int[] touchableIds) {
        this.touchableIds = touchableIds;
    }

    /** Whether the touch point lies on the view with this id, in this drawer's coordinates. */
    private boolean isOn(int id, MotionEvent event) {
        View view = findViewById(id);
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        // The view's own bounds are shifted into this drawer's coordinates, where the event's x
        // and y are measured; the view must be a descendant of the drawer.
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        offsetDescendantRectToMyCoords(view, rect);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchableIds != null) {
            for (int id : touchableIds) {
                if (isOn(id, event)) {
                    // The listed views are checked on every event, not only on the press, so a
                    // drag across one of them is not taken either.
                    return false;
                }
            }
        }
        // Only the press is checked against the handle; later events of the gesture go to
        // SlidingDrawer.
        if (handleId != 0 && event.getActionMasked() == MotionEvent.ACTION_DOWN && !isOn(handleId, event)) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
