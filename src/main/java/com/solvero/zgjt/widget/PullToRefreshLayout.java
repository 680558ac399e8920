/*
 * Lays its first child out shifted by a pull offset, with a header text above it and a footer text
 * below it. dispatchTouchEvent sees every touch before the children. When the content reports it
 * is at its top or bottom, finger movement goes at half rate into pullDownY (zero or above) or
 * pullUpY (zero or below). The state moves through INIT, RELEASE_TO_*, REFRESHING or LOADING and
 * DONE as the pull passes dist and is released, and releasing an armed pull calls the listener.
 * The caller must then call refreshFinish or loadmoreFinish, which shows the result and returns to
 * INIT after 800 ms. springBack animates the offsets to their resting values, and onLayout places
 * the three views from them.
 */
package com.solvero.zgjt.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的布局。第一个子View是内容（最好实现Pullable），头部和尾部提示在代码里添加。
 * 内容到顶时下拉、到底时上拉，拉过提示的高度再松手就会回调监听；
 * 结果用refreshFinish/loadmoreFinish告知：0 成功，1 失败，2 没有更多数据（仅加载）。
 */
public class PullToRefreshLayout extends FrameLayout {

    private static final int INIT = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2,
            RELEASE_TO_LOAD = 3, LOADING = 4, DONE = 5;

    /** The NoDown variant turns this off, so only the upward pull is left. */
    boolean pullDownEnabled = true;
    /**
     * Current step of the pull cycle; showState picks the texts from it, and the finish methods
     * act only in REFRESHING or LOADING.
     */
    private int state = INIT;
    /**
     * pullDownY is kept at or above 0 and pullUpY at or below 0, and onLayout uses their sum as
     * the content's vertical offset.
     */
    private float pullDownY, pullUpY, lastY;
    /**
     * Header and footer height in pixels (60 dp), which is also the pull needed to arm a refresh
     * or load.
     */
    private final int dist;
    private View content;
    private final TextView header, footer;
    private ValueAnimator animator;
    private OnRefreshListener listener;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dist = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        footer = new TextView(context);
        header.setGravity(Gravity.CENTER);
        footer.setGravity(Gravity.CENTER);
        showState();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child inflated from XML is taken as content before the header and footer are added,
        // so neither of them is ever taken as the content.
        content = getChildAt(0);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, dist));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, dist));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshFinish(int refreshResult) {
        // Calls made outside a refresh are ignored, so a late or repeated result cannot end a load
        // in progress.
        if (state != REFRESHING) {
            return;
        }
        header.setText(refreshResult == 0 ? "刷新成功" : "刷新失败");
        finish();
    }

    public void loadmoreFinish(int refreshResult) {
        if (state != LOADING) {
            return;
        }
        // Any code other than 0 and 2 is shown as a failure.
        footer.setText(refreshResult == 0 ? "加载成功" : refreshResult == 2 ? "没有更多数据了" : "加载失败");
        finish();
    }

    /** Shows the result for a moment, then hides the header or footer again. */
    private void finish() {
        state = DONE;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // While in DONE a drag moves the content but never changes the state, so no new
                // refresh or load can start until this runs.
                if (state == DONE) {
                    state = INIT;
                    showState();
                }
                // With the state now INIT, springBack's targets are 0 for both offsets, which
                // closes the header or footer.
                springBack();
            }
        }, 800);
    }

    private void showState() {
        if (state == INIT || state == RELEASE_TO_REFRESH || state == REFRESHING) {
            // The header only follows the refresh states and the footer only the load states; each
            // keeps its last text otherwise, such as the result text during DONE.
            header.setText(state == INIT ? "下拉刷新" : state == REFRESHING ? "正在刷新..." : "释放立即刷新");
        }
        if (state == INIT || state == RELEASE_TO_LOAD || state == LOADING) {
            footer.setText(state == INIT ? "上拉加载更多" : state == LOADING ? "正在加载..." : "释放立即加载");
        }
    }

    private boolean canPull(boolean down) {
        if (content instanceof Pullable) {
            return down ? ((Pullable) content).canPullDown() : ((Pullable) content).canPullUp();
        }
        // Without Pullable, canScrollVertically(-1) being false means the content is at its top
        // and (1) at its bottom; a null content never pulls.
        return content != null && !content.canScrollVertically(down ? -1 : 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                if (animator != null) {
                    animator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // An open downward pull keeps taking movement, upward too, until it reaches 0. A
                // new one starts only on a downward move with no upward pull open, with the down
                // pull enabled, no load running and the content at its top.
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && pullDownEnabled && state != LOADING && canPull(true))) {
                    // Half the finger movement is used, so a 100 px drag opens 50 px.
                    pullDownY = Math.max(0, pullDownY + dy / 2);
                } else if (pullUpY < 0 || (dy < 0 && state != REFRESHING && canPull(false))) {
                    pullUpY = Math.min(0, pullUpY + dy / 2);
                } else {
                    break;
                }
                // Only the idle and armed states follow the distance; while a job runs or its
                // result shows, dragging moves the content but cannot arm again.
                if (state == INIT || state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD) {
                    // With dist 180 px, pullDownY 190 arms a refresh, and dropping back to 170
                    // returns to INIT.
                    state = pullDownY >= dist ? RELEASE_TO_REFRESH : -pullUpY >= dist ? RELEASE_TO_LOAD : INIT;
                    showState();
                }
                // The new offset takes effect through onLayout, and returning true keeps this move
                // from reaching the children.
                requestLayout();
                // While the content is pulled it must not scroll as well.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The state changes before the listener runs, so a refreshFinish or loadmoreFinish
                // called inside the callback is accepted.
                if (state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD) {
                    boolean refresh = state == RELEASE_TO_REFRESH;
                    state = refresh ? REFRESHING : LOADING;
                    showState();
                    if (listener != null) {
                        if (refresh) {
                            listener.onRefresh(this);
                        } else {
                            listener.onLoadMore(this);
                        }
                    }
                }
                // Runs on every release: it holds the header or footer open during a job and
                // closes them otherwise.
                springBack();
                break;
        }
        // Down, up and moves that are not pulls still reach the children, so taps and normal
        // scrolling work.
        return super.dispatchTouchEvent(ev);
    }

    /** Moves the content to rest: the header or footer stays open while its job runs. */
    private void springBack() {
        // REFRESHING holds the header open at dist, LOADING holds the footer open at -dist, and
        // any other state closes both.
        final float fromDown = pullDownY, toDown = state == REFRESHING ? dist : 0;
        final float fromUp = pullUpY, toUp = state == LOADING ? -dist : 0;
        if (animator != null) {
            animator.cancel();
        }
        if (fromDown == toDown && fromUp == toUp) {
            return;
        }
        // Animates a fraction from 0 to 1 and interpolates both offsets from it, so they move
        // together over 200 ms.
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                pullDownY = fromDown + (toDown - fromDown) * f;
                pullUpY = fromUp + (toUp - fromUp) * f;
                requestLayout();
            }
        });
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (content == null) {
            return;
        }
        int w = right - left;
        // With pullDownY 90 the offset is 90: the header spans 90 - dist to 90, the content starts
        // at 90, and the footer follows the content's bottom. At rest the header sits above the
        // top edge.
        int offset = (int) (pullDownY + pullUpY);
        int contentBottom = offset + content.getMeasuredHeight();
        header.layout(0, offset - dist, w, offset);
        content.layout(0, offset, w, contentBottom);
        footer.layout(0, contentBottom, w, contentBottom + dist);
    }
}
