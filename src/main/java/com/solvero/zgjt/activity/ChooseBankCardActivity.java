package com.solvero.zgjt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solvero.zgjt.adapter.ChooseBankCardAdapter;
import com.solvero.zgjt.util.Util;

/**
 * 选择到账银行卡: the student's cards with the one of "bank_id" marked; a tap returns RESULT_OK with
 * the card as "dataBean". A card can be added from here too.
 */
public class ChooseBankCardActivity extends BankCardActivity {
    private ChooseBankCardAdapter adapter;

    @Override
    protected void init(TextView title) {
        title.setText("选择到账银行卡");
        add = 3;
        adapter = new ChooseBankCardAdapter(this);
        listView.setAdapter(adapter);
        getUserBankList();
    }

    @Override
    protected void show() {
        int select = -1;
        String bank_id = getIntent().getStringExtra("bank_id");
        for (int i = 0; i < bankCardModel.getData().size(); i++) {
            if ((bankCardModel.getData().get(i).getId() + "").equals(bank_id)) {
                select = i;
            }
        }
        adapter.addGroup(bankCardModel.getData(), true, select);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (Util.isFastClick()) {
            setResult(RESULT_OK, new Intent().putExtra("dataBean", bankCardModel.getData().get(position)));
            finish();
        }
    }
}
