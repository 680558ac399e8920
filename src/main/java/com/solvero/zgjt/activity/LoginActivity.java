/*
 * Signs a student in with a phone number and an SMS code. onClick checks the number, and for login
 * also a non-empty code. It then either requests a code, which starts a 60-second countdown on the
 * code label, or submits the login through the shared Retrofit API service. A successful login
 * stores the returned student in MyApplication.student and in the "system" preferences, registers
 * the phone number as the push alias, returns result code 11 and finishes. The countdown timer and
 * the progress dialog are released in onDestroy.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.solvero.zgjt.R;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.ApplyModel;
import com.solvero.zgjt.model.LoginModel;
import com.solvero.zgjt.util.Base64Util;
import com.solvero.zgjt.util.CloseMe;
import com.solvero.zgjt.util.DESUtil;
import com.solvero.zgjt.util.ExampleUtil;
import com.solvero.zgjt.util.Util;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Set;

import retrofit.Response;
import retrofit.Retrofit;

/*登录界面
* */
public class LoginActivity extends BaseActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Passed to setResult only after a successful login, so the caller can tell a login apart from
     * a back press, which leaves the default cancelled result.
     */
    private static final int N_LOGIN_RESULT_CODE = 11;//通知登录  和上一个界面关联
    private static final String BROADCAST_ACTION = "Normal";
    @Bind(R.id.ib_back)
    ImageButton ibBack;
    @Bind(R.id.et_username_1)
    EditText etUsername1;
    @Bind(R.id.et_pass_1)
    EditText etPass1;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.bt_login_1)
    Button btLogin1;
    @Bind(R.id.layout_01)
    LinearLayout layout01;
    private Context context;

    /**
     * JPush registration ID, read once in onCreate and sent with every login request.
     */
    private String device_token;
    private TimeCount time;
    private SharedPreferences preferences;

    private boolean isExit = false;
    private String pwds = "";
    private Intent schemeIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloseMe.getInstance().Add(LoginActivity.this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        General.initSystemBar(this, R.color.transparent);
        preferences = getSharedPreferences("system", Context.MODE_PRIVATE);
        context = this;
        device_token = JPushInterface.getRegistrationID(context);
        // Counts down 60 000 ms in 1 000 ms steps. It is created once and started again by each
        // code request.
        time = new TimeCount(60000, 1000);
        schemeIntent = getIntent();
        init();

    }

    private void init() {
        // Pre-fills the phone field when MyApplication already holds a student.
        if (MyApplication.student != null) {
            etUsername1.setText(MyApplication.student.getStudent_phone());
        }
    }

    @OnClick({R.id.ib_back, R.id.tv_get_code, R.id.bt_login_1})
    public void onClick(View view) {
        // Both fields are read on every click, including back. Each branch repeats the checks it
        // needs because it returns on its own first error.
        String account1 = etUsername1.getText().toString();
        String pwd1 = etPass1.getText().toString();
        switch (view.getId()) {
            case R.id.ib_back:
                //返回
                finish();
                break;
            case R.id.tv_get_code:
                // The empty check comes first only for its own message, since isMobileNO would
                // also reject an empty string.
                if ("".equals(account1)) {
                    Toast.makeText(context, "手机号码不能为空 ...", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isMobileNO(account1)) {
                    Toast.makeText(context, "手机号码不正确 ...", Toast.LENGTH_SHORT).show();
                    return;
                }
                //发送验证码倒计时
                getCode();


                //直接跳到验证码输入框
                etPass1.requestFocus();

                break;
            case R.id.bt_login_1:
                if ("".equals(account1)) {
                    Toast.makeText(context, "手机号码不能为空 ...", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isMobileNO(account1)) {
                    Toast.makeText(context, "手机号码不正确 ...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code is only checked for being empty, and its format is left to the server.
                if ("".equals(pwd1)) {
                    Toast.makeText(context, "验证码不能为空 ...", Toast.LENGTH_SHORT).show();
                    return;
                }
                //提交登录
                login1(account1, pwd1);
                break;
        }
    }

    //判断手机格式是否正确
    public boolean isMobileNO(String mobiles) {
        // The whole string must match: a 1 followed by ten digits, 11 characters in all.
        // "13812345678" passes, while "+8613812345678" and any 10-digit number fail.
        String telRegex = "[1]\\d{10}";
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        return mobiles.matches(telRegex);
    }

    private void getCode() {
        // The countdown starts before the network check, so the label is blocked for 60 seconds
        // even when no request is sent.
        time.start();
        if (Util.CheckNetwork(context)) {
            com.solvero.zgjt.api.Retrofit.getApiService().newLoginSendYZM(etUsername1.getText().toString())
                    .enqueue(new retrofit.Callback<ApplyModel>() {
                        @Override
                        public void onResponse(Response<ApplyModel> response, Retrofit retrofit) {
                            if (response.code() == 200) {
                                ApplyModel model = response.body();
                                // Status 0 means the SMS was sent. Any other status shows the
                                // server's message and ends the countdown early so a new code can
                                // be requested. A non-200 reply or a network failure leaves the
                                // countdown running.
                                if (model.getStatus() == 0) {
                                    Toast.makeText(context, "短信已发送", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, model.getMsg(), Toast.LENGTH_SHORT).show();
                                    tvGetCode.setText("获取验证码");
                                    tvGetCode.setClickable(true);
                                    time.cancel();
                                }
                            } else {
                                Toast.makeText(context, "服务器访问失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Toast.makeText(context, "网络访问失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT).show();
        }
    }


    private void login1(final String account1, String pwd1) {
        // The dialog is shown before the network check, so every path below, including the offline
        // one, has to call closeDialog.
        showDialog("正在登录...");
        if (Util.CheckNetwork(context)) {
            com.solvero.zgjt.api.Retrofit.getApiService().newLoginSubmit(account1, pwd1, 2, device_token)
                    .enqueue(new retrofit.Callback<LoginModel>() {
                        @Override
                        public void onResponse(Response<LoginModel> response, Retrofit retrofit) {
                            closeDialog();
                            if (response.code() == 200) {
                                LoginModel model = response.body();
                                // Success needs HTTP 200, status 0 and a non-null data object.
                                // Otherwise only a toast is shown and the screen stays open.
                                if (model.getStatus() == 0) {
                                    LoginModel.DataBean data = model.getData();
                                    if (null != data) {
                                        // Set Tag and Alias。设置极光推送
                                        onTagAliasAction(account1);
                                        //赋值到静态变量中
                                        MyApplication.student = data;
                                        // Marks the in-memory student with loading type 1, which
                                        // matches the loding_type entry written below.
                                        MyApplication.student.setLoding_type(1);
                                        Logger.e(data.getStudent_image_new());
                                        // All fields go through one editor and are committed
                                        // synchronously before finish, so the caller can read them
                                        // when it receives the result. A key put twice keeps its
                                        // last value.
                                        preferences.edit().putFloat("available_predeposit", data.getAvailable_predeposit())
                                                .putFloat("freeze_predeposit", data.getFreeze_predeposit())
                                                .putInt("identity_type", data.getIdentity_type())
                                                .putString("identity_value", data.getIdentity_value())
                                                .putString("ip", data.getIp())
                                                .putLong("last_login", data.getLast_login())
                                                .putInt("login_times", data.getLogin_times())
                                                .putInt("student_id", data.getStudent_id())
                                                .putString("student_name", data.getStudent_name())
                                                .putString("student_image_new", data.getStudent_image_new())
                                                .putString("student_pwd", pwds)
                                                .putString("student_phone", data.getStudent_phone())
                                                .putString("student_image_new", data.getStudent_image_new())
                                                .putInt("study_state", data.getStudy_state())
                                                .putInt("update_time", data.getUpdate_time())
                                                .putFloat("available_predeposit", data.getAvailable_predeposit())
                                                .putInt("school_id", data.getSchool_id())
                                                .putInt("class_id", data.getClass_id())
                                                .putString("authxcid", data.getAuthxcid())
                                                .putInt("loding_type", 1)
                                                .putString("uploadPrefix", data.getUploadPrefix())
                                                .putString("account", account1)
                                                .commit();
                                        setResult(N_LOGIN_RESULT_CODE);
                                        finish();
                                    } else {
                                        Toast.makeText(context, model.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(context, model.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, "服务器访问失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            closeDialog();
                            // Shows the throwable's own message instead of a fixed text.
                            Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            closeDialog();
            Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT).show();
        }

    }



    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕
            tvGetCode.setText("获取验证码");
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division gives whole seconds: 45 300 ms shows 45.
            tvGetCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            tvGetCode.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open dialog and stops the timer so neither outlives the activity. Without
        // the cancel, onTick would keep writing to tvGetCode.
        closeDialog();
        if (time != null) {
            time.cancel();
        }
    }

    private void login2(String account1, String pwd1) {
        if (Util.CheckNetwork(context)) {
            HashMap<String, String> map_delete = new HashMap<String, String>();
            map_delete.put("login", "登陆");
            MobclickAgent.onEvent(context, "login", map_delete);
            showDialog("正在登录...");
            pwds = "";
            try {
                byte[] input = pwd1.getBytes();
                byte[] key = "CHANGEME".getBytes();
                byte[] bytes = DESUtil.encode(input, key);
                pwds = Base64Util.encode(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "网络未连接，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the trimmed phone number as the push alias. An empty or invalid alias returns before
     * sequence changes. Otherwise sequence is raised first, so the first request uses 2, and a
     * bean carrying ACTION_SET and the alias is handed to TagAliasOperatorHelper.
     */
    public void onTagAliasAction(String Tags) {
        boolean isAliasAction =true;
        Set<String> tags = null;
        int action = -1;
        String alias = getInPutAlias(Tags);
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        action = ACTION_SET;
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;

        sequence++;
        if (isAliasAction) {
            tagAliasBean.alias = alias;
        } else {
            tagAliasBean.tags = tags;
        }
        tagAliasBean.isAliasAction = isAliasAction;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), sequence, tagAliasBean);
    }

    /**
     * Returns the trimmed input, or null when it is empty or ExampleUtil.isValidTagAndAlias
     * rejects it. onTagAliasAction treats null as a reason to skip.
     */
    private String getInPutAlias(String aliasEdit) {
        String alias = aliasEdit.trim();
        if (TextUtils.isEmpty(alias)) {
            return null;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            return null;
        }
        return alias;
    }

    /**
     * Action code placed in the bean when the alias is set.
     */
    public final int ACTION_SET = 2;
    /**
     * Request number for alias operations. It is raised by one before each request, so each
     * request from this instance carries a new number.
     */
    public int sequence = 1;
    private String schemeUrl = "";

}
