/*
 * Lists driving schools: addGroup and clearGroup fill or empty mDiscoverListType, and getView
 * binds the image, name, stars, address, price, distance and a sign badge into recycled
 * learn_drive_item rows. Each bind attaches an OnSchoolClick to the row. On a tap it sends an
 * analytics event, records the school through DBHelper as recently viewed, and opens
 * SchoolDescribeActivity with the school id. The context must be an Activity, because the click
 * handler casts it to set the transition animation.
 */
package com.solvero.zgjt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.SchoolDescribeActivity;
import com.solvero.zgjt.dao.RecentSchoolOpenHelper;
import com.solvero.zgjt.model.SchoolModel;
import com.solvero.zgjt.util.DBHelper;
import com.solvero.zgjt.widget.StarLinearLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimulationTestListAdapter extends BaseAdapter {
	/**
	 * Created once in the constructor and shared by every click listener this adapter creates.
	 */
	private RecentSchoolOpenHelper mOpenHelper;
    private LayoutInflater inflater;
    private Context context;
    private List<SchoolModel.DataBean> mDiscoverListType;
    private DisplayImageOptions options;
    public SimulationTestListAdapter(Context context) {
        this.context = context;
        mDiscoverListType = new ArrayList<SchoolModel.DataBean>();
        inflater = LayoutInflater.from(context);
        // Shared by every row: default_item is shown while loading, for an empty URI and on
        // failure; images are cached in memory and on disk, and corners are rounded with radius
        // 15.
        options = new DisplayImageOptions.Builder()
        				.showImageOnLoading(R.drawable.default_item)
        				.showImageForEmptyUri(R.drawable.default_item)
        				.showImageOnFail(R.drawable.default_item)
        				.cacheInMemory().cacheOnDisc()
        				.displayer(new RoundedBitmapDisplayer(15))
        				.build();
		mOpenHelper=new RecentSchoolOpenHelper(context, 2);
    }

    
    @Override
    public int getCount() {
        return mDiscoverListType.size();
    }

    @Override
    public Object getItem(int position) {
        return mDiscoverListType.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponsViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.learn_drive_item, null);
            viewHolder = new CouponsViewHolder();
            // relativeLayoutSchool and schoolView both look up rel_school, so they refer to the
            // same view; only schoolView gets the click listener.
            viewHolder.relativeLayoutSchool=(RelativeLayout) convertView.findViewById(R.id.rel_school);
            viewHolder.txtSchoolName=(TextView) convertView.findViewById(R.id.school_name);
            viewHolder.school_price=(TextView) convertView.findViewById(R.id.school_price);
            
            viewHolder.txt_price=(TextView) convertView.findViewById(R.id.txt_price);
            viewHolder.txt_price_p=(TextView) convertView.findViewById(R.id.txt_price_p);
            
            viewHolder.imgHeader=(ImageView) convertView.findViewById(R.id.list_item_header_img);
            viewHolder.list_item_header_img_zuo=(ImageView) convertView.findViewById(R.id.list_item_header_img_zuo);
            viewHolder.school_address=(TextView) convertView.findViewById(R.id.school_address);
            viewHolder.starLin=(StarLinearLayout) convertView.findViewById(R.id.lin_star);
            viewHolder.txtDistance=(TextView) convertView.findViewById(R.id.txt_distance);
            viewHolder.schoolView=(RelativeLayout) convertView.findViewById(R.id.rel_school);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (CouponsViewHolder) convertView.getTag();
        }

        String url = mDiscoverListType.get(position).getImage();
        ImageLoader.getInstance().displayImage(url, viewHolder.imgHeader, options);
        
        // A new listener is attached on every bind, so a recycled row opens the school now at this
        // position, not the one it showed before.
        viewHolder.schoolView.setOnClickListener(new OnSchoolClick(mDiscoverListType.get(position)));
        viewHolder.txtSchoolName.setText(mDiscoverListType.get(position).getSchool_name());
        viewHolder.starLin.setSatr(mDiscoverListType.get(position).getStar_nums());
        viewHolder.school_address.setText(mDiscoverListType.get(position).getSchool_address());

        // A min_price of 0 hides the two price labels and shows 面议 in place of a number; any other
        // value shows the labels with the number, so 1500 appears as "1500".
        if(mDiscoverListType.get(position).getMin_price()==0){
        	viewHolder.txt_price.setVisibility(View.GONE);
        	viewHolder.txt_price_p.setVisibility(View.GONE);
        	viewHolder.school_price.setText("面议");
        }else{
        	viewHolder.txt_price.setVisibility(View.VISIBLE);
        	viewHolder.txt_price_p.setVisibility(View.VISIBLE);
        	viewHolder.school_price.setText("" + mDiscoverListType.get(position).getMin_price());
        }
        // An empty distance hides the view. The check calls "".equals, so a null distance does not
        // throw here; it takes the else branch and is passed to setText.
        if("".equals(mDiscoverListType.get(position).getDistance())){
        	viewHolder.txtDistance.setVisibility(View.GONE);
        }else{
        	viewHolder.txtDistance.setVisibility(View.VISIBLE);
    		viewHolder.txtDistance.setText(mDiscoverListType.get(position).getDistance());
        }

        
        // An is_sign of 0 hides the badge image; any other value shows it. Both cases are set,
        // because rows are recycled.
        if( mDiscoverListType.get(position).getIs_sign()==0){
			viewHolder.list_item_header_img_zuo.setVisibility(View.GONE);
		}else{
			viewHolder.list_item_header_img_zuo.setVisibility(View.VISIBLE);
		}
        return convertView;
    }

    /**
     * Child views are looked up once at inflation and reused through the tag on later binds.
     */
    class CouponsViewHolder {
    	ImageView imgHeader;
    	ImageView list_item_header_img_zuo;
        TextView txtSchoolName;
        TextView school_price;
        TextView txt_price;
        TextView txt_price_p;
        
        TextView txtDistance;
        StarLinearLayout starLin;
        TextView school_address;
        RelativeLayout relativeLayoutSchool;
        View schoolView;
    }

    /**
     * With isclear true, the list is emptied and notified before the append, so the new schools
     * replace the old; otherwise they follow them. A null list throws from addAll.
     */
    public void addGroup(List<SchoolModel.DataBean> item, boolean isclear) {
        if (isclear) {
            this.clearGroup();
        }
        this.mDiscoverListType.addAll(item);
        this.notifyDataSetChanged();

    }

    /**
     * 清空数据源
     */
    public void clearGroup() {
        mDiscoverListType.clear();
        notifyDataSetChanged();
    }
    
    
    
    
    /**
     * Holds the item it was built for, so a tap acts on that school even if the list changes
     * later. Each instance creates its own DBHelper, one for every bind.
     */
    class OnSchoolClick implements View.OnClickListener{
    	DBHelper dbhelper;
    	SchoolModel.DataBean data;
    	public OnSchoolClick(SchoolModel.DataBean data){
    		this.data=data;
    		dbhelper=new DBHelper(context);
    	}
		@Override
		public void onClick(View v) {
           
            
            HashMap<String, String> map = new HashMap<String, String>();
			// The event map has a single entry: the school id as a string maps to the school name.
			// It is sent under the event id n1jx.
			map.put(data.getSchool_id() + "", data.getSchool_name());
			MobclickAgent.onEvent(context, "n1jx", map);
			
			Intent intent = new Intent(context, SchoolDescribeActivity.class);
			intent.putExtra("school_id", data.getSchool_id());
			// The recent-school record is written on the click thread before the new screen is
			// requested.
			saveSchoolDataToDatabase();
			// The cast to Activity follows startActivity, so a non-Activity context throws
			// ClassCastException only after the new screen has been requested.
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(R.anim.base_slide_right_in,
					R.anim.base_slide_remain);
		}
		
		// 记录最近浏览的驾校：已存在则更新，否则插入
		private void saveSchoolDataToDatabase() {
			mOpenHelper.getWritableDatabase();
			// The click time in milliseconds is stored with a snapshot of the item's current
			// fields.
			long click_time = System.currentTimeMillis();
			int school_id = data.getSchool_id();
			String school_name = data.getSchool_name();
			String image = data.getImage();
			String school_address = data.getSchool_address();
			float school_score = data.getSchool_score();
			int star_nums = data.getStar_nums();
			int min_price = data.getMin_price();
			int school_score_int = data.getSchool_score_int();
			int is_sign = data.getIs_sign();
			
			// A positive result counts as an existing record and is passed back to
			// UpdateRecentschool_id; zero or less leads to RecentschoolInsert. Both calls get the
			// same click time and item fields.
			int is_fan = dbhelper.SelectRecentschool_id(school_id);
			if (is_fan > 0) {
				dbhelper.UpdateRecentschool_id(is_fan, school_id, click_time, school_name, image, school_address,
						school_score, star_nums, min_price, school_score_int, is_sign);

			} else {
				dbhelper.RecentschoolInsert(school_id, click_time, school_name, image, school_address,
						school_score, star_nums, min_price, school_score_int, is_sign);
			
			}
		}
    }
    
    
    
    
}
