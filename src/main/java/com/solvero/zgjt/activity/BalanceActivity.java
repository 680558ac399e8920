/*
 * Shows the balance and card that the caller passes as extras, then refreshes the balance from
 * getAvailablePredeposit in onResume. Only a 200 response with status 0 replaces the shown value.
 * The withdrawal button sends the latest "yue" and the unchanged card on to
 * BalanceWithdrawalActivity. The detail link opens TouchBalanceActivity.
 */
package com.solvero.zgjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.BankCardModel;
import com.solvero.zgjt.model.MyPurseSumMoel;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.google.gson.Gson;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 零钱: the balance ("yue") with the first card ("bankCardModel"); leads to the withdrawal and to
 * the balance history. The balance is read again on every resume, so a withdrawal shows at once.
 */
public class BalanceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Text view for the balance. The extra sets it in onCreate, and each successful refresh sets
     * it again.
     */
    private TextView balance_yue_txt;
    /**
     * Balance as display text. It starts as the "yue" extra and is replaced by each successful
     * refresh, so the withdrawal screen gets the latest value.
     */
    private String yue;
    /**
     * Card passed in by the caller. It may be null and is only forwarded, never read here.
     */
    private BankCardModel.DataBean bankCardModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        Util.setMiuiStatusBarDarkMode(this, false);
        balance_yue_txt = (TextView) findViewById(R.id.balance_yue_txt);
        yue = getIntent().getStringExtra("yue");
        bankCardModel = (BankCardModel.DataBean) getIntent().getSerializableExtra("bankCardModel");
        balance_yue_txt.setText(yue);
        findViewById(R.id.more_back).setOnClickListener(this);
        findViewById(R.id.balance_withdraw_btn).setOnClickListener(this);
        findViewById(R.id.balance_detail_txt).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh is skipped when there is no network or no logged-in student. The value from
        // the extras then stays on screen.
        if (Util.CheckNetwork(this) && MyApplication.student != null) {
            com.solvero.zgjt.api.Retrofit.getApiService().getAvailablePredeposit(MyApplication.student.getStudent_id())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                            try {
                                // A non-200 reply gives null. A read error from the body is only
                                // printed, and the old balance stays.
                                MyPurseSumMoel sum = response.code() == 200 ? new Gson().fromJson(response.body().string(), MyPurseSumMoel.class) : null;
                                if (sum != null && sum.getStatus() == 0) {
                                    // getData() is turned into text by concatenation, so a numeric
                                    // 12.5 is shown as "12.5".
                                    yue = sum.getData() + "";
                                    balance_yue_txt.setText(yue);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // A failed request only shows a toast. The previous balance stays
                            // visible.
                            MyToast.showToast(BalanceActivity.this, "网络访问失败");
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Every button, back included, acts only when Util.isFastClick() returns true.
        if (!Util.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.more_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                // Back returns here, so it skips the slide-in animation at the end. The other
                // cases break and reach it.
                return;
            case R.id.balance_withdraw_btn:
                Intent intent = new Intent(this, BalanceWithdrawalActivity.class);
                // Sends the refreshed balance, not the original extra.
                intent.putExtra("yue", yue);
                intent.putExtra("bankCardModel", bankCardModel);
                startActivity(intent);
                break;
            case R.id.balance_detail_txt:
                startActivity(new Intent(this, TouchBalanceActivity.class));
                break;
        }
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }
}
