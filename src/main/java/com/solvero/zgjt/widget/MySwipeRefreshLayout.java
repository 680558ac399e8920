/*
 * Extends SwipeRefreshLayout with a switch that turns pull-to-refresh off and a check that keeps
 * it from taking over sideways drags. onInterceptTouchEvent records where each gesture starts.
 * Once a move is more sideways than vertical beyond the touch slop, it declines to intercept for
 * the rest of that gesture so children can handle it. While refresh is disabled it never
 * intercepts, and onTouchEvent swallows events without handing them to the base class.
 */
package com.solvero.zgjt.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/** 自定义下拉刷新控件
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private boolean isEnableRefresh = true;

    public MySwipeRefreshLayout(Context context) {
        super(context);

    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setEnableRefresh(boolean isEnableRefresh){
        this.isEnableRefresh = isEnableRefresh;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true while disabled consumes the events without running the base class refresh
        // handling.
        if(isEnableRefresh){
            return super.onTouchEvent(event);
        }else{
            return true;
        }
    }

    private float mStartY,mStartX;
    /**
     * Field initializers run after the super constructor, so getContext already returns the
     * context here.
     */
    private int mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private boolean mDragger;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mStartX = ev.getX();
                // Each gesture starts undecided; UP and CANCEL also reset the flag.
                mDragger = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged sideways it stays so until the next DOWN.
                if(mDragger)
                    return false;
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - mStartX);
                float distanceY = Math.abs(endY - mStartY);
                // Example: with a slop of 16, a move of 30 sideways and 10 down marks the gesture
                // sideways; 30 sideways and 40 down does not, and goes on to the base class.
                if(distanceX>mTouchSlop&&distanceX>distanceY){
                    mDragger = true;
                    return false;
                }
        }
        // While enabled, DOWN, UP and CANCEL still reach the base class, so it sees each gesture's
        // start and end.
        if(isEnableRefresh)
            return super.onInterceptTouchEvent(ev);
        else{
            return false;
        }
    }
}
