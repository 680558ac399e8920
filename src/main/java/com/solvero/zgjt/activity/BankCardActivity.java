/*
 * Lists the student's bank cards. It uses the "bankCardModel" extra when that has data, and
 * otherwise fetches the list with getUserBankList. Taps open BankingServicesActivity for a card or
 * AddBankCarbActivity to add one, both with request code 0. Either screen returning result 1
 * triggers a new fetch. init and show are the hooks subclasses override to change the title, the
 * adapter and what a fetched list does.
 */
package com.solvero.zgjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.BankCardAdapter;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.BankCardModel;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.google.gson.Gson;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 银行卡: the cards of "bankCardModel". A card opens its detail (BankingServicesActivity), whose
 * result 1 (unbound) reloads the list, as does a card added through AddBankCarbActivity.
 */
public class BankCardActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The list view is protected so subclasses can attach their own adapter in init.
     */
    protected ListView listView;
    /**
     * Holds the cards on screen. Item positions index into getData(), so it must stay the same
     * list given to the adapter.
     */
    protected BankCardModel bankCardModel;
    /** The "add" code AddBankCarbActivity is opened with. */
    protected int add = 2;
    private BankCardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_cards);
        Util.setMiuiStatusBarDarkMode(this, false);
        listView = (ListView) findViewById(R.id.wallet_card_list);
        listView.setOnItemClickListener(this);
        findViewById(R.id.more_back).setOnClickListener(this);
        findViewById(R.id.wallet_card_add).setOnClickListener(this);
        init((TextView) findViewById(R.id.wallet_card_title));
    }

    /**
     * Called at the end of onCreate, after listView exists. It decides between the passed-in cards
     * and a network fetch.
     */
    protected void init(TextView title) {
        title.setText("银行卡");
        adapter = new BankCardAdapter(this);
        listView.setAdapter(adapter);
        bankCardModel = (BankCardModel) getIntent().getSerializableExtra("bankCardModel");
        if (bankCardModel != null && bankCardModel.getData() != null) {
            show();
        } else {
            getUserBankList();
        }
    }

    /** Shows bankCardModel's cards. */
    protected void show() {
        // The true flag clears the adapter before adding, so a reload replaces the rows instead of
        // appending to them.
        adapter.addGroup(bankCardModel.getData(), true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (Util.isFastClick()) {
            Intent intent = new Intent(this, BankingServicesActivity.class);
            // The position maps straight into bankCardModel.getData(), which is the list show()
            // gave the adapter.
            intent.putExtra("dataBean", bankCardModel.getData().get(position));
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        }
    }

    @Override
    public void onClick(View v) {
        // Back is not gated by isFastClick. Every other click on this listener is the add button.
        if (v.getId() == R.id.more_back) {
            finish();
            overridePendingTransition(0, R.anim.base_slide_right_out);
        } else if (Util.isFastClick()) {
            // Sends the current add code, which is 2 here unless a subclass changes it.
            startActivityForResult(new Intent(this, AddBankCarbActivity.class).putExtra("add", add), 0);
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so result 1 from either child screen reloads the cards.
        if (resultCode == 1) {
            getUserBankList();
        }
    }

    /**
     * MyApplication.student must be set, because its id is read without a null check.
     */
    protected void getUserBankList() {
        if (!Util.CheckNetwork(this)) {
            MyToast.showToast(this, "网络未连接，请检查网络");
            return;
        }
        // The dialog is closed in both callbacks and again in onDestroy.
        showDialog("正在加载");
        com.solvero.zgjt.api.Retrofit.getApiService().getUserBankList(MyApplication.student.getStudent_id())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                        closeDialog();
                        try {
                            // A non-200 reply becomes null and shows the generic server error.
                            // Status 0 replaces the model and redraws the list. Any other status
                            // shows the server's own msg. An IOException is only printed, with the
                            // dialog already closed.
                            BankCardModel model = response.code() == 200 ? new Gson().fromJson(response.body().string(), BankCardModel.class) : null;
                            if (model == null) {
                                MyToast.showToast(BankCardActivity.this, "服务器访问失败");
                            } else if (model.getStatus() == 0) {
                                bankCardModel = model;
                                show();
                            } else {
                                MyToast.showToast(BankCardActivity.this, model.getMsg());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        closeDialog();
                        MyToast.showToast(BankCardActivity.this, "网络访问失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if the screen ends while a request is still running.
        closeDialog();
    }
}
