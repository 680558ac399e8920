/*
 * Shows a student's wallet: the balance and the first linked bank card, each fetched from the
 * server every time the screen resumes. The two requests run independently and store their parsed
 * replies in sumMoel and bankCardModel. The click handler reads those fields to decide which
 * screen to open and what data to pass to it. into() switches the layout between the card details
 * and an add-card prompt, depending on whether the card list is empty. A bottom dialog leads to
 * setting a payment password, and onDestroy unbinds the views and dismisses that dialog.
 */
package com.solvero.zgjt.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.BankCardModel;
import com.solvero.zgjt.model.MyPurseSumMoel;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class MyPurseActivity extends BaseActivity {

    @Bind(R.id.my_purse_ye)
    TextView my_purse_ye;
    @Bind(R.id.my_purse_card)
    TextView my_purse_card;
    @Bind(R.id.bandk_kong_rel)
    RelativeLayout bandk_kong_rel;
    @Bind(R.id.bandk_kong_txt)
    TextView bandk_kong_txt;
    @Bind(R.id.purse_bank_sign_img)
    ImageView purse_bank_sign_img;
    @Bind(R.id.purse_bank_name)
    TextView purse_bank_name;
    @Bind(R.id.purse_bank_type)
    TextView purse_bank_type;
    @Bind(R.id.purse_bank_number)
    TextView purse_bank_number;

    private Context mcontext;
    /**
     * The last parsed card-list reply. It is null until the first response parses and is replaced
     * on every reload.
     */
    private BankCardModel bankCardModel;
    /**
     * The last parsed balance reply, null until the first response parses.
     */
    private MyPurseSumMoel sumMoel;
    private DisplayImageOptions options;
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purse);
        Util.setMiuiStatusBarDarkMode(this, false);//设置状态栏字体颜色
        ParallaxBackLayout mBackLayout = ParallaxHelper.getParallaxBackLayout(this,true);
        mBackLayout.setEdgeMode(0);
        mBackLayout.setScrollThresHold(0.2f);
        ButterKnife.bind(this);

        mcontext = this;
        // The card logo uses a default image while loading, for an empty URL and on failure. It is
        // cached in memory and on disk and drawn with rounded corners of radius 300.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_default)
                .showImageForEmptyUri(R.drawable.img_default).showImageOnFail(R.drawable.img_default)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(300)).build();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both loads run on every resume, not just once in onCreate, so a card added or a balance
        // changed on another screen appears when the user comes back.
        getUserBankList();
        getAvailablePredeposit();

    }

    @OnClick({R.id.more_back, R.id.my_purse_ye_lin, R.id.my_purse_card_lin, R.id.my_purse_card, R.id.bandk_kong_txt, R.id.purse_red_packet,R.id.mypurse_btn})
    public void OnClick(final View v) {
        switch (v.getId()) {
            case R.id.more_back:
                finish();
                overridePendingTransition(0,
                        R.anim.base_slide_right_out);
                break;
            case R.id.purse_red_packet:
                Intent red = new Intent(this,RedPacketActivity.class);
                startActivity(red);
                overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);
                break;

            case R.id.my_purse_ye_lin:
                Intent intent_balance = new Intent(this,BalanceActivity.class);
                // The balance is passed as a string and defaults to "0.0" when no reply has
                // arrived yet.
                if (sumMoel != null)
                {
                    intent_balance.putExtra("yue",sumMoel.getData() + "");
                }
                else
                {
                    intent_balance.putExtra("yue","0.0");
                }
                // Only the first card is passed, and only when the list is non-empty, so
                // BalanceActivity can receive the intent without this extra.
                if (bankCardModel != null && bankCardModel.getData() != null && bankCardModel.getData().size() > 0)
                {
                    Bundle bundle_balance = new Bundle();
                    bundle_balance.putSerializable("bankCardModel", bankCardModel.getData().get(0));
                    intent_balance.putExtras(bundle_balance);
                }
                startActivity(intent_balance);
                overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);
                break;

            case R.id.my_purse_card_lin:
                // Unlike the my_purse_card case, this one needs at least one card and otherwise
                // shows a toast telling the user to add one. It passes the whole model, not just
                // the first card.
                if (bankCardModel != null && bankCardModel.getData() != null && bankCardModel.getData().size() > 0)
                {
                    Intent intent = new Intent(this,BankCardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bankCardModel", bankCardModel);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in,
                            R.anim.base_slide_remain);
                }
                else
                {
                    MyToast.showToast(mcontext,"您暂无银行卡，快去添加吧");
                }
                break;

            case R.id.my_purse_card:
                // Only checks that a reply exists; into() hides and disables this view when the
                // list is empty.
                if (bankCardModel != null)
                {
                    Intent bankCardIntent = new Intent(this,BankCardActivity.class);
                    Bundle bankCardBundle = new Bundle();
                    bankCardBundle.putSerializable("bankCardModel",bankCardModel);
                    bankCardIntent.putExtras(bankCardBundle);
                    startActivity(bankCardIntent);
                    overridePendingTransition(R.anim.base_slide_right_in,
                            R.anim.base_slide_remain);
                }
                break;

            case R.id.bandk_kong_txt:
                Intent add_intent = new Intent(this,AddBankCarbActivity.class);
                // The add-card screen receives the "add" extra set to 1.
                add_intent.putExtra("add", 1);
                startActivity(add_intent);
                overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);
                break;

            case R.id.mypurse_btn://设置提现密码
                YespopupDialog();
                break;

            default:
                break;
        }
    }

    /**
     * 获取我的钱包余额
     */
    private void getAvailablePredeposit()
    {
        // The loading dialog is shown first, and every branch below closes it: on a response, on a
        // failure and when there is no network.
        showDialog("正在加载");
        if (Util.CheckNetwork(mcontext))
        {
            com.solvero.zgjt.api.Retrofit.getApiService().getAvailablePredeposit(MyApplication.student.getStudent_id())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                            closeDialog();
                            // The dialog is closed before this check, so a reply that arrives
                            // after the views were unbound still dismisses it before returning.
                            if (my_purse_ye == null) return;
                            if (response.code() == 200) {
                                try {
                                    String content = response.body().string();
                                    Gson gson = new Gson();
                                    sumMoel = gson.fromJson(content, MyPurseSumMoel.class);
                                    // Status 0 shows the data followed by the unit text; any other
                                    // status shows the server's message. An IOException while
                                    // reading the body is only logged and leaves the balance text
                                    // unchanged.
                                    if (sumMoel.getStatus() == 0) {
                                        my_purse_ye.setText(sumMoel.getData() + "元");
                                    } else {
                                        MyToast.showToast(mcontext, sumMoel.getMsg());
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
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
        }
        else
        {
            closeDialog();
            MyToast.showToast(mcontext,"网络未连接");
        }
    }

    /**
     * 获取银行卡列表
     */
    private void getUserBankList() {
        if (Util.CheckNetwork(mcontext)) {
            com.solvero.zgjt.api.Retrofit.getApiService().getUserBankList(MyApplication.student.getStudent_id())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                            // Ignores replies that arrive after the views are unbound.
                            // bankCardModel is assigned before its status is checked, so even a
                            // reply with a non-zero status replaces the previous model that the
                            // click handler reads.
                            if (my_purse_card == null) return;
                            if (response.code() == 200) {
                                try {
                                    String content = response.body().string();
                                    Gson gson = new Gson();
                                    bankCardModel = gson.fromJson(content, BankCardModel.class);
                                    if (bankCardModel.getStatus() == 0) {
                                        into();
                                    } else {
                                        MyToast.showToast(mcontext, bankCardModel.getMsg());
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                MyToast.showToast(mcontext, "服务器访问失败");
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            MyToast.showToast(mcontext, "服务器访问失败");
                        }
                    });
        } else {
            MyToast.showToast(mcontext, "网络未连接，请检查网络");
        }
    }

    private void into() {
        // A null or empty list hides and disables the card and shows the add prompt; otherwise
        // only the first card in the list is displayed.
        if (bankCardModel.getData() != null && bankCardModel.getData().size() > 0) {
            my_purse_card.setVisibility(View.VISIBLE);
            my_purse_card.setClickable(true);
            bandk_kong_rel.setVisibility(View.VISIBLE);
            bandk_kong_txt.setVisibility(View.INVISIBLE);
            bandk_kong_txt.setClickable(false);

            String url = bankCardModel.getData().get(0).getLog();
            ImageLoader.getInstance().displayImage(url,
                    purse_bank_sign_img, options);
            purse_bank_name.setText(bankCardModel.getData().get(0).getBank());

            // Only the last four characters are shown, so "1234567890123456" becomes "**** ****
            // **** 3456". A number of four or fewer characters, such as "123", is shown whole
            // after the stars. A null or empty number shows four groups of stars.
            String num = bankCardModel.getData().get(0).getCard_num();
            if (num != null && !"".equals(num)) {
                if (num.length() > 4) {
                    num = num.substring(num.length() - 4, num.length());
                }
                purse_bank_number.setText("**** **** **** " + num);
            } else {
                purse_bank_number.setText("**** **** **** ****");
            }

        } else {
            my_purse_card.setVisibility(View.INVISIBLE);
            my_purse_card.setClickable(false);
            bandk_kong_rel.setVisibility(View.INVISIBLE);
            bandk_kong_txt.setVisibility(View.VISIBLE);
            bandk_kong_txt.setClickable(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not the request code. Code 1 reloads the card list and
        // any other code is ignored.
        switch (resultCode) {
            case 1:
                getUserBankList();
                break;

            default:
                break;
        }
    }

    private void YespopupDialog() {
        // A new dialog is built on every call and stored in mDialog, so the dismiss calls below
        // and in onDestroy act on the most recent one.
        mDialog = new Dialog(mcontext, R.style.my_dialog);
        View root = LayoutInflater.from(mcontext).inflate(
                R.layout.my_purse_dialog, null);

        root.findViewById(R.id.unbound_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) mDialog.dismiss();
            }
        });
        root.findViewById(R.id.unbound_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button dismisses the dialog and opens the payment password screen,
                // but only when Util.isFastClick() returns true.
                if (Util.isFastClick()) {
                    if (mDialog != null) mDialog.dismiss();
                    startActivity(new Intent(mcontext,ModifyPaymentPasswordActivity.class));
                    overridePendingTransition(R.anim.base_slide_right_in,
                            R.anim.base_slide_remain);
                }
            }
        });
        mDialog.setContentView(root);

        mDialog.setCanceledOnTouchOutside(false);
        // 获取Dialog对应的窗体
        Window dialogWindow = mDialog.getWindow();
        // Anchors the dialog to the bottom of the screen. Taps outside do not close it, so only
        // the cancel or confirm button does.
        dialogWindow.setGravity(Gravity.BOTTOM); // 设置显示对齐方式
        mDialog.setCanceledOnTouchOutside(false);
        // 设置窗口的相关属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // dialog 距离左边的距离,负值表示左边超出屏幕
        lp.y = -20; // dialog 距离顶部的距离,负值表示上面超出屏幕

        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = (float) 9.0; // 透明度
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        mDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        closeDialog();
        // A dialog still showing when the activity is destroyed is dismissed here so its window is
        // not leaked.
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}
