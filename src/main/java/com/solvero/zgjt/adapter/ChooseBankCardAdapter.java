/*
 * Shows bank cards for picking one: each row gives the bank name plus the last four card digits,
 * with a check image on the selected row. The selected position comes from addGroup and is drawn
 * during getView. setItemState can then switch the check image directly through the image views
 * collected in viewList, without a data refresh.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.BankCardModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseBankCardAdapter extends android.widget.BaseAdapter{
    private Context mcontext;
    private LayoutInflater inflater;
    private ArrayList<BankCardModel.DataBean> chooseBankList;

    public ChooseBankCardAdapter(Context context) {
        this.mcontext = context;
        this.inflater = LayoutInflater.from(context);
        chooseBankList = new ArrayList<>();
        viewList = new ArrayList<View>();
    }

    @Override
    public int getCount() {
        return chooseBankList.size();
    }

    @Override
    public Object getItem(int position) {
        return chooseBankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChooseBankCardAdapter.ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.choose_bank_card_item, null);
            viewHolder = new ChooseBankCardAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChooseBankCardAdapter.ViewHolder) convertView.getTag();
        }
        // Only the row whose position equals select shows the image. Other rows are set INVISIBLE
        // so recycled rows lose an old mark.
        if (position==select){
            viewHolder.img_is_selected.setVisibility(View.VISIBLE);
        }else {
            viewHolder.img_is_selected.setVisibility(View.INVISIBLE);
        }
        String card_num = chooseBankList.get(position).getCard_num();
        if (card_num.length()>=4){
            card_num = card_num.substring(card_num.length()-4,card_num.length());
        }
        // Example: bank name B and a card number ending 5678 show as "B（5678）" with full-width
        // parentheses; numbers shorter than four characters appear whole.
        viewHolder.bank_card_txt.setText(chooseBankList.get(position).getBank()+"（"+card_num+"）");
        // viewList gains one entry per getView call, recycled views included, so its indexes
        // follow the order of binding rather than adapter positions.
        viewList.add(viewHolder.img_is_selected);
        return convertView;
    }

    /**
     * Hides every collected image, then shows the one at index, which must be below
     * viewList.size().
     */
    public void setItemState(int index){
        for(int i = 0; i < viewList.size(); i++){
            viewList.get(i).setVisibility(View.INVISIBLE);
        }
        viewList.get(index).setVisibility(View.VISIBLE);
    }

    /**
     * Defaults to 0, so the first card is marked until addGroup sets another index.
     */
    private int select = 0;
    // 在数据集后添加数据
    public void addGroup(List<BankCardModel.DataBean> item, boolean isclear,int selects) {
        if (isclear) {
            clearGroup();
        }
        // select is set before the refresh so the new rows draw the new mark.
        select = selects;
        //添加新的数据
        chooseBankList.addAll(item);
        notifyDataSetChanged();
    }

    //清除数据源中的数据
    public void clearGroup() {
        chooseBankList.clear();
        notifyDataSetChanged();

    }

    public class ViewHolder {
        RelativeLayout bank_card_rel;
        ImageView img_is_selected;
        TextView bank_card_txt;

        public ViewHolder(View v) {
            bank_card_rel = (RelativeLayout) v.findViewById(R.id.bank_card_rel);
            img_is_selected= (ImageView) v.findViewById(R.id.img_is_selected);
            bank_card_txt = (TextView) v.findViewById(R.id.bank_card_txt);
        }
    }
    private ArrayList<View> viewList;
    private class ItemOnClick implements View.OnClickListener {
        private int position;
        public ItemOnClick(int position) {
            this.position = position;
        }
        @Override
        public void onClick(View v) {
        }
    }
}
