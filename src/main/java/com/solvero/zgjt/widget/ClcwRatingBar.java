/*
 * Shows a five-level rating as five full-size star images stacked in a RelativeLayout, with
 * invalidateChange keeping one of them visible. A touch or drag turns the x position across the
 * width into a ratio from 0 to 1. updateClcwRatingBar turns that ratio into a state from 1 to 5.
 * invalidateChange then swaps the visible image, stores the state and notifies the listener, but
 * only when the state changes. setTouchable can switch touch input off.
 */
package com.solvero.zgjt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvero.zgjt.R;

/**
 * 自定义五星评价控件
 * 
 */
public class ClcwRatingBar extends RelativeLayout { 
	// 1/5----2/5----3/5----4/5----5/5
	private ImageView[] mIamges = new ImageView[5];
	/**
	 * Drawable for each image; index i is the picture for state i + 1.
	 */
	private int[] mImageIds = new int[] {
	R.drawable.xin_1, R.drawable.xin_2, R.drawable.xin_3, R.drawable.xin_4, R.drawable.xin_5};
	/**
	 * Last applied state; invalidateChange compares against it, so a repeated state changes
	 * nothing and fires no callback.
	 */
	private int mCurrentState = 5;
	/**
	 * Read on every touch event, so changing it mid-gesture takes effect on the next event.
	 */
	private boolean mTouchable = true;
	
	
	public ClcwRatingBar(Context context) {
		this(context, null);
	}

	public ClcwRatingBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The images are added in state order and each fills the whole layout, so they overlap and the
	 * shown picture depends only on which child is visible.
	 */
	public ClcwRatingBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		for (int i = 0; i < mIamges.length; i++) {
			mIamges[i] = new ImageView(context);
			mIamges[i].setImageResource(mImageIds[i]);
			mIamges[i].setScaleType(ImageView.ScaleType.FIT_XY);
			mIamges[i].setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			addView(mIamges[i]);
		}
		
		// Ratio 1 maps to state 5, which equals the initial mCurrentState, so this call sets no
		// visibility and fires no listener.
		updateClcwRatingBar(1);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				if (isTouchable()) {
					// Example: width 500 and x 230 give ratio 0.46, in the 0.4 to 0.6 band, so
					// state 3; positions outside the view are clamped to 0 or 1 first so
					// updateClcwRatingBar never throws here.
					int xDistance = (int) event.getX();
					float ratio = ((float) xDistance) / getWidth();
					if (ratio < 0) {
						ratio = 0;
					} 
					
					if (ratio > 1) {
						ratio = 1;
					}
					updateClcwRatingBar(ratio);
				}
				
				break;
			default:
				break;
		}
		// While touchable the gesture is claimed here; otherwise the result comes from the base
		// class. If it declines ACTION_DOWN, the later MOVE and UP events of that gesture are not
		// delivered here.
		return isTouchable() || super.onTouchEvent(event);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/** 根据当前比例，更新星级 */
	private void updateClcwRatingBar(float ratio) {
		int state = 0;
		if (ratio < 0 || ratio > 1) {
			throw new IllegalStateException("比例只能在0到1之间");
		}
		// Bands are 0.2 wide and include their lower end, so 0.2 exactly gives state 2; only the
		// last band also includes its upper end, so ratio 1 gives state 5.
		if (ratio >= 0 && ratio < 0.2) {
			state = 1;
		} 
		if (ratio >= 0.2 && ratio < 0.4) {
			state = 2;
		}
		if (ratio >= 0.4 && ratio < 0.6) {
			state = 3;
		}
		if (ratio >= 0.6 && ratio < 0.8) {
			state = 4;
		}
		if (ratio >= 0.8 && ratio <= 1) {
			state = 5;
		}
		invalidateChange(state);
	}
	
	/** 根据state刷新图片状态 */
	public void invalidateChange(int state) {
		// 根据状态state显示对应图片，其余的会隐藏
		if (mCurrentState != state) {
			// A state outside 1 to 5 matches no index and hides all five images.
			for (int i = 0; i < mIamges.length; i++) {
				if (i + 1 == state) {
					mIamges[i].setVisibility(View.VISIBLE);
				} else {
					mIamges[i].setVisibility(View.GONE);
				}
			}
		}
		
		// 当前状态和上个状态不同，说明星级状态改变了。（即用户点击了不同的星级）
		// 因此，通知监听器，有监听器进行相关的处理
		if (mCurrentState != state) {
			// mCurrentState is updated before the callback, so getCurrentState inside
			// onStateChange already returns the new value.
			mCurrentState = state;
			if (mListener != null) {
				mListener.onStateChange(this, mCurrentState);
			}
		} 
	}
	
	public void setOnStateChangeListener(onStateChangeListener listener) {	
		this.mListener = listener;
	}
	
	private onStateChangeListener mListener;
	
	/**
	 * Receives the bar and its new state; touch input yields only 1 to 5, but a direct
	 * invalidateChange call passes its argument through as given.
	 */
	public interface onStateChangeListener {
		void onStateChange(ClcwRatingBar clcwRatingBar, int state);
	}
	
	/** 是否允许被滑动（点击）改变星级, 默认是可以改变的 */
	public void setTouchable(boolean canTouch) {
		this.mTouchable = canTouch;
	}
	
	/** 是否允许被触摸改变星级， 默认是true */
	private boolean isTouchable() {
		return mTouchable;
	}

	/**
	 * 设置星级数
	 * @param numStars 星级数必须是1-5
	 */
	public void setNumStars(int numStars) {
		if (numStars < 1 || numStars > mIamges.length + 1) {
			throw new IllegalArgumentException("参数错误，数字在1到5之间，包括1和5！");
		} else {
			// Only visibility changes here: mCurrentState keeps its old value and no listener
			// fires, so a later invalidateChange with that old value leaves this picture in place.
			for (int i = 0; i < mIamges.length; i++) {
				if (i + 1 == numStars) {
					mIamges[i].setVisibility(View.VISIBLE);
				} else {
					mIamges[i].setVisibility(View.GONE);
				}
			}
		}
	}
	
	public int getCurrentState() {
		return mCurrentState;
	}
	
}
