/*
 * Fills a grid with either mall products or company photos, chosen by the flag given to the
 * constructor: true uses the product list, false the photo list. getCount, getItem, getView,
 * addGroup and clearGroup all branch on that same flag, so a given adapter reads and writes only
 * one of its two lists. Each cell loads its thumbnail through the shared ImageLoader with rounded
 * corners and placeholder images, and shows a title, plus a price for products only.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ProductGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<CompanyDetailModel.DataBean.MallBean> mData;
    private final DisplayImageOptions options;
    private List<CompanyDetailModel.DataBean.PhotoBean> mPhotoData;
    /**
     * Set only in the constructor, so reused cells never switch between the product and photo
     * layouts.
     */
    private boolean flag;

    @Override
    public int getCount() {
        int count = 0;
        if (flag) {
            count = mData.size();
        } else if (mPhotoData.size() == 0) {
            count = 0;
        } else {
            count = mPhotoData.size();
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        if (flag) {
            return mData.get(i);
        }else {
            return mPhotoData.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_item, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        if (flag) {
            ImageLoader.getInstance().displayImage(mData.get(position).getThumb(), mHolder.img, options);
            mHolder.name.setText(mData.get(position).getTitle());
            // The price is shown after a currency sign and a space, so a price of 12 reads "￥ 12".
            mHolder.price.setText("￥ " + mData.get(position).getPrice());
        } else {
            ImageLoader.getInstance().displayImage(mPhotoData.get(position).getThumb(), mHolder.img, options);
            mHolder.name.setText(mPhotoData.get(position).getTitle());
            // Photos have no price, so the field is removed from the layout instead of being left
            // blank.
            mHolder.price.setVisibility(View.GONE);
        }
        return convertView;
    }


    class ViewHolder {
        private ImageView img;
        private TextView name;
        private TextView price;

        public ViewHolder(View convertView) {
            img = (ImageView) convertView.findViewById(R.id.product_iv);
            name = (TextView) convertView.findViewById(R.id.product_name);
            price = (TextView) convertView.findViewById(R.id.product_price);
        }
    }


    public ProductGridAdapter(Context context, boolean flag) {
        this.mContext = context;
        this.flag = flag;
        mData = new ArrayList<>();
        mPhotoData = new ArrayList<>();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_item) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_item)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_item)  //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(10))// 设置成圆角图片
                .build();
    }

    /**
     * Takes the whole detail object and copies only the list that matches flag: getMallList for
     * products, getPhotoList for photos.
     */
    public void addGroup(CompanyDetailModel.DataBean item, boolean isclear) {
        if (isclear) {
            clearGroup();
        }
        if (flag) {
            mData.addAll(item.getMallList());
            notifyDataSetChanged();
        }else{
            mPhotoData.addAll(item.getPhotoList());
            notifyDataSetChanged();
        }

    }


    public void clearGroup() {
        if (flag) {
            mData.clear();
            notifyDataSetChanged();
        }else{
            mPhotoData.clear();
            notifyDataSetChanged();
        }
    }
}
