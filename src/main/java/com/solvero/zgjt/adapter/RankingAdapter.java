/*
 * Binds a leaderboard list: each row shows an avatar, a user name, a score with a points suffix,
 * the time used and a rank marker. Rows come from mRankingListType, which addGroup fills and
 * clearGroup empties, and the rank is taken from the list position, so the list must already be
 * sorted best first. A name that matches isMobileNO's eleven-digit pattern is masked before it is
 * shown.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.RankingModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends BaseAdapter {

	private Context context;
	private List<RankingModel.ListBean> mRankingListType;
	private LayoutInflater inflater;
	/**
	 * Built once and reused for every avatar load, so all rows share the same caching,
	 * placeholders and radius-300 rounding.
	 */
	private DisplayImageOptions options;

	public RankingAdapter(Context context) {
		this.context=context;
		mRankingListType=new ArrayList<>();
		inflater = LayoutInflater.from(context);
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_default) //设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.img_default)//设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.img_default)  //设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)//设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
				.displayer(new RoundedBitmapDisplayer(300))// 设置成圆角图片
				.build();
	}

	@Override
	public int getCount() {
		return mRankingListType.size();
	}

	@Override
	public Object getItem(int position) {
		return mRankingListType.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponsViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ranking_list_item, null);
			viewHolder = new CouponsViewHolder();
			viewHolder.ranking_item_ranking_txt=(TextView)convertView.findViewById(R.id.ranking_item_ranking_txt);
			viewHolder.ranking_item_ranking_img=(ImageView)convertView.findViewById(R.id.ranking_item_ranking_img);
			viewHolder.ranking_item_head_img=(ImageView)convertView.findViewById(R.id.ranking_item_head_img);
			viewHolder.ranking_item_user_name=(TextView)convertView.findViewById(R.id.ranking_item_user_name);
			viewHolder.ranking_item_score=(TextView)convertView.findViewById(R.id.ranking_item_score);
			viewHolder.ranking_item_time=(TextView)convertView.findViewById(R.id.ranking_item_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CouponsViewHolder) convertView.getTag();
		}

		//头像
		if(!TextUtils.isEmpty(mRankingListType.get(position).getImage())) {
			ImageLoader.getInstance().displayImage(mRankingListType.get(position).getImage(), viewHolder.ranking_item_head_img, options);
		} else {
			// An empty uri cancels any pending load for this view and shows the empty-uri image.
			ImageLoader.getInstance().displayImage(null, viewHolder.ranking_item_head_img, options);
		}
		//用户名
		if(!isMobileNO(mRankingListType.get(position).getStudent_name())){
			// Names that do not match the mobile pattern, including null or empty ones, are shown
			// unchanged.
			viewHolder.ranking_item_user_name.setText(mRankingListType.get(position).getStudent_name());
		}else {
			// Masks the middle four digits: 13800001234 becomes 138****1234. substring(7,11) stays
			// in range because isMobileNO accepts only strings of exactly eleven characters.
			String name=mRankingListType.get(position).getStudent_name();
			name=name.substring(0,3)+"****"+name.substring(7,11);
			viewHolder.ranking_item_user_name.setText(name);
		}
		//成绩
		viewHolder.ranking_item_score.setText(mRankingListType.get(position).getExercise_score()+"分");
		//做题时间
		viewHolder.ranking_item_time.setText(mRankingListType.get(position).getUsed_time());

		//排名
		if (position==0){
			// Positions 0 to 2 show medal images and hide the number; later rows show position+1
			// as text, so position 3 reads 4. Every branch sets the visibility of both views
			// because rows are reused, and INVISIBLE keeps the image's space in the layout where
			// GONE would not.
			viewHolder.ranking_item_ranking_img.setVisibility(View.VISIBLE);
			viewHolder.ranking_item_ranking_img.setImageResource(R.drawable.paih_01);
			viewHolder.ranking_item_ranking_txt.setVisibility(View.GONE);
		}else if (position==1){
			viewHolder.ranking_item_ranking_img.setVisibility(View.VISIBLE);
			viewHolder.ranking_item_ranking_img.setImageResource(R.drawable.paih_02);
			viewHolder.ranking_item_ranking_txt.setVisibility(View.GONE);
		}else if (position==2){
			viewHolder.ranking_item_ranking_img.setVisibility(View.VISIBLE);
			viewHolder.ranking_item_ranking_img.setImageResource(R.drawable.paih_03);
			viewHolder.ranking_item_ranking_txt.setVisibility(View.GONE);
		}else {
			viewHolder.ranking_item_ranking_img.setVisibility(View.INVISIBLE);
			viewHolder.ranking_item_ranking_txt.setText((position+1)+"");
			viewHolder.ranking_item_ranking_txt.setVisibility(View.VISIBLE);
		}

		return convertView;
	}


	private class CouponsViewHolder {
		TextView ranking_item_ranking_txt;
		ImageView ranking_item_ranking_img;
		ImageView ranking_item_head_img;
		TextView ranking_item_user_name;
		TextView ranking_item_score;
		TextView ranking_item_time;
	}


	/**
	 * With isclear false the new page is appended, so its ranks continue from the positions of the
	 * items already there.
	 */
	public void addGroup(List<RankingModel.ListBean> item, boolean isclear) {
		if (isclear) {
			clearGroup();
		}
		mRankingListType.addAll(item);
		notifyDataSetChanged();
	}


	public void clearGroup() {
		mRankingListType.clear();
		notifyDataSetChanged();
	}

	public boolean isMobileNO(String mobiles) {
		boolean flag = false;
		// String.matches must match the whole string, so this accepts exactly eleven digits
		// starting with 1; null or empty input returns false before matches is called.
		String telRegex = "[1]\\d{10}";
		if (TextUtils.isEmpty(mobiles))
			flag = false;
		else
			flag = mobiles.matches(telRegex);
		return flag;
	}

}
