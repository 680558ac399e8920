/*
 * Shows the details of one bound bank card and lets the user unbind it. onCreate takes the card
 * model from the "dataBean" extra and fills in the logo, bank name, masked number and holder name.
 * Unbinding is a chain of three steps: the unbind button opens a bottom dialog, that dialog's
 * confirm button opens a centered dialog, and the centered dialog's btn_back_wallet button sends
 * the delete request through getAvailablePredeposit. On success the activity returns result code 1
 * and finishes.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 银行卡详情
 */
@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class BankingServicesActivity extends BaseActivity {
    @Bind(R.id.serv_bank_img)
    ImageView serv_bank_img;
    @Bind(R.id.serv_bank_name)
    TextView serv_bank_name;
    @Bind(R.id.serv_bank_number)
    TextView serv_bank_number;
    @Bind(R.id.cardholder_name)
    TextView cardholder_name;
    private Context context;
    /**
     * Each dialog field is replaced by a new Dialog every time that dialog opens, and onDestroy
     * dismisses whichever one is still showing.
     */
    private Dialog jbDialog;
    private Dialog mDialog;
    private BankCardModel.DataBean bankCardModel;
    private DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banking_services);
        Util.setMiuiStatusBarDarkMode(this,false);
        ParallaxBackLayout layout = ParallaxHelper.getParallaxBackLayout(this, true);
        layout.setEdgeMode(0);
        layout.setScrollThresHold(0.2f);
        ButterKnife.bind(this);
        context=BankingServicesActivity.this;
        Intent intent=getIntent();
        // The "dataBean" extra is required, because the lines below dereference bankCardModel with
        // no null check.
        bankCardModel= (BankCardModel.DataBean) intent.getSerializableExtra("dataBean");
        // Logo images use the default drawable while loading, for an empty URL and on failure.
        // They are cached in memory and on disk and drawn with rounded corners of radius 300
        // pixels.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_default)
                .showImageForEmptyUri(R.drawable.img_default)
                .showImageOnFail(R.drawable.img_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(300))
                .build();
        String url=bankCardModel.getLog();
        ImageLoader.getInstance().displayImage(url,serv_bank_img,options);
        serv_bank_name.setText(bankCardModel.getBank());
        String card_num=bankCardModel.getCard_num();
        String sub_card_num="";
        // Masks all but the last four characters, so "6222000011112233" becomes "**** **** ****
        // 2233"; a number of three or fewer characters, such as "123", is shown whole after the
        // mask.
        if (card_num.length()>=4){
            sub_card_num=card_num.substring(card_num.length()-4,card_num.length());
        }else {
            sub_card_num=card_num;
        }
        serv_bank_number.setText("**** **** **** "+sub_card_num);
        cardholder_name.setText(bankCardModel.getAccount_name());
    }
    @OnClick({R.id.more_back,
            R.id.jieb_btn//解绑银行卡

    })
    public void OnClick(View v) {
        // Both buttons do nothing while Util.isFastClick() returns false.
        if (Util.isFastClick()) {
            switch (v.getId()){
                case R.id.more_back://返回
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                    break;
                case R.id.jieb_btn://解绑银行卡
                    JbpopupDialog();
                    break;
            }
        }
    }
    //解绑的dialog
    private void JbpopupDialog(){
        // Builds the first unbind dialog anew on each call, placed at the bottom and as wide as
        // the screen; touching outside it does not close it.
        jbDialog = new Dialog(context, R.style.my_dialog);
        View dialog = LayoutInflater.from(context).inflate(R.layout.bank_unbind_dialog, null);
        // The unbind button only moves on to the confirmation dialog; nothing is sent to the
        // server yet.
        dialog.findViewById(R.id.unbound_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isFastClick()){
                    if (jbDialog != null) {
                        jbDialog.dismiss();
                    }
                    YespopupDialog();
                }
            }
        });
        dialog.findViewById(R.id.unbound_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jbDialog != null) {
                    jbDialog.dismiss();
                }
            }
        });
        jbDialog.setContentView(dialog);// 设置弹出框加载的布局
        jbDialog.setCanceledOnTouchOutside(false);// 触碰弹出框之外的区域是否关闭弹出框
        Window dialogWindow = jbDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);// 设置弹出框展示的位置
        jbDialog.setCanceledOnTouchOutside(false); // 触摸dialog外围，dialog不消失
        WindowManager.LayoutParams lp = dialogWindow
                .getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        // The width comes from the display metrics, so the dialog spans the full screen width in
        // pixels.
        lp.width = context.getResources().getDisplayMetrics().widthPixels; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT ; // 高度
        lp.alpha = 9.0f; // 透明度
        dialog.measure(0, 0);
        jbDialog.show();// 显示弹出框
    }
    //确认解绑的dialog
    private void YespopupDialog(){
        // Second step of the unbind chain, shown centered. Its cancel button only closes it, while
        // btn_back_wallet closes it and starts the delete request.
        mDialog = new Dialog(context, R.style.my_dialog);
        View dialog = LayoutInflater.from(context).inflate(R.layout.bank_unbind_yes_dialog, null);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        //返回我的零钱按钮
        dialog.findViewById(R.id.btn_back_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                getAvailablePredeposit();
            }
        });
        mDialog.setContentView(dialog);// 设置弹出框加载的布局
        mDialog.setCanceledOnTouchOutside(false);// 触碰弹出框之外的区域是否关闭弹出框
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);// 设置弹出框展示的位置
        mDialog.setCanceledOnTouchOutside(false); // 触摸dialog外围，dialog不消失
        WindowManager.LayoutParams lp = dialogWindow
                .getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = context.getResources().getDisplayMetrics().widthPixels; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT ; // 高度
        lp.alpha = 9.0f; // 透明度
        dialog.measure(0, 0);
        mDialog.show();// 显示弹出框
    }
    //解绑银行卡的
    private void getAvailablePredeposit(){
        // Sends the delete request for bankCardModel's id. Each path closes the progress dialog,
        // and when MyApplication.student is null the dialog closes with no message.
        showDialog("正在加载数据...");
        if (Util.CheckNetwork(context)){
            if (MyApplication.student != null){
                com.solvero.zgjt.api.Retrofit.getApiService().delBankCard(MyApplication.student.getStudent_id(),bankCardModel.getId())
                        .enqueue(new Callback<HoursModel>() {
                            @Override
                            public void onResponse(Response<HoursModel> response, Retrofit retrofit) {
                                closeDialog();
                                // Success needs both an HTTP 200 and a body status of "0"; any
                                // other status shows the server's message and keeps the screen
                                // open.
                                if (response.code()==200){
                                    HoursModel baseModel=response.body();
                                    if ("0".equals(baseModel.getStatus())){
                                        MyToast.showToast(context, "解绑成功");
                                        Intent intent=new Intent(context,BankCardActivity.class);
                                        // Result code 1 is neither RESULT_OK nor RESULT_CANCELED,
                                        // so the caller must test for 1 to learn that the card is
                                        // gone; the intent carries no extras.
                                        setResult(1,intent);
                                        finish();
                                    }else {
                                        MyToast.showToast(context, baseModel.getMsg());
                                    }
                                }else {
                                    MyToast.showToast(context, "服务器访问失败");
                                }
                            }
                            @Override
                            public void onFailure(Throwable t) {
                                closeDialog();
                                MyToast.showToast(context, "网络访问失败");
                            }
                        });
            }else {
                closeDialog();
            }
        }else {
            closeDialog();
            MyToast.showToast(context,"网络未连接");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        closeDialog();
        // Both unbind dialogs are dismissed after the progress dialog, so none of them is left
        // showing on a destroyed activity.
        if (jbDialog != null && jbDialog.isShowing()) {
            jbDialog.dismiss();
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
