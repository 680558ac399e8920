/*
 * Chapter list for topic practice, backed directly by the caller's list rather than GroupAdapter:
 * each row shows the chapter image, its name, and the number of question ids it holds followed by
 * 题.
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
import com.solvero.zgjt.model.OrderPracticeIdsModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 专项练习章节列表：章节图标、名称和题数
 */
public class SubjectsListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<OrderPracticeIdsModel.DataBean> list;

    public SubjectsListAdapter(Context context, ArrayList<OrderPracticeIdsModel.DataBean> list) {
        this.context = context;
        // The list is kept as passed, not copied, so the caller's later changes show after
        // notifyDataSetChanged; it must not be null, since getCount reads its size.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.subjects_list_item, null);
        }
        OrderPracticeIdsModel.DataBean bean = list.get(position);
        // No options are passed, so the ImageLoader's configured default options apply here.
        ImageLoader.getInstance().displayImage(bean.getChapter_image(), (ImageView) convertView.findViewById(R.id.subjects_item_img));
        ((TextView) convertView.findViewById(R.id.subjects_item_name)).setText(bean.getChapter_name());
        ((TextView) convertView.findViewById(R.id.subjects_item_num)).setText((bean.getCeIds() == null ? 0 : bean.getCeIds().size()) + "题");
        return convertView;
    }
}
