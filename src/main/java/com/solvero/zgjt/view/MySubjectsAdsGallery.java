package com.solvero.zgjt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvero.zgjt.model.AdvertisingModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：一张张显示广告图片，每隔switchTime毫秒自动滑到下一张（循环），
 * 手指按住时暂停；可选的圆点列表标出当前是第几张；点击回调广告在列表中的序号。
 */
@SuppressWarnings("deprecation")
public class MySubjectsAdsGallery extends Gallery {

    private List<AdvertisingModel.DataBean> ads = new ArrayList<>();
    private int switchTime;
    private LinearLayout ovalLayout;
    private int focusedId, normalId;
    private MyOnItemClickListener myOnItemClickListener;

    public interface MyOnItemClickListener {
        void onItemClick(int curIndex);
    }

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // a key press can't move it: with full-width items the next one isn't laid out yet
            setSelection(getSelectedItemPosition() + 1, true);
            postDelayed(this, switchTime);
        }
    };

    public MySubjectsAdsGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSpacing(0);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (myOnItemClickListener != null) {
                    myOnItemClickListener.onItemClick(position % ads.size());
                }
            }
        });
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (ovalLayout != null) {
                    for (int i = 0; i < ovalLayout.getChildCount(); i++) {
                        ovalLayout.getChildAt(i).setBackgroundResource(i == position % ads.size() ? focusedId : normalId);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Shows the ads from the first one on. A null or empty list clears the gallery and stops it.
     *
     * @param switchTime  ms each ad stays before the next one slides in
     * @param ovalLayout  where one dot per ad is added, or null for no dots
     * @param focusedId   drawable of the current ad's dot
     * @param normalId    drawable of the other dots
     */
    public void start(final Context context, List<AdvertisingModel.DataBean> list, int switchTime,
                      LinearLayout ovalLayout, int focusedId, int normalId) {
        removeCallbacks(next);
        this.ads = list == null ? new ArrayList<AdvertisingModel.DataBean>() : new ArrayList<>(list);
        this.switchTime = switchTime;
        this.ovalLayout = ovalLayout;
        this.focusedId = focusedId;
        this.normalId = normalId;
        if (ovalLayout != null) {
            ovalLayout.removeAllViews();
            int size = (int) (8 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < ads.size(); i++) {
                ImageView dot = new ImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.leftMargin = lp.rightMargin = size / 2;
                dot.setBackgroundResource(i == 0 ? focusedId : normalId);
                ovalLayout.addView(dot, lp);
            }
        }
        if (ads.isEmpty()) {
            setAdapter(null);
            return;
        }
        // With more than one ad the list never ends: item i shows ad i % size, and it starts at a
        // multiple of size far from both ends, so it can be swiped either way.
        final boolean loop = ads.size() > 1;
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return loop ? Integer.MAX_VALUE : ads.size();
            }

            @Override
            public Object getItem(int position) {
                return ads.get(position % ads.size());
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setLayoutParams(new Gallery.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                ImageLoader.getInstance().displayImage(ads.get(position % ads.size()).getImage(), image);
                return image;
            }
        });
        if (loop) {
            int middle = Integer.MAX_VALUE / 2;
            setSelection(middle - middle % ads.size());
            postDelayed(next, switchTime);
        }
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        myOnItemClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        if (ads.size() > 1) {
            postDelayed(next, switchTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    /** A swipe moves one ad at most. */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        onKeyDown(velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;
    }

    /** The automatic slide waits while a finger is down. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && ads.size() > 1) {
            removeCallbacks(next);
            postDelayed(next, switchTime);
        }
        return super.onTouchEvent(event);
    }
}
