/*
 * Shows a full-screen, five-page intro pager with a row of position dots, and leads into
 * MainActivity from a button on the last page. onCreate inflates the five page layouts into one
 * list. The pager adapter and the dot builder share that list, so there is one dot per page. The
 * page-change listener moves the focused dot as the pager scrolls and hides the dots on the last
 * page. The app's version name and code are written to the "sysinfo" preferences when that button
 * is pressed, and again through SPUtils when the activity is destroyed.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvero.zgjt.R;
import com.solvero.zgjt.util.SPUtils;
import com.solvero.zgjt.util.Util;

import java.util.ArrayList;

public class LoadActivity extends BaseActivity{
	
	private LayoutInflater inflater;
	private ViewPager page;
	private ArrayList<View> views;
	MyPageAdapter adapter;
	
	/**
	 * Targets for the handler below: arg1 values 0, 1 and 2 pick img0 to img2, and every other
	 * index falls to img3.
	 */
	private ImageView img0,img1,img2,img3;
	
	private int vCode;
	private String vName;
	private SharedPreferences preferences;
	
	/**
	 * count tallies the bitmaps delivered to the handler, and the pager is made visible when it
	 * reaches 4.
	 */
	int width,height,count = 0;
	Context context;
	
	private LinearLayout ovalLayout;
	/**
	 * curIndex is the dot for the page being scrolled and oldIndex is the dot focused last, so
	 * each scroll event changes only those two dots.
	 */
	private int curIndex = 0;		//当前位置
	private int oldIndex = 0;
	
	// 收到四张图片后显示引导页
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages without a bitmap are ignored and not counted. The test is == 4, so the
			// pager is shown once, on the fourth bitmap, and later bitmaps only replace images.
			if (msg.obj != null) {
				Bitmap bitmap = (Bitmap) msg.obj;
				if(msg.arg1 == 0){
					img0.setImageBitmap(bitmap);
				}else if(msg.arg1 == 1){
					img1.setImageBitmap(bitmap);
				}else if(msg.arg1 == 2){
					img2.setImageBitmap(bitmap);
				}else{
					img3.setImageBitmap(bitmap);
				}
				count++;
				System.out.println(count);
				if(count == 4){
					System.out.println(count);
					page.setVisibility(View.VISIBLE);
				}
				super.handleMessage(msg);
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
			    WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.activity_load);
		context = this;
		// These stay 0 and null if Util.getPackageInfo returns null, and those are then the values
		// that get stored.
		int versionCode = 0;
		String versionName = null;
		PackageInfo packageInfo = Util.getPackageInfo(LoadActivity.this);
		if (packageInfo != null) {
			versionName = packageInfo.versionName;
			versionCode = packageInfo.versionCode;
		}
		vName = versionName;
		vCode = versionCode;
		
		preferences = getSharedPreferences("sysinfo", MODE_PRIVATE);
		String sVName = preferences.getString("versionName", null);
		int sVCode = preferences.getInt("versionCode", 0);

			page = (ViewPager) findViewById(R.id.viewpager);
			ovalLayout = (LinearLayout) findViewById(R.id.ovalLayout);
			views = new ArrayList<View>();
			adapter = new MyPageAdapter(views);
			inflater = getLayoutInflater();
			View v0 = inflater.inflate(R.layout.activity_load_page0, null);
			views.add(v0);
			View v1 = inflater.inflate(R.layout.activity_load_page1, null);
			views.add(v1);
			View v2 = inflater.inflate(R.layout.activity_load_page2, null);
			views.add(v2);
			View v3 = inflater.inflate(R.layout.activity_load_page3, null);
			views.add(v3);
			View v4 = inflater.inflate(R.layout.activity_load_page4, null);
			views.add(v4);
			Button btn = (Button) v4.findViewById(R.id.btn_go_main);
			// An alpha of 50 out of 255 leaves the button background about 20% opaque.
			btn.getBackground().setAlpha(50);
			btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// commit writes synchronously, so the version values are saved before
					// MainActivity starts and this activity finishes.
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("versionName", vName);
					editor.putInt("versionCode", vCode);
					editor.commit();
					Intent intent = new Intent(context, MainActivity.class);
					startActivity(intent);
					LoadActivity.this.finish();
				}
			});
			page.setAdapter(adapter);
			page.setOnPageChangeListener(new OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					
				}
				
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					// While dragging, position is the leftmost visible page, and with five views
					// the modulo leaves 0–4 unchanged. Dragging from page 2 toward page 3 reports
					// 2, so dot 2 stays focused until the pager settles on 3. Position 4, the last
					// page, hides the dot row.
					curIndex = position % views.size();
					if(position < 4){
						ovalLayout.setVisibility(View.VISIBLE);
						if(ovalLayout != null && views.size() >1){
							ovalLayout.getChildAt(oldIndex).setBackgroundResource(R.drawable.dot_normal);
							ovalLayout.getChildAt(curIndex).setBackgroundResource(R.drawable.load_dot_focused);
							oldIndex = curIndex;
						}
					}else{
						ovalLayout.setVisibility(View.INVISIBLE);
					}	
				}
				
				@Override
				public void onPageScrollStateChanged(int state) {
					
				}
			});
			if(ovalLayout != null){
				ovalLayout.removeAllViews();
				// Dot size and gap come from the container's layout height, which must be a fixed
				// pixel value. A height of 20 gives 14-pixel dots with 4 pixels on each side.
				int Ovalheight = (int)(ovalLayout.getLayoutParams().height*0.7);
				int Ovalmargin = (int)(ovalLayout.getLayoutParams().height*0.2);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Ovalheight,Ovalheight);
				layoutParams.setMargins(Ovalmargin, 0, Ovalmargin, 0);
				// One dot per page, all sharing one LayoutParams. Dot 0 starts focused to match
				// the pager's first page and the initial oldIndex of 0.
				for(int i = 0;i < views.size();i ++){
					View v = new View(context);
					v.setLayoutParams(layoutParams);
					v.setBackgroundResource(R.drawable.dot_normal);
					ovalLayout.addView(v);
				}
				ovalLayout.getChildAt(0).setBackgroundResource(R.drawable.load_dot_focused);
				
			}
	}
		
	@Override
	protected void onDestroy() {
		// This runs on every destroy, including a back press, so the version is stored through
		// SPUtils even if the button was never pressed.
		super.onDestroy();
		SPUtils.put(LoadActivity.this, "versionName", vName);
		SPUtils.put(LoadActivity.this, "versionCode", vCode);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Serves the pre-inflated views by index instead of creating new ones. instantiateItem adds
	 * the view and returns that same view, so isViewFromObject can match by identity. destroyItem
	 * has to remove the view, because a view that still has a parent cannot be added again when
	 * the pager returns to that page.
	 */
	class MyPageAdapter extends PagerAdapter{   
		  
        ArrayList<View> views ;   
          
        public MyPageAdapter(ArrayList<View> views){   
            this.views = views;   
        }   
        @Override  
        public int getCount() {  
           return views.size();   
        }   
        @Override  
        public boolean isViewFromObject(View view, Object object) {  
            return view == object;   
        }   
          
        @Override  
        public void destroyItem(ViewGroup container, int position, Object object) {   
            View view = views.get(position);  
            container.removeView(view);   
        }   
        @Override  
        public Object instantiateItem(ViewGroup container, int position) {   
            View view = views.get(position);  
            container.addView(view);//位置会变，需要在destroyItem方法中remove   
            return views.get(position);   
        }   
  
    }   
}
