/*
 * Lists the user's bank cards with the bank logo, bank name and a masked card number. Data comes
 * in through addGroup, which replaces or appends and then refreshes the list. getView recycles
 * rows via a ViewHolder that looks up its child views once per inflation, and logos load through
 * the image loader with the shared options.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.BankCardModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class BankCardAdapter extends android.widget.BaseAdapter {
    private Context mcontext;
    private LayoutInflater inflater;
    private ArrayList<BankCardModel.DataBean> bankList;
    /**
     * Every logo uses img_default while loading, for an empty URI and on failure. It is cached in
     * memory and on disk and drawn with a large corner radius of 300.
     */
    private DisplayImageOptions options;

    public BankCardAdapter(Context context) {
        this.mcontext = context;
        this.inflater = LayoutInflater.from(context);
        bankList = new ArrayList<>();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_default)
                .showImageForEmptyUri(R.drawable.img_default)
                .showImageOnFail(R.drawable.img_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(300))
                .build();
    }

    @Override
    public int getCount() {
        return bankList.size();
    }

    @Override
    public Object getItem(int position) {
        return bankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankCardAdapter.ViewHolder viewHolder = null;
        // Only a fresh inflation creates a holder; recycled rows reuse the one in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bankcard_item, null);
            viewHolder = new BankCardAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BankCardAdapter.ViewHolder) convertView.getTag();
        }
        String url_jc = bankList.get(position).getLog();
        ImageLoader.getInstance().displayImage(url_jc, viewHolder.bank_img, options);
        viewHolder.bank_name.setText(bankList.get(position).getBank());
        String card_num = bankList.get(position).getCard_num();
        // Only the last four digits are kept behind a fixed mask: "6222000011112233" becomes "****
        // **** **** 2233". A number shorter than four characters is shown whole, e.g. "123" gives
        // "**** **** **** 123".
        if (card_num.length()>=4){
            card_num = card_num.substring(card_num.length() - 4, card_num.length());
        }

        viewHolder.card_number.setText("**** **** **** "+ card_num);
        return convertView;
    }

    // 在数据集后添加数据
    public void addGroup(List<BankCardModel.DataBean> item, boolean isclear) {
        // isclear true replaces the list; false appends the new cards after the existing ones.
        if (isclear) {
            clearGroup();
        }
        //添加新的数据
        bankList.addAll(item);
        notifyDataSetChanged();
    }

    //清除数据源中的数据
    public void clearGroup() {
        bankList.clear();
        notifyDataSetChanged();

    }

    /**
     * Child views are found once per inflated row and reused on each bind.
     */
    public class ViewHolder {
        LinearLayout bank_card_lin;
        ImageView bank_img;
        TextView bank_name;
        TextView bank_card_type;
        TextView card_number;

        public ViewHolder(View v) {
            bank_card_lin = (LinearLayout) v.findViewById(R.id.bank_card_lin);
            bank_img = (ImageView) v.findViewById(R.id.bank_img);
            bank_name = (TextView) v.findViewById(R.id.bank_name);
            bank_card_type = (TextView) v.findViewById(R.id.bank_card_type);
            card_number = (TextView) v.findViewById(R.id.card_number);
        }
    }

}
