/*
 * Drives a six-digit payment password screen in three modes chosen by the "type" extra: 1 sets a
 * password and then pays, 2 pays with an existing password, and 3 changes the password. OnClick is
 * the hub: it reads the grid entry, steps through a two-entry confirmation held in one_pwd and
 * tow_pwd, and then hands off to one network method. Each network method shows a progress dialog,
 * encodes the password with DES and Base64, sends it with student_id, and closes the dialog on
 * each exit path. Payment outcomes go back to the caller through setResult with code 1000 and the
 * extras ispay and yueflag.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.BaseModel;
import com.solvero.zgjt.model.BaseModels;
import com.solvero.zgjt.model.HoursModel;
import com.solvero.zgjt.model.HoursubscribeModel;
import com.solvero.zgjt.model.MyHoursubscribeModel;
import com.solvero.zgjt.util.Base64Util;
import com.solvero.zgjt.util.CloseMe;
import com.solvero.zgjt.util.DESUtil;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.widget.GridPasswordView;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 支付密码
 */

public class PaymentCodeActivity extends BaseActivity {

    /**
     * These four fields are filled by the generated ViewBinder when ButterKnife.bind runs, and are
     * set to null again in onDestroy.
     */
    @Bind(R.id.payment_code_title)
    TextView payment_code_title;
    @Bind(R.id.payment_edt_txt)
    TextView payment_edt_txt;
    @Bind(R.id.payment_code_btn)
    Button payment_code_btn;
    @Bind(R.id.gpv_normal)
    GridPasswordView gpv_normal;

    /**
     * Holds the mode read from the "type" extra. Any value other than 1, 2 or 3 keeps the layout's
     * own texts, and OnClick then does nothing when the confirm button is tapped.
     */
    private int type = 0;
    /**
     * Holds the latest grid entry read in OnClick. It is reset to empty each time the grid is
     * cleared for a new entry.
     */
    private String edt_content = "";
    private Context mcontext;
    /**
     * Hold the first and second entries of the set or change flow. An empty one_pwd means the
     * first entry is still due. A non-empty one_pwd with an empty tow_pwd means the confirming
     * entry is due.
     */
    private String one_pwd = "";
    private String tow_pwd = "";
    private String three_pwd = "";

    private int student_id;
    private String out_trade_no;
    private double mPrice;
    private int trade_type;
    private String dateTime;
    private String order_number;
    /**
     * Set from the "shopPay" extra. True selects the shop-order path (order_sn, WalletPay or
     * payOrderByWalletTest); false selects the lesson path (order_number, payByWallet).
     */
    private boolean shopPay;
    private String order_sn;
    private int yemian;
    private HoursubscribeModel.DataBean.ClassTypeInfoListBean.ScheduleListBean HoursubscribeModel;
    private MyHoursubscribeModel.DataBean.ListBean MyHoursubscribeModel;
    private float price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_code);
        Util.setMiuiStatusBarDarkMode(this, true);
        // The activity is registered with CloseMe here, and the back button removes it again
        // before finishing.
        CloseMe.getInstance().Add(this);
        // Must run after setContentView so that the views exist, and before any view field is used
        // below.
        ButterKnife.bind(this);
        mcontext = this;
        // Requires MyApplication.student to be set before this screen opens.
        student_id = MyApplication.student.getStudent_id();
        Intent intent = getIntent();
        // type decides which extras are read below, and what the title, the prompt and the button
        // show.
        type = intent.getIntExtra("type", 0);
        if (type == 1) {//设置支付密码
            payment_code_title.setText("设置支付密码");
            payment_edt_txt.setText("请设置支付密码");
            mPrice = intent.getDoubleExtra("price", 0d);
            trade_type = intent.getIntExtra("trade_type", 0);
            payment_code_btn.setText("确认");
            // A boolean extra is stored boxed, so a non-null serializable lookup only tests
            // whether the caller put "shopPay" at all. getBooleanExtra then reads its actual
            // value.
            if (intent.getSerializableExtra("shopPay") != null) {
                shopPay = intent.getBooleanExtra("shopPay", false);
                order_sn = intent.getStringExtra("order_sn");
                Logger.e(shopPay + "****" + order_sn);
            } else {
                // Lesson payments keep the order number, which BalancePaid later sends together
                // with trade_type and mPrice.
                order_number = intent.getStringExtra("order_number");
                out_trade_no = intent.getStringExtra("out_trade_no");
                trade_type = intent.getIntExtra("trade_type", 0);
                dateTime = intent.getStringExtra("dateTime");
                yemian = intent.getIntExtra("yemian", 0);
                HoursubscribeModel = (HoursubscribeModel.DataBean.ClassTypeInfoListBean.ScheduleListBean) intent.getSerializableExtra("keshi");
                MyHoursubscribeModel = (MyHoursubscribeModel.DataBean.ListBean) intent.getSerializableExtra("mykeshi");
            }
        } else if (type == 2) {//确认支付
            payment_code_title.setText("确认支付");
            payment_edt_txt.setText("请输入支付密码");
            mPrice = intent.getDoubleExtra("price", 0d);
            trade_type = intent.getIntExtra("trade_type", 0);
            payment_code_btn.setText("确认支付");
            if (intent.getSerializableExtra("shopPay") != null) {
                shopPay = intent.getBooleanExtra("shopPay", false);
                order_sn = intent.getStringExtra("order_sn");
                Logger.e(shopPay + "****" + order_sn);
            } else {
                order_number = intent.getStringExtra("order_number");
                out_trade_no = intent.getStringExtra("out_trade_no");
                trade_type = intent.getIntExtra("trade_type", 0);
                dateTime = intent.getStringExtra("dateTime");
                yemian = intent.getIntExtra("yemian", 0);
                HoursubscribeModel = (HoursubscribeModel.DataBean.ClassTypeInfoListBean.ScheduleListBean) intent.getSerializableExtra("keshi");
                MyHoursubscribeModel = (MyHoursubscribeModel.DataBean.ListBean) intent.getSerializableExtra("mykeshi");
            }
        } else if (type == 3) {//修改支付密码
            payment_code_title.setText("修改支付密码");
            payment_edt_txt.setText("请输入新支付密码");
            payment_code_btn.setText("确认");
        }
        // A change that leaves fewer than six characters greys out and disables the confirm
        // button. Only a finished entry of six or more characters enables it again. Each reset
        // elsewhere in this class repeats the same three disabling calls.
        gpv_normal.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                if (psw.length() < 6) {
                    payment_code_btn.setBackgroundResource(R.drawable.payment_code_btn_f);
                    payment_code_btn.setTextColor(getResources().getColor(R.color.decscolor));
                    payment_code_btn.setClickable(false);
                }
            }

            @Override
            public void onInputFinish(String psw) {
                if (psw.length() >= 6) {
                    payment_code_btn.setBackgroundResource(R.drawable.payment_code_btn_t);
                    payment_code_btn.setTextColor(getResources().getColor(R.color.white));
                    payment_code_btn.setClickable(true);
                }
            }
        });
    }

    /**
     * Handles both bound views. The confirm branch acts only when Util.isFastClick returns true,
     * and what it does depends on type and on how far the two-entry state has advanced.
     */
    @OnClick({R.id.more_back,R.id.payment_code_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.more_back:
                // Undoes the CloseMe registration from onCreate, then leaves with a slide-out
                // animation.
                CloseMe.getInstance().Remove(this);
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.payment_code_btn:
                if (Util.isFastClick()) {
                    edt_content = gpv_normal.getPassWord();
                    if (type == 1) {
                        // First pass of mode 1: the entry is stored, the grid is cleared, and the
                        // button is disabled, so the same password has to be typed again.
                        if ("".equals(one_pwd)) {
                            if (edt_content.length() >= 6) {
                                one_pwd = edt_content;
                                gpv_normal.clearPassword();
                                payment_edt_txt.setText("请再次输入，已确认密码");
                                payment_code_btn.setBackgroundResource(R.drawable.payment_code_btn_f);
                                payment_code_btn.setTextColor(getResources().getColor(R.color.decscolor));
                                payment_code_btn.setClickable(false);
                                edt_content = "";
                            } else {
                                MyToast.showToast(mcontext, "密码不能小于六位数");
                            }
                        } else if (!"".equals(one_pwd) && one_pwd.length() >= 6 && "".equals(tow_pwd)) {
                            if (edt_content.length() >= 6) {
                                tow_pwd = edt_content;
                                if (one_pwd.equals(tow_pwd)) {
                                    InsertPayPwd(tow_pwd);
                                } else {
                                    MyToast.showToast(mcontext, "两次输入的密码不一致，请重新输入");
                                    payment_code_title.setText("设置支付密码");
                                    payment_edt_txt.setText("请设置支付密码");
                                    gpv_normal.clearPassword();
                                    payment_code_btn.setText("确认");
                                    payment_code_btn.setBackgroundResource(R.drawable.payment_code_btn_f);
                                    payment_code_btn.setTextColor(getResources().getColor(R.color.decscolor));
                                    payment_code_btn.setClickable(false);
                                    edt_content = "";
                                    one_pwd = "";
                                    tow_pwd = "";
                                }
                            } else {
                                MyToast.showToast(mcontext, "密码不能小于六位数");
                            }
                        } else {
                            if (!"".equals(edt_content) && edt_content.length() >= 6 && "确认支付".equals(payment_code_btn.getText().toString())) {
                                QueryPayPwd(edt_content);
                            } else {
                                MyToast.showToast(mcontext, "密码不能小于六位数");
                            }
                        }
                    } else if (type == 2) {
                        if (!"".equals(edt_content)) {
                            if (edt_content.length() >= 6) {
                                // Shop orders verify and pay in one WalletPay request. Lesson
                                // orders verify through QueryPayPwd first, which calls BalancePaid
                                // when the password is accepted.
                                if (shopPay) {
                                    WalletPay(edt_content);
                                } else {
                                    QueryPayPwd(edt_content);
                                }
                            } else {
                                MyToast.showToast(mcontext, "密码不能小于六位数");
                            }
                        } else {
                            MyToast.showToast(mcontext, "请输入支付密码");
                        }
                    } else if (type == 3) {
                        // Mode 3 repeats the two-entry confirmation of mode 1, except that a match
                        // goes to UpdatePayPwd instead of InsertPayPwd.
                        if ("".equals(one_pwd)) {
                            if (edt_content.length() >= 6) {
                                one_pwd = edt_content;
                                gpv_normal.clearPassword();
                                payment_edt_txt.setText("请再次输入，已确认密码");
                                payment_code_btn.setBackgroundResource(R.drawable.payment_code_btn_f);
                                payment_code_btn.setTextColor(getResources().getColor(R.color.decscolor));
                                payment_code_btn.setClickable(false);
                                edt_content = "";
                            } else {
                                MyToast.showToast(mcontext, "密码不能小于六位数");
                            }
                        } else if (!"".equals(one_pwd) && one_pwd.length() >= 6 && "".equals(tow_pwd)) {
                            if (edt_content.length() >= 6) {
                                tow_pwd = edt_content;
                                if (one_pwd.equals(tow_pwd)) {
                                    //修改密码
                                    UpdatePayPwd(tow_pwd);
                                } else {
                                    MyToast.showToast(mcontext, "两次输入的密码不一致，请重新输入");
                                    payment_code_title.setText("设置支付密码");
                                    payment_edt_txt.setText("请设置支付密码");
                                    gpv_normal.clearPassword();
                                    payment_code_btn.setText("确认");
                                    payment_code_btn.setBackgroundResource(R.drawable.payment_code_btn_f);
                                    payment_code_btn.setTextColor(getResources().getColor(R.color.decscolor));
                                    payment_code_btn.setClickable(false);
                                    edt_content = "";
                                    one_pwd = "";
                                    tow_pwd = "";
                                }
                            } else {
                                MyToast.showToast(mcontext, "密码不能小于六位数");
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Pays a shop order by order_sn with the encoded password in one call. Status "0" finishes
     * with ispay true. Status "2" keeps the screen open with the grid cleared for another try. Any
     * other status, or an empty body, finishes with ispay false.
     */
    private void WalletPay(String pwd) {
        showDialog("正在校验支付密码");
        String secPwd = "";
        try {
            // The password's UTF-8 bytes are DES-encoded with the key bytes and then
            // Base64-encoded. InsertPayPwd, UpdatePayPwd and QueryPayPwd repeat the same encoding,
            // so a change here has to be made in all four.
            secPwd = Base64Util.encode(DESUtil.encode(pwd.getBytes("UTF-8"), "CHANGEME".getBytes()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            closeDialog();
            MyToast.showToast(mcontext, "密码格式有误");
            return;
        }
        com.solvero.zgjt.api.Retrofit.getApiService().payOrderByWallet(student_id, secPwd, order_sn).enqueue(new Callback<BaseModels>() {
            @Override
            public void onResponse(Response<BaseModels> response, Retrofit retrofit) {
                closeDialog();
                if (response.body() != null) {
                    if ("0".equals(response.body().getStatus())) {
                        MyToast.showToast(mcontext, "支付成功");
                        Intent intent = new Intent();
                        intent.putExtra("ispay", true);
                        intent.putExtra("yueflag", "shoppay");
                        // Results from this method are marked with yueflag "shoppay", while the
                        // lesson path in BalancePaid uses "yueke".
                        setResult(1000, intent);
                        finish();
                    } else if ("2".equals(response.body().getStatus())) {
                        MyToast.showToast(mcontext, response.body().getMsg());
                        payment_code_title.setText("确认支付");
                        payment_edt_txt.setText("请输入支付密码");
                        payment_code_btn.setText("确认支付");
                        payment_code_btn.setBackgroundResource(R.drawable.payment_code_btn_f);
                        payment_code_btn.setTextColor(getResources().getColor(R.color.decscolor));
                        payment_code_btn.setClickable(false);
                        gpv_normal.clearPassword();
                    } else {
                        MyToast.showToast(mcontext, response.body().getMsg());
                        Intent intent = new Intent();
                        intent.putExtra("ispay", false);
                        intent.putExtra("yueflag", "shoppay");
                        setResult(1000, intent);
                        finish();
                    }
                } else {
                    MyToast.showToast(mcontext, response.message());
                    Intent intent = new Intent();
                    intent.putExtra("ispay", false);
                    intent.putExtra("yueflag", "shoppay");
                    setResult(1000, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                closeDialog();
                MyToast.showToast(mcontext, t.getMessage());
                Logger.e(t.getMessage() + "****" + t.toString());
            }
        });
    }

    /**
     * 设置支付密码
     */
    private void InsertPayPwd(String pwd) {
        showDialog("正在设置密码");
        String secPwd = "";
        try {
            secPwd = Base64Util.encode(DESUtil.encode(pwd.getBytes("UTF-8"), "CHANGEME".getBytes()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            closeDialog();
            MyToast.showToast(mcontext, "密码格式有误");
            return;
        }
        // The request is sent only when Util.CheckNetwork passes. Otherwise the dialog closes and
        // a toast reports the missing connection.
        if (Util.CheckNetwork(mcontext)) {
            com.solvero.zgjt.api.Retrofit.getApiService().insertPayPwd(student_id, secPwd).enqueue(new Callback<HoursModel>() {
                @Override
                public void onResponse(Response<HoursModel> response, Retrofit retrofit) {
                    closeDialog();
                    // On a 200 response with status "0", the screen turns into the confirm-payment
                    // step while one_pwd and tow_pwd are kept, which routes the next tap to
                    // QueryPayPwd. Any other status restarts both entries through startOver. A
                    // non-200 code only shows a toast.
                    if (response.code() == 200) {
                        if ("0".equals(response.body().getStatus())) {
                            payment_code_title.setText("确认支付");
                            payment_edt_txt.setText("请输入支付密码");
                            payment_code_btn.setText("确认支付");
                            payment_code_btn.setBackgroundResource(R.drawable.payment_code_btn_f);
                            payment_code_btn.setTextColor(getResources().getColor(R.color.decscolor));
                            payment_code_btn.setClickable(false);
                            gpv_normal.clearPassword();
                            edt_content = "";
                        } else {
                            MyToast.showToast(mcontext, response.body().getMsg());
                            startOver("请设置支付密码");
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
        } else {
            closeDialog();
            MyToast.showToast(mcontext, "网络未连接");
        }
    }

    /**
     * After the server refuses a password, both entries start over under the prompt, with the
     * button disabled until six digits are typed again.
     */
    private void startOver(String prompt) {
        payment_edt_txt.setText(prompt);
        gpv_normal.clearPassword();
        payment_code_btn.setBackgroundResource(R.drawable.payment_code_btn_f);
        payment_code_btn.setTextColor(getResources().getColor(R.color.decscolor));
        payment_code_btn.setClickable(false);
        edt_content = "";
        // Clearing both entries sends OnClick back to its first-pass branch, in mode 1 as well as
        // mode 3.
        one_pwd = "";
        tow_pwd = "";
    }

    /**
     * 修改密码
     */
    private void UpdatePayPwd(String password) {
        showDialog("正在重置密码");
        String secPwd = "";
        try {
            secPwd = Base64Util.encode(DESUtil.encode(password.getBytes("UTF-8"), "CHANGEME".getBytes()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            closeDialog();
            MyToast.showToast(mcontext, "密码格式有误");
            return;
        }
        // As in InsertPayPwd, the request goes out only when a network is present, and the dialog
        // is closed on every branch.
        if (Util.CheckNetwork(mcontext)) {
            com.solvero.zgjt.api.Retrofit.getApiService().updatePayPwd(student_id, secPwd).enqueue(new Callback<HoursModel>() {
                @Override
                public void onResponse(Response<HoursModel> response, Retrofit retrofit) {
                    closeDialog();
                    if (response.code() == 200) {
                        // Success closes the screen directly without setting a result. A refusal
                        // restarts both entries under the new-password prompt.
                        if ("0".equals(response.body().getStatus())) {
                            finish();
                            overridePendingTransition(0, R.anim.base_slide_right_out);
                        } else {
                            MyToast.showToast(mcontext, response.body().getMsg());
                            startOver("请输入新支付密码");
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
        } else {
            closeDialog();
            MyToast.showToast(mcontext, "网络未连接");
        }
    }

    /**
     * 校验余额密码
     */
    private void QueryPayPwd(String pwd) {
        showDialog("正在校验支付密码");
        String secPwd = "";
        try {
            secPwd = Base64Util.encode(DESUtil.encode(pwd.getBytes("UTF-8"), "CHANGEME".getBytes()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            closeDialog();
            MyToast.showToast(mcontext, "密码格式有误");
            return;
        }
        // A verified password leads to a second request in BalancePaid, so this dialog is closed
        // before that method shows its own.
        if (Util.CheckNetwork(mcontext)) {
            com.solvero.zgjt.api.Retrofit.getApiService().queryPayPwd(student_id, secPwd).enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Response<BaseModel> response, Retrofit retrofit) {
                    closeDialog();
                    if (response.code() == 200) {
                        BaseModel result = response.body();
                        // Status 0 goes straight to BalancePaid. Any other status, like a non-200
                        // code, a failure or no network below, puts the screen back to the
                        // confirm-payment step with the grid cleared, so the user can type the
                        // password again.
                        if (result.getStatus() == 0) {
                            BalancePaid();
                        } else {
                            MyToast.showToast(mcontext, result.getMsg());
                            payment_code_title.setText("确认支付");
                            payment_edt_txt.setText("请输入支付密码");
                            payment_code_btn.setText("确认支付");
                            payment_code_btn.setBackgroundResource(R.drawable.payment_code_btn_f);
                            payment_code_btn.setTextColor(getResources().getColor(R.color.decscolor));
                            payment_code_btn.setClickable(false);
                            gpv_normal.clearPassword();
                            edt_content = "";
                            three_pwd = "";
                        }
                    } else {
                        payment_code_title.setText("确认支付");
                        payment_edt_txt.setText("请输入支付密码");
                        payment_code_btn.setText("确认支付");
                        payment_code_btn.setBackgroundResource(R.drawable.payment_code_btn_f);
                        payment_code_btn.setTextColor(getResources().getColor(R.color.decscolor));
                        payment_code_btn.setClickable(false);
                        gpv_normal.clearPassword();
                        edt_content = "";
                        three_pwd = "";
                        MyToast.showToast(mcontext, "服务器访问失败");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    closeDialog();
                    payment_code_title.setText("确认支付");
                    payment_edt_txt.setText("请输入支付密码");
                    payment_code_btn.setText("确认支付");
                    payment_code_btn.setBackgroundResource(R.drawable.payment_code_btn_f);
                    payment_code_btn.setTextColor(getResources().getColor(R.color.decscolor));
                    payment_code_btn.setClickable(false);
                    gpv_normal.clearPassword();
                    edt_content = "";
                    three_pwd = "";
                    MyToast.showToast(mcontext, "网络访问失败");
                }
            });
        } else {
            closeDialog();
            payment_code_title.setText("确认支付");
            payment_edt_txt.setText("请输入支付密码");
            payment_code_btn.setText("确认支付");
            payment_code_btn.setBackgroundResource(R.drawable.payment_code_btn_f);
            payment_code_btn.setTextColor(getResources().getColor(R.color.decscolor));
            payment_code_btn.setClickable(false);
            gpv_normal.clearPassword();
            edt_content = "";
            three_pwd = "";
            MyToast.showToast(mcontext, "网络未连接");
        }
    }

    /**
     * Charges the wallet once QueryPayPwd has accepted the password, choosing the request by
     * shopPay.
     */
    private void BalancePaid() {
        showDialog("正在支付");
        if (trade_type == 2) {
        } else if (trade_type == 3) {
        }
        // Shows "正在支付" as a new dialog, since QueryPayPwd closed its own dialog before calling
        // here.
        if (Util.CheckNetwork(mcontext)) {
            // The shop branch only logs the raw response or error and closes the dialog. It sets
            // no result and keeps the screen open.
            if (shopPay) {
                com.solvero.zgjt.api.Retrofit.getApiService().payOrderByWalletTest(order_sn).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                        closeDialog();
                        try {
                            // string() reads the body stream, which can throw IOException.
                            Logger.e(response.body() != null ? response.body().string() : response.message());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        closeDialog();
                        Logger.e(t.getMessage());
                    }
                });
            } else {
                // Sends the order number, trade type and price read from the intent in onCreate,
                // together with the student id.
                com.solvero.zgjt.api.Retrofit.getApiService().payByWallet(student_id, order_number, trade_type, mPrice).enqueue(new Callback<HoursModel>() {
                    @Override
                    public void onResponse(Response<HoursModel> response, Retrofit retrofit) {
                        closeDialog();
                        // paid requires both a body and status "0". Example: a body with status
                        // "1" and msg "x" gives paid false, shows "x", and returns ispay false. A
                        // null body shows response.message() instead.
                        boolean paid = response.body() != null && "0".equals(response.body().getStatus());
                        MyToast.showToast(mcontext, paid ? "支付成功" : response.body() != null ? response.body().getMsg() : response.message());
                        // Every response, paid or not, ends the screen with result code 1000 and
                        // yueflag "yueke". Only onFailure keeps the screen open.
                        setResult(1000, new Intent().putExtra("ispay", paid).putExtra("yueflag", "yueke"));
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        closeDialog();
                        MyToast.showToast(mcontext, "网络访问失败");
                    }
                });
            }
        } else {
            closeDialog();
            MyToast.showToast(mcontext, "网络链接失败，请检查网络！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound view fields to null through the ViewBinder's unbind. closeDialog also
        // runs here in case a request's dialog is still showing.
        ButterKnife.unbind(this);
        closeDialog();
    }
}
