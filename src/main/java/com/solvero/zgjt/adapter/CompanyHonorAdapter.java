/*
 * Lists a company's honors, one row per honor: an image, the title, the issuing authority, and one
 * line with the issue date and the expiry date. addGroup appends honor beans, or replaces the
 * current ones when isclear is true, and each change notifies the list. Rows reuse convertView
 * with a tagged holder, and images load through the shared Universal Image Loader instance using
 * options built once in the constructor.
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
import com.solvero.zgjt.model.CompanyDetailModel;
import com.solvero.zgjt.util.DateUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class CompanyHonorAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Created empty in the constructor and never reassigned; addGroup and clearGroup are the only
     * methods that change it.
     */
    private List<CompanyDetailModel.DataBean.HonorBean> mDatas;
    /**
     * Shows default_item while loading, for an empty URI and on failure, caches in memory and on
     * disk, and rounds corners with radius 10.
     */
    private final DisplayImageOptions options;

    public CompanyHonorAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_item)
                .showImageForEmptyUri(R.drawable.default_item)
                .showImageOnFail(R.drawable.default_item)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(10))
                .build();
    }

    @Override
    public int getCount() {
        return mDatas.size() == 0 ? 0 : mDatas.size();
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
        // A fresh row is inflated and tagged; a recycled row gives back its stored holder.
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.company_detail_honor_item, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // The placeholder in the options replaces a recycled row's old image while this honor's
        // thumbnail loads.
        ImageLoader.getInstance().displayImage(mDatas.get(position).getThumb(), mHolder.image, options);
        mHolder.name.setText(mDatas.get(position).getTitle());
        mHolder.organization.setText(mDatas.get(position).getAuthority());
        try {
            // Issue and expiry times are in seconds and scaled to milliseconds.
            String time0 = DateUtils.longToString(mDatas.get(position).getFromtime() * 1000L, "yyyy-MM-dd");
            String tiem1 = DateUtils.longToString(mDatas.get(position).getTotime() * 1000L, "yyyy-MM-dd");

            // Both dates go into one line, as 发证日期： followed by the issue date, a space, then
            // 到期日期： followed by the expiry date, each in yyyy-MM-dd form.
            mHolder.time.setText("发证日期：" + time0 + " " + "到期日期：" + tiem1);

        } catch (Exception e) {
            // If either date conversion throws, the whole time line is skipped and keeps its
            // earlier text, which on a reused row belongs to another honor.
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView organization;
        private TextView time;

        public ViewHolder(View itemView) {
            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            organization = (TextView) itemView.findViewById(R.id.organization);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }

    /**
     * With isclear true, the old honors are cleared and notified first; a null list then throws at
     * addAll.
     */
    public void addGroup(List<CompanyDetailModel.DataBean.HonorBean> dataBean, boolean isclear) {
        if (isclear)
            clearGroup();
        mDatas.addAll(dataBean);
        notifyDataSetChanged();
    }

    public void clearGroup() {
        // mDatas is set in the constructor and never reassigned, so this branch runs on every
        // call.
        if (mDatas != null) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }
}
