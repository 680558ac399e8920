/*
 * Screen that checks the user's phone by SMS code before moving on to the payment-code screen.
 * onCreate fills the phone field from MyApplication.student and creates one 60-second TimeCount.
 * OnClick validates the inputs and calls SendCode or CheckSendCode. Each of those requires a
 * logged-in student, starts the countdown, checks the network and enqueues a Retrofit request
 * whose callback updates the UI. The countdown locks get_auth_txt while it runs, and a rejected
 * response unlocks it early. A successful check opens PaymentCodeActivity and closes this screen,
 * and onDestroy cancels and drops the timer.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.HoursModel;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 修改支付密码
 */
public class ModifyPaymentPasswordActivity extends BaseActivity{

    @Bind(R.id.modif_phone_edit)
    EditText modif_phone_edit;
    @Bind(R.id.modif_auth_edit)
    EditText modif_auth_edit;
    @Bind(R.id.get_auth_txt)
    TextView get_auth_txt;

    private Context context;
    /**
     * Both requests and their callbacks share this timer; it is nulled in onDestroy, and the
     * failure branches check for null before touching it or get_auth_txt.
     */
    private TimeCount time; //计时器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_payment_password);
        Util.setMiuiStatusBarDarkMode(this, true);
        ButterKnife.bind(this);
        context = this;
        // With no logged-in student the phone field stays empty and has to be typed in.
        if (MyApplication.student != null){
            modif_phone_edit.setText(MyApplication.student.getStudent_phone());
        }
        // 60000 ms total with a 1000 ms interval, so onTick fires about once per second for a
        // minute before onFinish.
        time = new TimeCount(60000, 1000);
    }

    @OnClick({R.id.more_back, R.id.get_auth_txt, R.id.modif_next_step_btn})
    public void OnClick(View v) {
        // The whole switch runs only when Util.isFastClick() returns true; otherwise the click
        // does nothing.
        if (Util.isFastClick()) {
            switch (v.getId()) {
                case R.id.more_back:
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                    break;
                case R.id.get_auth_txt:
                    String phone = modif_phone_edit.getText().toString();

                    // The empty check comes first so an empty field gets its own prompt instead of
                    // the invalid-number message.
                    if ("".equals(phone)) {
                        MyToast.showToast(context, "请输入手机号");
                        return;
                    }
                    if (!Util.isMobileNO(phone)) {
                        MyToast.showToast(context, "无效的手机号码");
                        return;
                    }
                    SendCode(phone);
                    break;
                case R.id.modif_next_step_btn:
                    String phone_s = modif_phone_edit.getText().toString();
                    String code = modif_auth_edit.getText().toString();

                    // The checks run in this order: phone empty, phone format, then code empty.
                    // The first failure shows a toast and returns, so no request is sent.
                    if ("".equals(phone_s)) {
                        MyToast.showToast(context, "请输入手机号");
                        return;
                    }
                    if (!Util.isMobileNO(phone_s)) {
                        MyToast.showToast(context, "无效的手机号码");
                        return;
                    }
                    if ("".equals(code)) {
                        MyToast.showToast(context, "请输入验证码");
                        return;
                    }

                    CheckSendCode(phone_s,code);
                    break;
            }
        }
    }

    /***
     * 发送验证码
     * @param Phone_code
     */
    private void SendCode(String Phone_code){
        if (MyApplication.student == null) {
            MyToast.showToast(context, "请先登录");
            return;
        }
        // start() begins the full 60 s again. It runs before the network check, so the button is
        // locked even when the branch below only shows the "not connected" toast.
        time.start();
        if (Util.CheckNetwork(context)) {
            com.solvero.zgjt.api.Retrofit.getApiService().getCode( MyApplication.student.getStudent_id(), Phone_code).enqueue(new Callback<HoursModel>() {
                @Override
                public void onResponse(Response<HoursModel> response, Retrofit retrofit) {
                    if (response.code() == 200) {
                        HoursModel model = response.body();
                        MyToast.showToast(context, model.getMsg());
                        // Any status other than "0" is a rejection. The server's message has
                        // already been shown, and cancel() does not call onFinish, so the button
                        // text and clickability are restored here by hand to allow an immediate
                        // retry.
                        if (!"0".equals(model.getStatus()) && time != null) {
                            get_auth_txt.setText("获取验证码");
                            get_auth_txt.setClickable(true);
                            time.cancel();
                        }
                    } else {
                        MyToast.showToast(context, "服务器访问失败");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    MyToast.showToast(context, "网络访问失败");
                }
            });
        }else {
            MyToast.showToast(context, "网络未连接");
        }
    }

    /***
     * 验证验证码
     */
    private void CheckSendCode(String Phone_code,String code){
        if (MyApplication.student == null) {
            MyToast.showToast(context, "请先登录");
            return;
        }
        // The countdown also runs during verification, which keeps get_auth_txt disabled while the
        // check is pending.
        time.start();
        if (Util.CheckNetwork(context)) {
            com.solvero.zgjt.api.Retrofit.getApiService().checkCode( MyApplication.student.getStudent_id(), Phone_code,code).enqueue(new Callback<HoursModel>() {
                @Override
                public void onResponse(Response<HoursModel> response, Retrofit retrofit) {
                    if (response.code() == 200) {
                        HoursModel model = response.body();
                        // Status "0" means the code was accepted; PaymentCodeActivity is opened
                        // with the int extra "type" set to 3, and this screen finishes so back
                        // does not return to it.
                        if ("0".equals(model.getStatus())) {
                            Intent intent = new Intent(context, PaymentCodeActivity.class);
                            intent.putExtra("type", 3);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        }else {
                            MyToast.showToast(context, model.getMsg());
                            if (time != null) {
                                get_auth_txt.setText("获取验证码");
                                get_auth_txt.setClickable(true);
                                time.cancel();
                            }
                        }
                    } else {
                        MyToast.showToast(context, "服务器访问失败");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    MyToast.showToast(context, "网络访问失败");
                }
            });
        }else {
            MyToast.showToast(context, "网络未连接");
        }
    }

    /**
     * Drives the label and clickability of get_auth_txt. onTick disables it and shows the seconds
     * left, and onFinish re-enables it with the retry text.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 总时长,计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕
            get_auth_txt.setText("重新获取");
            get_auth_txt.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division truncates, e.g. 59400 ms left shows "59秒".
            get_auth_txt.setText(millisUntilFinished / 1000 + "秒");
            get_auth_txt.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // View references are released first; the timer is then cancelled and nulled so no further
        // tick writes to get_auth_txt.
        ButterKnife.unbind(this);
        closeDialog();

        if (time != null) {
            time.cancel();
            time = null;
        }
    }
}
