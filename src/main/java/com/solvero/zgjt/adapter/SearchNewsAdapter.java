/*
 * Lists news search results: addGroup and clearGroup fill or empty mDatas and notify the view.
 * getView binds each row's thumbnail through the shared ImageLoader and sets its title and
 * introduction text. Rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.SearchNewsListModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsAdapter extends BaseAdapter{
	private Context mContext;
	private List<SearchNewsListModel.DataBean> mDatas;
	/**
	 * Built once and shared by every row: default_item is shown while loading, for an empty URI
	 * and on failure; images are cached in memory and on disk, and corners are rounded with radius
	 * 10.
	 */
	private final DisplayImageOptions options;

	public SearchNewsAdapter(Context mContext) {
		this.mContext = mContext;
		mDatas = new ArrayList<>();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_item)
				.showImageForEmptyUri(R.drawable.default_item)
				.showImageOnFail(R.drawable.default_item)
				.cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(10))
				.build();

	}
	/**
	 * With isclear true, the list is emptied and notified before the append, so results replace
	 * the old ones; otherwise they follow them. A null list throws from addAll.
	 */
	public void addGroup(List<SearchNewsListModel.DataBean> item, boolean isclear) {
		if (isclear) {
			this.clearGroup();
		}

		this.mDatas.addAll(item);
		this.notifyDataSetChanged();
	}
	/**
	 * 清空数据源
	 */
	public void clearGroup() {
		mDatas.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Equals mDatas.size() in every case, including zero.
		return mDatas.size()==0?0:mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if(convertView==null){
			convertView=	LayoutInflater.from(mContext).inflate(R.layout.search_news_item,null);
			SearchNewsAdapter.ViewHolder viewHolder=new SearchNewsAdapter.ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		// The holder is read from the tag on both paths: the one just stored, or the one left on a
		// recycled row.
		SearchNewsAdapter.ViewHolder viewHolder= (SearchNewsAdapter.ViewHolder) convertView.getTag();
		// The image is requested on every bind, so a recycled ImageView is pointed at this row's
		// thumb URL, with the placeholder shown until it loads.
		ImageLoader.getInstance().displayImage(mDatas.get(position).getThumb(), viewHolder.image, options);
		viewHolder.title.setText(mDatas.get(position).getTitle());
		viewHolder.subtitle.setText(mDatas.get(position).getIntroduce());

		return convertView;
	}


	class ViewHolder{
		private ImageView image;

		private TextView title;
		private TextView subtitle;


		public ViewHolder(View view ){
			image= (ImageView) view.findViewById(R.id.search_news_iv);
			title= (TextView) view.findViewById(R.id.search_news_title);
			subtitle= (TextView) view.findViewById(R.id.search_news_subtitle);

		}
	}
}
