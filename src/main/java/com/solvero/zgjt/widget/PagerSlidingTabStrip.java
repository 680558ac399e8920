/*
 * Builds one equally weighted text tab for each page of a ViewPager inside a horizontal scroller,
 * and keeps tabs and pager in step both ways. A tab click sets the pager's page, and the pager's
 * page-change callback calls select. select recolours every tab, scrolls the chosen one towards
 * the middle and stores its index. onDraw reads that index to paint the underline beneath that
 * tab. setViewPager needs the pager to already have its adapter, since it reads the page count and
 * titles from it.
 */
package com.solvero.zgjt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏：每页一个标签（取适配器的页标题），点击标签翻到那一页，
 * 当前页的标签变色并在下方画一条指示线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int SELECTED_COLOR = Color.parseColor("#1AB3EA"), NORMAL_COLOR = Color.parseColor("#666666");
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    /**
     * Index of the selected tab. onDraw finds the tab to underline by this index, and an index
     * with no child draws nothing.
     */
    private int currentPosition;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Without this a scroll view skips onDraw, and the indicator line would never be painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Two dp in pixels: on a density-3 screen that is 6 px, drawn flush with the bottom edge.
        indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setViewPager(final ViewPager pager) {
        // Clearing first lets setViewPager run again without doubling the tabs, though each call
        // adds one more page listener to the pager.
        tabsContainer.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the container equally, and with fill-viewport on the
            // tabs stretch to the scroller's width when they fit.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Selects the pager's current page at once, so the strip starts in step before any swipe.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        currentPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Puts the tab's centre at the view's centre: a 100 px tab at left 500 in a 400 px
            // view scrolls to 500 - 150 = 350.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
