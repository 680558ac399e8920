/*
 * Cycles through a list of strings using a text switcher with two single-line text views. A posted
 * runnable advances currentId modulo the list size and shows the next string every stillTime
 * milliseconds. The new line slides in from below while the old one slides out above. The ticker
 * runs only after startAutoScroll; it is removed on detach and posted again on attach. Clicks
 * report currentId, the index of the line shown.
 */
package com.solvero.zgjt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动的文字轮播：每隔一段时间从下往上换成下一条，点击回调当前条目的位置
 */
public class VerticalTextview extends TextSwitcher {

    private List<String> textList = new ArrayList<>();
    /**
     * -1 means no line is shown; from -1 the first tick shows index 0, and clicks are ignored.
     */
    private int currentId = -1;
    /**
     * Read each time the runnable posts itself again, so a new value applies from the next wait.
     */
    private long stillTime = 3000;
    private OnItemClickListener itemClickListener;
    private boolean autoScroll;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            if (!textList.isEmpty()) {
                // With 3 lines the index runs 0, 1, 2, 0.
                currentId = (currentId + 1) % textList.size();
                setText(textList.get(currentId));
            }
            // Posts itself again whatever the list holds, so the ticker keeps running on an empty
            // list and picks up lines set later.
            postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextSwitcher alternates between its two children, so two are created here and styled
        // alike by setText(float, int, int).
        for (int i = 0; i < 2; i++) {
            TextView t = new TextView(context);
            t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            t.setSingleLine(true);
            addView(t, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range check skips clicks while no line is shown.
                if (itemClickListener != null && currentId >= 0 && currentId < textList.size()) {
                    itemClickListener.onItemClick(currentId);
                }
            }
        });
        setAnimTime(300);
    }

    /** Sets size (sp), padding (px) and colour of both text lines. */
    public void setText(float textSize, int padding, int textColor) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView t = (TextView) getChildAt(i);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            t.setPadding(padding, padding, padding, padding);
            t.setTextColor(textColor);
        }
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setAnimTime(long animDuration) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        in.setDuration(animDuration);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** Replaces the lines and shows the first one at once; the ticker goes on from there. */
    public void setTextList(List<String> titles) {
        // Copying the titles keeps later changes to the caller's list away from the ticker.
        textList = new ArrayList<>(titles);
        currentId = -1;
        if (!textList.isEmpty()) {
            currentId = 0;
            // setCurrentText changes the shown line without running the in and out animations.
            setCurrentText(textList.get(0));
        }
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps a second call from queuing two tickers that would advance twice as
        // fast.
        removeCallbacks(scroll);
        postDelayed(scroll, stillTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the ticker, so it is posted again with a full wait; without autoScroll
        // nothing is posted.
        if (autoScroll) {
            removeCallbacks(scroll);
            postDelayed(scroll, stillTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scroll);
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
