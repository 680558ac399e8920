/*
 * Shows a driving school's scenery photos from a DrivingdetailsModel passed as the serializable
 * "school" extra. The image list feeds a GridView and a count label. Tapping a cell opens
 * ImagePagerActivity with all image URLs and the tapped index.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.GridviewAdapter;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.model.DrivingdetailsModel;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;

import java.util.ArrayList;

/**
 * 周边风景
 */
@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class SchoolSurroundingsActivity extends BaseActivity {
	private Context context;
	private GridviewAdapter gridviewAdapter;
	private GridView gridview;
	private TextView gridview_txt;
	private DrivingdetailsModel detailsModel;

	private ArrayList<String> urls_3;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status bar together with the transparent system-bar color lets the
		// layout draw beneath the status bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		context = this;
		setContentView(R.layout.activity_schoolsurroundings);
		// 获取Layout, 并打开EdgeMode, 边界模式
		ParallaxBackLayout mParallaxBackLayout = ParallaxHelper.getParallaxBackLayout(this, true);
		mParallaxBackLayout.setEdgeMode( 0 );
		// 设置滑动关闭的阀值， 表示滑动大于此比例即关闭该Activity
		mParallaxBackLayout.setScrollThresHold( 0.2f );
		General.initSystemBar(this,R.color.transparent);
		// The "school" extra and its getData().getImgs() list must be present; the loop below
		// dereferences both with no null checks.
		detailsModel = (DrivingdetailsModel) getIntent().getSerializableExtra("school");
		urls_3 = new ArrayList<String>();
		// The images are copied into an ArrayList<String> so the whole list can be attached to the
		// viewer intent as one extra.
		for (int i = 0; i < detailsModel.getData().getImgs().size(); i++) {
			
			urls_3.add(detailsModel.getData().getImgs().get(i));
		}
		into();
	}
	
	
	void into(){
		findViewById(R.id.login_finish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, R.anim.base_slide_right_out);
			}
		});
		gridview = (GridView) findViewById(R.id.gridview);
		// The adapter uses the model's list, while clicks pass the copy; both keep the same order,
		// so a grid position selects the same image.
		gridviewAdapter = new GridviewAdapter(context,detailsModel.getData().getImgs());
		gridview.setAdapter(gridviewAdapter);
		
		gridview_txt = (TextView) findViewById(R.id.gridview_txt);
		// The label shows the total image count, e.g. "共12张图片" for twelve images.
		gridview_txt.setText("共"+detailsModel.getData().getImgs().size()+"张图片");
		
		
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				imageBrower(position, urls_3);
			}
		});
	}
	
	/**
	 * 打开图片查看器
	 * @param position
	 * @param urls2
	 */
	protected void imageBrower(int position, ArrayList<String> urls2) {
		// ImagePagerActivity receives the full list under "image_urls" and the starting position
		// under "image_index".
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls2);
		intent.putExtra("image_index", position);
		startActivity(intent);
	}
	
	

}
