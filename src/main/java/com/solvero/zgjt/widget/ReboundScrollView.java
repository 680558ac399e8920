/*
 * Lets a scroll view's single child stretch past its ends. On the first move of a gesture,
 * dispatchTouchEvent notes whether the view is at its top or bottom and where the finger is. After
 * that it shifts the child by translationY at half the finger's distance instead of scrolling. On
 * release the translation animates back to 0 over 300 ms.
 */
package com.solvero.zgjt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 有回弹效果的ScrollView：到顶后继续下拉或到底后继续上拉时内容跟着手指移动一半距离，松手后弹回原位
 */
public class ReboundScrollView extends ScrollView {

    private View contentView;
    private float startY;
    private boolean pullDown, pullUp, moved;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!pullDown && !pullUp) {
                    // Both flags can be true when the content fits inside the view, and then drags
                    // in either direction rebound.
                    pullDown = getScrollY() == 0;
                    pullUp = contentView.getHeight() <= getHeight() + getScrollY();
                    // This first move only records the start point and then goes to the scroll
                    // view as usual.
                    startY = ev.getY();
                    break;
                }
                float delta = ev.getY() - startY;
                if ((pullDown && delta > 0) || (pullUp && delta < 0)) {
                    // A 200 px drag shifts the content by 100 px, and returning true keeps the
                    // scroll view from scrolling as well.
                    contentView.setTranslationY(delta / 2);
                    moved = true;
                    return true;
                }
                // Pushed back past the resting place: the content scrolls normally again.
                contentView.setTranslationY(0);
                moved = pullDown = pullUp = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moved) {
                    contentView.animate().translationY(0).setDuration(300);
                }
                // Clearing the flags makes the next gesture take its edge check afresh.
                moved = pullDown = pullUp = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
