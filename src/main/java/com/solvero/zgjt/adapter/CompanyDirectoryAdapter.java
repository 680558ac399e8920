/*
 * Lists company directory entries, one row per company: a thumbnail image, the company name, its
 * business and its address. addGroup appends a page of entries, or replaces the current ones when
 * isclear is true, and each change notifies the list. Rows reuse convertView with a tagged
 * ViewHolder. Images go through the shared Universal Image Loader instance with options built once
 * in the constructor.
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
import com.solvero.zgjt.model.CompanyListModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class CompanyDirectoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<CompanyListModel.DataBean> mDatas;
    /**
     * Shows the default_item drawable while loading, for an empty URI and on failure, caches in
     * memory and on disk, and rounds corners with radius 10.
     */
    private final DisplayImageOptions options;

    public CompanyDirectoryAdapter(Context mContext) {
        this.mContext = mContext;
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

    /**
     * Clearing, when requested, runs and notifies before the append. A null list throws at addAll
     * after that clear.
     */
    public void addGroup(List<CompanyListModel.DataBean> item, boolean isclear) {
        if (isclear)
            clearGroup();
        mDatas.addAll(item);
        notifyDataSetChanged();

    }

    public void clearGroup() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Both branches give the size, so the count equals the number of stored entries.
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
        // Only a fresh row is inflated and tagged; the getTag call below serves both fresh and
        // recycled rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.company_directory_item, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // The ImageLoader singleton must be initialized with a configuration before this call.
        // Because a loading image is set in the options, a recycled row shows default_item until
        // this company's thumbnail arrives, instead of the previous one.
        ImageLoader.getInstance().displayImage(mDatas.get(position).getThumb(), viewHolder.companyImage, options);
        viewHolder.companyName.setText(mDatas.get(position).getCompany());
        viewHolder.companyBussiness.setText(mDatas.get(position).getBusiness());
        viewHolder.companyAdress.setText(mDatas.get(position).getAddress());
        return convertView;
    }

    class ViewHolder {
        private ImageView companyImage;
        private TextView companyName;
        private TextView companyBussiness;
        private TextView companyAdress;

        public ViewHolder(View view) {
            companyImage = (ImageView) view.findViewById(R.id.company_directory_iv);
            companyName = (TextView) view.findViewById(R.id.company_directory_name);
            companyBussiness = (TextView) view.findViewById(R.id.company_directory_business);
            companyAdress = (TextView) view.findViewById(R.id.company_directory_address);
        }
    }
}
