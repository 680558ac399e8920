/*
 * Binds a list of class entries from the driving-details model to a list widget, with one row per
 * entry. The list passed to the constructor is the only data source: there is no add or clear
 * method, so what is shown depends on that list object. Each getView call inflates a new row and
 * creates a new holder, then fills in the class name, the selling point, the sale price and the
 * market price with a strike-through.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.DrivingdetailsModel;

import java.util.List;

public class ClssListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read by getCount, getItem and getView on every call, so a null list fails on the first
     * getCount.
     */
    private List<DrivingdetailsModel.DataBean.ClassList> classlist;



    public ClssListAdapter(Context context, List<DrivingdetailsModel.DataBean.ClassList> classlist) {
        this.context = context;
        this.classlist = classlist;
    }

    @Override
    public int getCount() {
        return classlist.size();
    }

    @Override
    public Object getItem(int position) {
        return classlist.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row every time, so each row starts with the layout's own paint flags
        // before the strike-through is added below.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.learn_drive_list_item_class, null);

        CouponsViewHolder s = new CouponsViewHolder();

        s.txt_class_name = (TextView) inflate.findViewById(R.id.txt_class_name);
        s.license_type_2 = (TextView) inflate.findViewById(R.id.license_type_2);
        s.txt_describe = (TextView) inflate.findViewById(R.id.txt_describe);
        s.txt_class_type_price_2 = (TextView) inflate.findViewById(R.id.txt_class_type_price_2);
        s.txt_market_price = (TextView) inflate.findViewById(R.id.txt_market_price);


        s.txt_class_name.setText(classlist.get(position).getClass_name());
        s.txt_describe.setText(classlist.get(position).getSelling_point());
        // The prices are ints joined with a currency prefix and suffix: a sale price of 1280 shows
        // as "￥1280元", and a market price of 1500 shows as "门店价1500元".
        s.txt_class_type_price_2.setText("￥" + classlist.get(position).getSale_price_int() + "元");
        s.txt_market_price.setText("门店价" + classlist.get(position).getMarket_price_int() + "元");
        // Adds the strike-through to the market price, keeping the other paint flags of this
        // view.
        s.txt_market_price.getPaint().setFlags(s.txt_market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        return inflate;
    }

    /**
     * Holds the row's text views for one getView call; it is not stored on the row as a tag.
     */
    class CouponsViewHolder {
        TextView txt_class_name;
        TextView license_type_2;
        TextView txt_describe;
        TextView txt_class_type_price_2;
        TextView txt_market_price;


    }
}
