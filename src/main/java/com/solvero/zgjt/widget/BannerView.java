/*
 * Shows one full-size image per address in a ViewPager, with a bottom bar holding a title and one
 * dot per page. setImages builds the pages and dots and calls select for page 0. The pager's page
 * listener calls select again on each page change to repaint the dots and the title. The autoPlay
 * flag and the next runnable drive automatic paging: isAutoPlay, setImages and attaching each
 * cancel any pending post before posting a new one, and detaching cancels it. showStyle decides
 * whether the bar, the title and the bar's dark backing are visible.
 */
package com.solvero.zgjt.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvero.zgjt.adapter.ContentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager显示图片，底部一条显示标题和圆点指示器。
 * 样式0不显示指示器和标题，其他样式显示圆点，3及以上同时显示标题；
 * 指示器位置5靠左、6居中、7靠右。点击回调的位置从1开始。
 */
public class BannerView extends FrameLayout {

    /**
     * Milliseconds between automatic page changes, and also the wait before the first change.
     */
    private static final int DELAY = 3000;
    private final ViewPager pager;
    private final LinearLayout bar, dots;
    private final TextView title;
    /**
     * Style 1 by default: dots shown, title hidden.
     */
    private int style = 1;
    private List<String> titles = new ArrayList<>();
    private final List<View> images = new ArrayList<>();
    private boolean autoPlay;
    private OnBannerClickListener listener;

    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself only while autoPlay is on and there are two or more
            // pages, so it stops as soon as either fails; the modulo wraps the last page back to
            // the first, e.g. with 3 pages 2 becomes 0.
            if (autoPlay && images.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
                postDelayed(this, DELAY);
            }
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density turns dp into pixels, e.g. at 2.0 the 10dp side padding becomes 20px.
        float dp = context.getResources().getDisplayMetrics().density;
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        bar.setPadding((int) (10 * dp), (int) (6 * dp), (int) (10 * dp), (int) (6 * dp));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        // Zero width with weight 1 lets the title fill whatever width the dots leave.
        bar.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dots = new LinearLayout(context);
        bar.addView(dots);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        showStyle();
    }

    public void setBannerStyle(int bannerStyle) {
        style = bannerStyle;
        showStyle();
    }

    public void setIndicatorGravity(int type) {
        // 5 puts the bar's content on the left, 7 on the right, and any other value centers it; it
        // is always centered vertically.
        bar.setGravity(Gravity.CENTER_VERTICAL | (type == 5 ? Gravity.LEFT : type == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL));
    }

    public void setBannerTitleList(ArrayList<String> titleList) {
        // The list is copied, then showStyle runs again because the title's visibility depends on
        // whether titles is empty.
        titles = new ArrayList<>(titleList);
        showStyle();
    }

    /** Builds one page per address, loaded with the app's ImageLoader, and starts on the first. */
    public void setImages(List<String> imageUrls) {
        images.clear();
        dots.removeAllViews();
        // Dots are 6dp with half that as margin on each side, so neighbouring dots sit one dot
        // width apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < imageUrls.size(); i++) {
            // Click positions start at 1: the first image reports 1, not 0.
            final int position = i + 1;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(v, position);
                    }
                }
            });
            ImageLoader.getInstance().displayImage(imageUrls.get(i), image);
            images.add(image);
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            dots.addView(dot, lp);
        }
        pager.setAdapter(new ContentAdapter(images));
        // Paints the first dot and title directly rather than waiting for a page change.
        select(0);
        // Restarts the timer with the current flag, so the new images get a full DELAY before the
        // first change.
        isAutoPlay(autoPlay);
    }

    public void isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        // Cancelling first keeps at most one post pending, so repeated calls don't make the pages
        // change faster.
        removeCallbacks(next);
        if (autoPlay) {
            postDelayed(next, DELAY);
        }
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        listener = onBannerClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the pending post, so it is armed again here when autoPlay is on.
        removeCallbacks(next);
        if (autoPlay) {
            postDelayed(next, DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void showStyle() {
        bar.setVisibility(style == 0 ? GONE : VISIBLE);
        // The title appears only for style 3 and above with at least one title, and the
        // translucent dark backing appears only with it.
        boolean showTitle = style >= 3 && !titles.isEmpty();
        title.setVisibility(showTitle ? VISIBLE : GONE);
        bar.setBackgroundColor(showTitle ? 0x44000000 : Color.TRANSPARENT);
    }

    private void select(int position) {
        // Positions beyond the title list show an empty title; each dot gets a new oval drawable,
        // opaque white for the current page and translucent white for the rest.
        title.setText(position < titles.size() ? titles.get(position) : "");
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            dots.getChildAt(i).setBackgroundDrawable(dot);
        }
    }
}
