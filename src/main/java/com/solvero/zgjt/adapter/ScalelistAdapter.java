/*
 * Shows test score records: addGroup and clearGroup fill or empty the backing list and notify the
 * view. getView builds each row from the record at that position, with score, time, a date
 * formatted from a seconds timestamp, and a label and color chosen by a threshold of 90.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.TestRecordsinfoModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 考试成绩记录列表中显示的item
 *
 */
public class ScalelistAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<TestRecordsinfoModel> list;

	public ScalelistAdapter(Context context) {
		this.context = context;
		list = new ArrayList<TestRecordsinfoModel>();

	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {

		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// A new scale_list_item view and holder are built on each call and convertView is not
		// used, so every bind starts from the layout's defaults.
		View view = LayoutInflater.from(context).inflate(R.layout.scale_list_item, null);
		ViewHolderClass mViewHolder = new ViewHolderClass();
		mViewHolder.list_iten_count = (TextView) view.findViewById(R.id.list_iten_count);
		mViewHolder.list_iten_low = (TextView) view.findViewById(R.id.list_iten_low);
		mViewHolder.list_iten_time = (TextView) view.findViewById(R.id.list_iten_time);
		mViewHolder.list_n = (TextView) view.findViewById(R.id.list_n);
		mViewHolder.list_date = (TextView) view.findViewById(R.id.list_date);
		mViewHolder.list_iten_count.setText(list.get(position).getScore() + "");
		mViewHolder.list_iten_time.setText(list.get(position).getTime());
		mViewHolder.list_date.setText(times(list.get(position).getTimestamp() + ""));
		// Scores below 90 take the first label and the scale_list_iten_low color; 90 and above
		// take the second label and scale_one. For example, 89 goes to the first branch and 90 to
		// the second.
		if (list.get(position).getScore() < 90) {
			mViewHolder.list_n.setText("\u9a6c\u8def\u6740\u624b");
			mViewHolder.list_iten_count.setTextColor(context.getResources().getColor(
					R.color.scale_list_iten_low));
			mViewHolder.list_iten_low.setTextColor(context.getResources().getColor(
					R.color.scale_list_iten_low));
			mViewHolder.list_n.setTextColor(context.getResources().getColor(
					R.color.scale_list_iten_low));
		} else {
			mViewHolder.list_n.setText("\u6728\u4ed3\u8f66\u795e");
			mViewHolder.list_iten_count.setTextColor(context.getResources().getColor(
					R.color.scale_one));
			mViewHolder.list_iten_low.setTextColor(context.getResources().getColor(R.color.scale_one));
			mViewHolder.list_n.setTextColor(context.getResources().getColor(R.color.scale_one));
		}

		return view;
	}

	// 秒级时间戳转换为日期时间
	private String times(String time) {

		// The result uses the device's default time zone and locale. Text that is not a whole
		// number fits no parse and throws NumberFormatException.
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd  HH:mm");
		Long.valueOf(time);
		int i = Integer.parseInt(time.trim());
		// Multiplying by 1000L makes the product a long, so 2,000,000,000 seconds becomes
		// 2,000,000,000,000 ms without int overflow.
		String times = sdr.format(new Date(i * 1000L));

		return times;

	}

	class ViewHolderClass {
		TextView list_iten_count;
		TextView list_iten_low;
		TextView list_iten_time;
		TextView list_n;
		TextView list_date;
	}

	/**
	 * With isclear true, existing records are dropped and the view is notified before the append;
	 * otherwise the new records follow the current ones.
	 */
	public void addGroup(List<TestRecordsinfoModel> item, boolean isclear) {
		if (isclear) {
			this.clearGroup();
		}
		list.size();

		this.list.addAll(item);
		this.notifyDataSetChanged();

	}

	/**
	 * 清空数据源
	 */
	public void clearGroup() {
		list.clear();
		notifyDataSetChanged();
	}
}
