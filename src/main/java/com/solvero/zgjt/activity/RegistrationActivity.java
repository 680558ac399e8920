/*
 * Runs a sign-up form for a school passed in from the launching Intent. It validates name, phone
 * and verification code, then sends them to the API service together with an address built from
 * stored preferences. The get-code button requests a code for the phone and starts a 60-second
 * countdown on a Timer, which keeps the button disabled and relabels it from the UI thread.
 * initView binds the fields before initData writes to mTitle, and onDestroy unbinds the views and
 * stops any running countdown.
 */
package com.solvero.zgjt.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.model.DrivingdetailsModel;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.widget.ReboundScrollView;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX) public class RegistrationActivity extends BaseActivity {

  @Bind(R.id.register_reboundScrollView) ReboundScrollView
      register_reboundScrollView;
  @Bind(R.id.ib_back) ImageButton mGoBackButton;
  @Bind(R.id.tv_title) TextView mTitle;
  @Bind(R.id.btn_get_code) Button mGetCodeButton;
  @Bind(R.id.btn_commit) Button mCommitButton;
  @Bind(R.id.et_name) EditText mName;
  @Bind(R.id.et_phone) EditText mPhone;
  @Bind(R.id.et_code) EditText mCode;

  private FragmentActivity mActivity;
  private SharedPreferences mPreferences;
  public DrivingdetailsModel.DataBean mSchoolData;
  /**
   * Both ids stay 0 when no schoolData extra was passed.
   */
  public int mSchoolId;
  public int mAreaId2;
  /**
   * Seconds left in the current countdown; written on the timer thread and read inside runnables
   * posted to the UI thread.
   */
  public int mTotalTime;
  /**
   * Created eagerly, and recreated in calculateTime after a finished countdown has nulled it,
   * because a cancelled Timer can never schedule again.
   */
  public Timer mTimer = new Timer();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    initData();
  }

  private void initView() {
    General.initSystemBar(this, android.R.color.transparent);
    // The layout must be set before ButterKnife.bind, or findRequiredView would not find the bound
    // ids.
    setContentView(R.layout.activity_registration);
    ParallaxBackLayout parallaxLayout =
        ParallaxHelper.getParallaxBackLayout(this, true);
    parallaxLayout.setEdgeMode(0);
    parallaxLayout.setScrollThresHold(0.2f);
    ButterKnife.bind(this);
  }

  private void initData() {
    mActivity = this;
    mSchoolData = (DrivingdetailsModel.DataBean)
        getIntent().getSerializableExtra("schoolData");
    if (mSchoolData != null) {
      mSchoolId = mSchoolData.getSchool_id();
      mAreaId2 = mSchoolData.getAreaid_2();
    }
    mTitle.setText("报名登记");
    // Keeps the keyboard hidden on entry, and pans the window instead of resizing it when the
    // keyboard opens.
    mActivity.getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    // The address parts read in chooseSchoolFromServer come from this private "system" file; a
    // missing key yields an empty string.
    mPreferences = getSharedPreferences("system", MODE_PRIVATE);
  }

  @OnClick({
      R.id.ib_back, R.id.btn_get_code, R.id.btn_commit
  }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ib_back:
        finish();
        // Called right after finish, so the exit uses the slide-out animation instead of the
        // default one.
        overridePendingTransition(0, R.anim.base_slide_right_out);
        break;
      case R.id.btn_get_code:
        getCodeFromServer();
        break;
      case R.id.btn_commit:
        chooseSchoolFromServer();
        break;
    }
  }

  /**
   * The checks run in order and stop at the first failure with a toast: empty name, then an empty
   * or malformed phone, then an empty code. No request is sent unless all three pass.
   */
  private void chooseSchoolFromServer() {
    String name = mName.getText().toString().trim();
    if (TextUtils.isEmpty(name)) {
      MyToast.showToast(mActivity, "用户名不正确，请重试....");
      return;
    }
    String phone = mPhone.getText().toString().trim();
    if (TextUtils.isEmpty(phone) || !isPhoneNum(phone)) {
      MyToast.showToast(mActivity, "手机号不正确，请重试....");
      return;
    }
    String code = mCode.getText().toString().trim();
    if (TextUtils.isEmpty(code)) {
      MyToast.showToast(mActivity, "验证码不正确，请重试....");
      return;
    }
    // The parts are joined with no separator: province "A", city "B" and missing district and
    // street give "AB".
    StringBuilder address = new StringBuilder();
    String province = mPreferences.getString("province", "");
    String city = mPreferences.getString("city", "");
    String district = mPreferences.getString("district", "");
    String street = mPreferences.getString("street", "");

    address.append(province);
    address.append(city);
    address.append(district);
    address.append(street);
    if (Util.CheckNetwork(mActivity)) {
      // The call is asynchronous, and its only visible result is a toast of the response's msg
      // field.
      Call<ResponseBody> call = com.solvero.zgjt.api.Retrofit.getApiService()
          .selectSchoolForMe(phone, name, code, mSchoolId, General.areaid_2,
              address.toString());
      call.enqueue(new Callback<ResponseBody>() {
        @Override public void onResponse(Response<ResponseBody> response,
            Retrofit retrofitInstance) {
          if (response.body() != null) {
            try {
              // string() consumes the whole body. A body that is not JSON, or has no msg key, only
              // prints a stack trace, so the user sees nothing.
              String data = response.body().string();
              JSONObject obj = new JSONObject(data);
              String msg = obj.getString("msg");
              if (!TextUtils.isEmpty(msg)) {
                MyToast.showToast(mActivity, msg);
              }
            } catch (IOException e) {
              e.printStackTrace();
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }

        @Override public void onFailure(Throwable t) {
          MyToast.showToast(mActivity, "网络连接失败...");
        }
      });
    } else {
      MyToast.showToast(mActivity, "网络未连接，请重试...");
    }
  }

  private void getCodeFromServer() {
    String phone = mPhone.getText().toString().trim();
    // isPhoneNum already returns false for empty input, so no separate empty check is needed here.
    if (!isPhoneNum(phone)) {
      MyToast.showToast(mActivity, "手机号不正确哦，请从新输入...");
      return;
    }
    if (Util.CheckNetwork(mActivity)) {
      // The countdown starts before the request and whatever its outcome, so a failed request
      // still locks the button for the full countdown.
      calculateTime();
      Call<ResponseBody> call = com.solvero.zgjt.api.Retrofit.getApiService()
          .selectSchoolForMeSendYZM(phone);
      call.enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Response<ResponseBody> response,
            Retrofit retrofitInstance) {
          if (response.body() == null) {
            return;
          }
          try {
            String data = response.body().string();
            JSONObject obj = new JSONObject(data);
            String msg = obj.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
              MyToast.showToast(mActivity, msg);
            }
          } catch (IOException e) {
            e.printStackTrace();
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        @Override public void onFailure(Throwable t) {
          MyToast.showToast(mActivity, "网络连接失败...");
        }
      });
    } else {
      MyToast.showToast(mActivity, "网络未连接，请重试...");
    }
  }

  private void calculateTime() {
    // The button stays disabled until the countdown reaches zero, so a second countdown cannot
    // start while one runs.
    mGetCodeButton.setEnabled(false);
    mTotalTime = 60;
    // a finished countdown cancels and clears the timer
    if (mTimer == null) {
      mTimer = new Timer();
    }
    // The first run is immediate, then one runs every 1000 ms. Starting from 60, the 60th run
    // decrements mTotalTime to 0, about 59 seconds after the tap, and restores the button.
    mTimer.schedule(new TimerTask() {
      @Override public void run() {
        // The Timer runs on its own thread, so view changes are posted to the button's UI thread.
        mGetCodeButton.post(new Runnable() {
          @Override public void run() {
            mGetCodeButton.setText(mTotalTime + "s");
            mGetCodeButton.setTextColor(Color.parseColor("#BFBFBF"));
          }
        });
        mTotalTime--;
        if (mTotalTime == 0) {
          // cancel stops further runs, but the current run still finishes and posts the reset
          // below.
          mTimer.cancel();
          mGetCodeButton.post(new Runnable() {
            @Override public void run() {
              mGetCodeButton.setEnabled(true);
              mGetCodeButton.setTextColor(Color.parseColor("#000000"));
              mGetCodeButton.setText("获取验证码");
            }
          });
          // Nulling lets the next calculateTime build a fresh Timer, since this cancelled one
          // cannot be reused.
          mTimer = null;
        }
      }
    }, 0, 1000);
  }

  /**
   * Requires the whole string to be exactly 11 digits starting with 1. "12345678901" passes;
   * "22345678901" and the 10-digit "1234567890" fail.
   */
  private boolean isPhoneNum(String str) {
    String telRegex = "[1]\\d{10}";
    if (TextUtils.isEmpty(str)) {
      return false;
    } else {
      return str.matches(telRegex);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
    // Stops a running countdown so it posts no further updates to the unbound button.
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }
  }
}
