/*
 * Lists account balance records. Each row shows the source info, the creation time, a signed
 * amount and, when it is non-zero, the balance after the record. The sign and colour of the amount
 * depend on the record's type. Views are cached in a ViewHolder that finds its children once, when
 * the row is first inflated. Records come in through addGroup and go out through clearGroup, and
 * each of these notifies the list.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.TouchBalanceModel;

import java.util.ArrayList;
import java.util.List;

public class TouchBalanceAdpter extends android.widget.BaseAdapter {

    private ArrayList<TouchBalanceModel.DataBean> touchbalanceList;

    private LayoutInflater inflater;

    /**
     * Used to look up the colour resources in getView.
     */
    private Context context;
    public TouchBalanceAdpter(Context context) {
        super();
        this.context = context;
        touchbalanceList = new ArrayList<TouchBalanceModel.DataBean>();
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return touchbalanceList.size();
    }

    @Override
    public Object getItem(int position) {
        return touchbalanceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it names a slot rather than a record.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TouchBalanceAdpter.ViewHolder  viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.touch_balance_item, null);
            viewHolder=new TouchBalanceAdpter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TouchBalanceAdpter.ViewHolder) convertView.getTag();
        }
        // A negative type marks money going out: with type -1 and money 20 the text is "-20" in
        // tab_text_color. A type of 0 or more prints "+20" in balance_jia. The sign is added here,
        // and money is printed as given.
        if(touchbalanceList.get(position).getType()<0) {
            viewHolder.balance_item_sum.setText("-" + touchbalanceList.get(position).getMoney());
            viewHolder.balance_item_sum.setTextColor(context.getResources().getColor(R.color.tab_text_color));
        }else{
            viewHolder.balance_item_sum.setTextColor(context.getResources().getColor(R.color.balance_jia));
            viewHolder.balance_item_sum.setText("+" + touchbalanceList.get(position).getMoney());
        }
        // A zero balance hides the balance line by clearing its text, so a recycled row never
        // keeps the previous record's balance.
        if(touchbalanceList.get(position).getAvailable_predeposit()!=0){
            viewHolder.balance_item_total.setText("账户余额："+touchbalanceList.get(position).getAvailable_predeposit()+"元");
        }else{
            viewHolder.balance_item_total.setText("");
        }
        viewHolder.balance_item_source.setText(touchbalanceList.get(position).getInfo());
        viewHolder.balance_item_data.setText(touchbalanceList.get(position).getCreate_time());
        return convertView;
    }


    /**
     * With isclear true the list is replaced, otherwise the items are appended; a null item throws
     * NullPointerException from addAll.
     */
    public void addGroup(List<TouchBalanceModel.DataBean> item, boolean isclear){
        if(isclear){
            clearGroup();
        }
        touchbalanceList.addAll(item);
        notifyDataSetChanged();
    }

    public void clearGroup(){
        touchbalanceList.clear();
        notifyDataSetChanged();
    }


    public class ViewHolder {
        TextView balance_item_source;
        TextView balance_item_data;
        TextView balance_item_sum;
        TextView balance_item_total;

        /**
         * Looks up the four text views once for each inflated row.
         */
        public ViewHolder(View view) {
            balance_item_source = (TextView) view.findViewById(R.id.balance_item_source);
            balance_item_data = (TextView) view.findViewById(R.id.balance_item_data);
            balance_item_sum = (TextView) view.findViewById(R.id.balance_item_sum);
            balance_item_total = (TextView) view.findViewById(R.id.balance_item_total);
        }
    }
}
