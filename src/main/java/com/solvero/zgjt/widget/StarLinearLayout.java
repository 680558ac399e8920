/*
 * Shows a rating of filled and empty stars from an inflated row layout. setSatr(count) shows the
 * first count filled stars and then enough empty stars to make up MAXCOUNT, hiding the rest.
 */
package com.solvero.zgjt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solvero.zgjt.R;

public class StarLinearLayout extends LinearLayout {
	LinearLayout moreView;
	Context context ;
	static final int MAXCOUNT = 5;
	
	public StarLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;	
		initView(context);
	}

	public StarLinearLayout(Context context) {
		super(context);
		this.context=context;	
		initView(context);
	}

	private void initView(Context context) {
		// Inflated with no parent, so the root's layout attributes from the XML are dropped; the
		// params set below replace them.
		moreView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.linearlayout_star, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	}
	
	public void setSatr(int count) {
		/**
		 * 实现方式：将一行星进行隐藏操作，星的个数通过参数传递过来，剩下的空星也要隐藏一段，
		 * 通过最大值减去该参数即可。
		 * 是背景星与前景星都是一有一无，但始终操作相同的显示与隐藏。且数量之和为最大值
		 * 
		 * */
		// 星的个数
		for (int i = 0; i < MAXCOUNT; i++) {
			// The inflated layout must hold at least ten children, filled stars at 0 to 4 and
			// empty ones at 5 to 9; getChildAt returns null past the end.
			View view = moreView.getChildAt(i);
			// 跟参数比较大小
			if(i < count) {
				view.setVisibility(View.VISIBLE);
			}else {
				view.setVisibility(View.GONE);
			}
		}
		
	
		// Example: count 3 shows filled stars 0 to 2 and empty stars 5 and 6, hiding the rest. A
		// count above 5 makes this negative and hides every empty star, and a count of 0 or less
		// shows all five empty ones.
		int starNullCount = MAXCOUNT - count; // 空星的个数
		for (int i = 0; i < MAXCOUNT; i++) {
			View view = moreView.getChildAt(i + MAXCOUNT);
			if (i < starNullCount) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		}
	}
	
}
