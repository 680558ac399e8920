/*
 * Lets the user withdraw part or all of a balance to a chosen bank card. onCreate reads the
 * balance and an optional preselected card from the launching intent and shows them. The card can
 * be replaced through ChooseBankCardActivity, whose result arrives in onActivityResult. Confirming
 * checks the typed amount against the balance and the card id, then getWithdrawals posts the
 * request and, on an HTTP 200, opens GetMoneyResultActivity and closes this screen. The fields
 * balance, bank_id and bankCardModel carry state between these steps.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.BankCardModel;
import com.solvero.zgjt.model.HoursModel;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 提现
 */
@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class BalanceWithdrawalActivity extends BaseActivity {
    @Bind(R.id.balance_withdrawal_brank_txt)
    TextView balance_withdrawal_brank_txt;
    @Bind(R.id.withdraw_sum_txt)
    EditText withdraw_sum_txt;
    @Bind(R.id.remaining_sum_txt)
    TextView remaining_sum_txt;
    private Context mcontext;
    /**
     * Parsed once in onCreate from the "yue" extra and never refreshed; it is used for display,
     * for the fill-all button and as the upper bound of a withdrawal.
     */
    private Float balance;
    /**
     * An empty string means no card is chosen, which the confirm button rejects; otherwise it
     * holds the chosen card's id as text, which is also handed to ChooseBankCardActivity.
     */
    private String bank_id;
    private BankCardModel.DataBean bankCardModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_withdrawal);
        Util.setMiuiStatusBarDarkMode(this,true);
        ParallaxBackLayout layout = ParallaxHelper.getParallaxBackLayout(this, true);
        layout.setEdgeMode(0);
        layout.setScrollThresHold(0.2f);
        ButterKnife.bind(this);
        mcontext =BalanceWithdrawalActivity.this;
        Intent intent = getIntent();
        String balance_str = intent.getStringExtra("yue");
        // The "yue" extra must be present and hold a number, or parsing throws and the screen
        // never opens; for example " 120.5 " becomes 120.5.
        balance=Float.parseFloat(balance_str.trim());
        bankCardModel= (BankCardModel.DataBean) intent.getSerializableExtra("bankCardModel");
        if (bankCardModel!=null&&bankCardModel.getCard_num()!=null){
            String card_num=bankCardModel.getCard_num();
            // Requires a card number of at least four characters and keeps the last four, so
            // "6222000011112233" is shown with "2233" after the bank name.
            String sub_card_num=card_num.substring(card_num.length()-4,card_num.length());
            balance_withdrawal_brank_txt.setText(bankCardModel.getBank()+"（"+sub_card_num+"）");
            bank_id=bankCardModel.getId()+"";
            remaining_sum_txt.setText("零钱余额"+balance+"元");
        }else {
            balance_withdrawal_brank_txt.setText("请选择到账银行卡");
            // No usable card came in, so bank_id is empty and the user must pick a card before
            // confirming.
            bank_id="";
            remaining_sum_txt.setText("零钱余额"+balance+"元");
        }
    }
    @OnClick({R.id.more_back,
            R.id.yes_withdrawal_btn,//确定提现
            R.id.balance_withdrawal_brank_rel,//银行卡
            R.id.all_withdraw_txt//全部提现
    })
    public void OnClick(View v) {
        // Every button, back included, is ignored while Util.isFastClick() returns false.
        if (Util.isFastClick()) {
            Intent intent=null;
            switch (v.getId()){
                case R.id.more_back://返回
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                    break;
                case R.id.balance_withdrawal_brank_rel://银行卡
                    intent=new Intent(BalanceWithdrawalActivity.this, ChooseBankCardActivity.class);
                    intent.putExtra("bank_id", bank_id);
                    // Request code 0 is passed, but onActivityResult looks only at the result
                    // code.
                    startActivityForResult(intent,0);
                    overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
                    break;
                case R.id.all_withdraw_txt://全部提现
                    // Fills the field with the Float's text form, so a balance of 100 appears as
                    // "100.0".
                    withdraw_sum_txt.setText(""+balance);
                    break;
                case R.id.yes_withdrawal_btn://确定提现
                    // A missing card is reported before the amount is even read.
                    if (bank_id==null||"".equals(bank_id)){
                        MyToast.showToast(mcontext,"请选择到账银行卡");
                        return;
                    }
                    if (withdraw_sum_txt.getText().toString().length()>0){
                        float money;
                        try {
                            money=Float.parseFloat(withdraw_sum_txt.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            MyToast.showToast(mcontext,"请输入正确的提现金额");
                            return;
                        }
                        // With a balance of 50, entering 0 or -3 gives the invalid-amount toast,
                        // entering 60 gives the insufficient-balance toast, and entering 50 or
                        // 12.5 goes on to the request.
                        if (money<=0) {
                            MyToast.showToast(mcontext,"请输入正确的提现金额");
                        }else if (money>balance){
                            MyToast.showToast(mcontext,"您的余额不足");
                        }else {
                            getWithdrawals(money);
                        }
                    }else {
                        MyToast.showToast(mcontext,"请输入提现金额");
                    }
                    break;
            }
        }
    }
    /**
     * Shows a progress dialog first, so each branch below calls closeDialog: after the response or
     * the failure, when MyApplication.student is null (with no toast), and when there is no
     * network.
     */
    private void getWithdrawals(final float money){
        showDialog("正在提交申请");
        if (Util.CheckNetwork(mcontext)) {
            if (MyApplication.student != null) {
                com.solvero.zgjt.api.Retrofit.getApiService().getWithdrawals(MyApplication.student.getStudent_id(),money,bank_id)
                        .enqueue(new Callback<HoursModel>() {
                            @Override
                            public void onResponse(Response<HoursModel> response, Retrofit retrofit) {
                                closeDialog();
                                // Only the HTTP code is checked. The body's message is toasted as
                                // it is, and the result screen receives the amount as a float
                                // extra and the current card model.
                                if (response.code() == 200) {
                                    HoursModel baseMolde = response.body();
                                    MyToast.showToast(mcontext, baseMolde.getMsg());
                                    Intent intent=new Intent(BalanceWithdrawalActivity.this,GetMoneyResultActivity.class);
                                    intent.putExtra("moneysum",money);
                                    intent.putExtra("bankdata",bankCardModel);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    MyToast.showToast(mcontext, "服务器访问失败");
                                }
                            }
                            @Override
                            public void onFailure(Throwable t) {
                                closeDialog();
                                MyToast.showToast(mcontext, "网络访问失败");
                            }
                        });
            } else {
                closeDialog();
            }
        }else {
            closeDialog();
            MyToast.showToast(mcontext,"网络未连接");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts to RESULT_OK from any request. The result intent must carry a "dataBean" card
        // model whose number has at least four characters; that model replaces the current card
        // and bank_id, while the balance text is left unchanged.
        switch (resultCode){
            case RESULT_OK:
                bankCardModel= (BankCardModel.DataBean) data.getSerializableExtra("dataBean");
                String card_num=bankCardModel.getCard_num();
                String sub_card_num=card_num.substring(card_num.length()-4,card_num.length());
                balance_withdrawal_brank_txt.setText(bankCardModel.getBank()+"（"+sub_card_num+"）");
                bank_id=bankCardModel.getId()+"";
                break;
            default:break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // closeDialog is called here as on every other exit path after showDialog, in case the
        // activity ends while a request is still running.
        ButterKnife.unbind(this);
        closeDialog();
    }
}
