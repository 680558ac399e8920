/*
 * Backs a list of red packets held in one ArrayList: addGroup and clearGroup change that list and
 * call notifyDataSetChanged, and getView reads the item at each position to style a
 * red_packet_item row. Rows are recycled through a ViewHolder stored in the view's tag, so each
 * state branch sets again the visibility, text and colors of the views it shows. The first row
 * gets a top margin and later rows do not, so adjacent rows are separated by one gap. The item's
 * redpacket_state picks one of three looks: unclaimed, claimed or expired.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.RedPacketModel;
import com.solvero.zgjt.util.Util;

import java.util.ArrayList;
import java.util.List;

public class RedPacketAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Items in display order; getItem and getView index straight into this list, so a position
	 * outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	private ArrayList<RedPacketModel.DataBean.AllRedPacketBean> redpacketList;
	private LayoutInflater inflater;

	public RedPacketAdapter(Context context) {
		this.context = context;
		redpacketList = new ArrayList<RedPacketModel.DataBean.AllRedPacketBean>();
		// Created once from the context and reused for every row inflation.
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return redpacketList.size();
	}

	public Object getItem(int position) {
		return redpacketList.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so the same id can name a different item after addGroup or
		// clearGroup.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row and its holder are inflated only when there is no recycled view; otherwise the
		// holder comes from the tag, which assumes every recycled view was made by this adapter.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.red_packet_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Margins are reset on every bind because a recycled row may carry another position's
		// margins. With m = Util.dip2px(context, 8), position 0 gets m on all four sides and every
		// other position gets 0 on top and m elsewhere. The cast requires red_packet_rel's parent
		// to be a LinearLayout.
		if (position == 0) {
			int intJuli = Util.dip2px(context, 8);
			LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) viewHolder.red_packet_rel
					.getLayoutParams();
			l.setMargins(intJuli, intJuli, intJuli, intJuli);
			viewHolder.red_packet_rel.setLayoutParams(l);

		} else {
			int intJuli = Util.dip2px(context, 8);
			LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) viewHolder.red_packet_rel
					.getLayoutParams();
			l.setMargins(intJuli, 0, intJuli, intJuli);
			viewHolder.red_packet_rel.setLayoutParams(l);

		}

		// 判断 0代表未领取 1是已领取 2是失效
		if (redpacketList.get(position).getRedpacket_state() == 0) {
			// 1.设置背景
			viewHolder.red_packet_rel.setBackgroundResource(R.drawable.weilingqu);
			// 1.1图片
			viewHolder.red_packet_img.setVisibility(View.VISIBLE);
			// 1.2总金额
			viewHolder.red_packet_lin.setVisibility(View.GONE);
			// 2.设置名称
			viewHolder.red_packet_name.setText("普通红包");
			// In the unclaimed state the image is shown and the amount layout is hidden, so
			// red_packet_sum and red_packet_yuan are not written; text left from a recycled row
			// stays hidden, not cleared.
			viewHolder.red_packet_name.setTextColor(context.getResources().getColor(R.color.white));
			// 3.设置有效期

			viewHolder.red_packet_youxiao.setText("有效期:"
					+ redpacketList.get(position).getRedpacket_time_str());
			viewHolder.red_packet_youxiao
					.setTextColor(context.getResources().getColor(R.color.white));
			// Visibility is set explicitly because the claimed and expired branches hide this
			// line, and a row recycled from one of them would otherwise stay hidden.
			viewHolder.red_packet_youxiao.setVisibility(View.VISIBLE);
			// 4.设置状态
			viewHolder.red_packet_state.setText("立即领取");
			// A transparent background replaces the red_packet_bai drawable that the other two
			// branches set on this label.
			viewHolder.red_packet_state.setBackgroundResource(R.color.transparent);
			viewHolder.red_packet_state.setTextColor(context.getResources().getColor(R.color.white));

		} else if (redpacketList.get(position).getRedpacket_state() == 1) {
			// 1.设置背景
			viewHolder.red_packet_rel.setBackgroundResource(R.drawable.lingqu);
			// 1.1图片
			viewHolder.red_packet_img.setVisibility(View.GONE);
			// 1.2总金额
			viewHolder.red_packet_lin.setVisibility(View.VISIBLE);
			// A claimed row shows the money text followed by the 元 unit, both in packet_red_txt.
			viewHolder.red_packet_sum.setText(redpacketList.get(position).getRedpacket_money());
			viewHolder.red_packet_sum.setTextColor(context.getResources().getColor(
					R.color.packet_red_txt));
			viewHolder.red_packet_yuan.setText("元");
			viewHolder.red_packet_yuan.setTextColor(context.getResources().getColor(
					R.color.packet_red_txt));

			// 2.设置名称
			viewHolder.red_packet_name.setText("普通红包");
			viewHolder.red_packet_name.setTextColor(context.getResources().getColor(
					R.color.tab_text_color));
			// 3.设置有效期

			viewHolder.red_packet_youxiao.setText("有效期:"
					+ redpacketList.get(position).getRedpacket_time_str());
			// Text and color are still set even though the line is hidden just below; only the
			// unclaimed state makes it visible.
			viewHolder.red_packet_youxiao
					.setTextColor(context.getResources().getColor(R.color.timecolor));
			viewHolder.red_packet_youxiao.setVisibility(View.GONE);
			// 4.设置状态
			viewHolder.red_packet_state.setText("已领取");
			viewHolder.red_packet_state.setTextColor(context.getResources().getColor(
					R.color.packet_red_l));
			viewHolder.red_packet_state.setBackgroundResource(R.drawable.red_packet_bai);

		} else if (redpacketList.get(position).getRedpacket_state() == 2) {

			// 1.设置背景
			viewHolder.red_packet_rel.setBackgroundResource(R.drawable.shixiao);
			// 1.1图片
			viewHolder.red_packet_img.setVisibility(View.GONE);
			// 1.2总金额
			viewHolder.red_packet_lin.setVisibility(View.VISIBLE);
			// An expired row uses the same layout as a claimed one but uses the shixiao background
			// and draws the amount, unit and state label in simulate_txt.
			viewHolder.red_packet_sum.setText(redpacketList.get(position).getRedpacket_money());
			viewHolder.red_packet_sum.setTextColor(context.getResources().getColor(
					R.color.simulate_txt));
			viewHolder.red_packet_yuan.setText("元");
			viewHolder.red_packet_yuan.setTextColor(context.getResources().getColor(
					R.color.simulate_txt));
			// 2.设置名称
			viewHolder.red_packet_name.setText("普通红包");
			viewHolder.red_packet_name.setTextColor(context.getResources().getColor(
					R.color.tab_text_color));
			// 3.设置有效期

			viewHolder.red_packet_youxiao.setText("有效期:"
					+ redpacketList.get(position).getRedpacket_time_str());
			viewHolder.red_packet_youxiao
					.setTextColor(context.getResources().getColor(R.color.timecolor));
			viewHolder.red_packet_youxiao.setVisibility(View.GONE);
			// 4.设置状态
			viewHolder.red_packet_state.setText("已失效");
			viewHolder.red_packet_state.setTextColor(context.getResources().getColor(
					R.color.simulate_txt));
			viewHolder.red_packet_state.setBackgroundResource(R.drawable.red_packet_bai);

		}
		// A state other than 0, 1 or 2 matches no branch, so the row keeps the background, texts
		// and visibilities from its previous binding or from inflation.
		return convertView;
	}

	/**
	 * Looks up each child once at inflation so getView can write through these fields; an id
	 * missing from red_packet_item leaves its field null.
	 */
	public class ViewHolder {

		RelativeLayout red_packet_rel;// 背景

		ImageView red_packet_img;// 领取

		LinearLayout red_packet_lin; // 领取后 红包金额布局
		TextView red_packet_sum;// 总金额
		TextView red_packet_yuan;// 单位
		TextView red_packet_name;// 红包名称
		TextView red_packet_youxiao;// 红包有效期
		TextView red_packet_state;// 红包状态

		public ViewHolder(View view) {
			this.red_packet_rel = (RelativeLayout) view.findViewById(R.id.red_packet_rel);
			this.red_packet_img = (ImageView) view.findViewById(R.id.red_packet_img);
			this.red_packet_lin = (LinearLayout) view.findViewById(R.id.red_packet_lin);
			this.red_packet_sum = (TextView) view.findViewById(R.id.red_packet_sum);
			this.red_packet_yuan = (TextView) view.findViewById(R.id.red_packet_yuan);
			this.red_packet_name = (TextView) view.findViewById(R.id.red_packet_name);
			this.red_packet_youxiao = (TextView) view.findViewById(R.id.red_packet_youxiao);
			this.red_packet_state = (TextView) view.findViewById(R.id.red_packet_state);

		}
	}

	/**
	 * 清空数据源
	 */
	public void clearGroup() {
		redpacketList.clear();
		notifyDataSetChanged();
	}

	/**
	 * With isclear true, the list is cleared and notified, then notified again after the append,
	 * so observers get two change events; with false, items go after the current entries. A null
	 * item throws from addAll.
	 */
	public void addGroup(List<RedPacketModel.DataBean.AllRedPacketBean> item, boolean isclear) {
		if (isclear) {
			this.clearGroup();
		}
		this.redpacketList.addAll(item);
		this.notifyDataSetChanged();

	}
}
