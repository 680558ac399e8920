/*
 * Shows the driving-school enrollment order of the student held in MyApplication.student. It lets
 * the user call, pay or cancel that order. onCreate binds the views and calls initData, which
 * reads the student id and starts getDataFromServer. That method fetches the order through
 * Retrofit and passes the JSON to handleServerData, which fills the text views with Gson-parsed
 * fields. showState then switches between the progress frame, the scroll view of content and a
 * message text. The parsed data is kept in mMySchoolApplyBeanData so the pay button can hand it to
 * ConfirmPaymentActivity. The cancel button calls a quit endpoint and reloads the order when the
 * reply reports success.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.api.Retrofit;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.MySchoolApplyModel;
import com.solvero.zgjt.util.CloseMe;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Response;

/**
 * 类描述:驾考学校报名中心Actvity页面，展示学生报名信息
 *
 */
@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class MySchoolApplyActivity extends BaseActivity {

    @Bind(R.id.ib_back)
    ImageButton mGoBackButton;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.iv_head_portrait)
    ImageView mHeadPortraitImage;
    @Bind(R.id.iv_phone_consult)
    ImageView mPhoneConsultImage;
    @Bind(R.id.tv_phone_consult)
    TextView mPhoneConsultButton;
    @Bind(R.id.tv_order_sn)
    TextView mOrderSnText;
    @Bind(R.id.tv_order_state)
    TextView mOrderStateText;
    @Bind(R.id.tv_student_name)
    TextView mStudentNameText;
    @Bind(R.id.tv_phone_num)
    TextView mPhoneNumText;
    @Bind(R.id.tv_city)
    TextView mCityText;
    @Bind(R.id.tv_school)
    TextView mSchoolText;
    @Bind(R.id.tv_license_type)
    TextView mLicenseTypeText;
    @Bind(R.id.tv_class_type)
    TextView mClassTypeText;
    @Bind(R.id.tv_pay_detail)
    TextView mPayDetailText;
    @Bind(R.id.tv_pay_type)
    TextView mPayTypeText;
    @Bind(R.id.tv_learn_cost)
    TextView mLearnCostText;
    @Bind(R.id.tv_wait_pay)
    TextView mWaitPayText;
    @Bind(R.id.tv_last_pay)
    TextView mLastPayText;
    @Bind(R.id.btn_to_pay)
    Button mToPayButton;
    @Bind(R.id.btn_canel_pay)
    Button mCancelPayButton;
    @Bind(R.id.tv_state_msg)
    TextView mStateMsgText;
    @Bind(R.id.sv_my_school_apply)
    ScrollView mScrollView;
    @Bind(R.id.rl_non_payment)
    RelativeLayout mNonPaymentLayout;
    @Bind(R.id.tv_school_name)
    TextView mSchoolNameText;
    @Bind(R.id.fl_progress)
    FrameLayout mProgressLayout;
    @Bind(R.id.tv_pay_state_describe)
    TextView mPayStateDesribe;
    /**
     * Read once in initData. Both the order request and the cancel request send this id.
     */
    private int student_id;
    /**
     * Set in initData. Until then it is null, and the network checks and toasts depend on it.
     */
    private Context mContext;

    //状态：正在加载
    public static final int STATE_PROGRESS = 0;
    //状态：加载成功
    public static final int STATE_SUCCESS = 1;
    //状态：加载失败
    public static final int STATE_MESSAGE = 2;

    /**
     * The order matters here. setContentView must come before ButterKnife.bind so the views exist,
     * and bind must come before initData because initData writes to mTitle right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_school_apply);
        ParallaxBackLayout layout = ParallaxHelper.getParallaxBackLayout(this, true);
        layout.setEdgeMode(0);
        layout.setScrollThresHold(0.2f);
        General.initSystemBar(this, 0);
        ButterKnife.bind(this);
        // The activity registers itself with CloseMe. The back and pay paths in onClick remove it
        // before calling finish.
        CloseMe.getInstance().Add(this);
        initData();
    }


    private void initData() {

        // mContext is assigned first because getDataFromServer needs it for the network check.
        // MyApplication.student is used here without a null check, so it must already be set when
        // this activity opens.
        mContext = this;
        //获取学生id
        student_id = MyApplication.student.getStudent_id();
        mTitle.setText("我的驾考报名");

        getDataFromServer();
    }

    /**
     * 功能：进入页面时候，通过接口联网请求数据
     */
    private void getDataFromServer() {
        // The dialog is shown before the branch. Every outcome closes it: the response callback,
        // the failure callback and the no-network branch.
        showDialog("正在加载...");
        if (Util.CheckNetwork(mContext)) {
            // enqueue runs the request asynchronously, so initData returns before any data arrives
            // and the views keep their layout state until a callback runs.
            final Call<ResponseBody> call = Retrofit.getApiService().myEnrollOrder(student_id);
            call.enqueue(new retrofit.Callback<ResponseBody>() {
                @Override
                public void onResponse(Response<ResponseBody> response, retrofit.Retrofit retrofit) {
                    closeDialog();
                    // If there is no response or no body, the message state is shown instead of
                    // the content.
                    if (response == null || response.body() == null) {
                        showState(STATE_MESSAGE,"没有数据...");
                    }else {
                        ResponseBody body = response.body();
                        // If reading the body throws, the stack trace is printed and the message
                        // state is shown.
                        try {
                            // string() reads the whole body at once, and an OkHttp body can be
                            // read only once, so the text is kept in result and passed on.
                            String result = body.string();
                            if (result != null) {
                                Logger.e(result);
                                handleServerData(result);

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            showState(STATE_MESSAGE,"网络请求失败...");
                        }
                    }

                }

                // A transport failure shows a toast and also switches the page to the message
                // state with the same text.
                @Override
                public void onFailure(Throwable t) {
                    closeDialog();
                    MyToast.showToast(mContext, "网络请求失败...");
                    showState(STATE_MESSAGE,"网络请求失败...");
                }
            });
        } else {
            closeDialog();
            MyToast.showToast(mContext, "网络未连接...");
            showState(STATE_MESSAGE,"网络未连接...");

        }
    }


    /**
     * 服务端返回数据的实例
     */
    public MySchoolApplyModel.DataBean mMySchoolApplyBeanData;
    /**
     * 功能：处理服务器返回的数据
     *
     * @param result 返回的json数据
     */
    private void handleServerData(String result) {
        // This one local holds each field's string in turn, not only the school name.
        String school_name_temp = null;
        Gson gson = new Gson();
        MySchoolApplyModel mMySchoolApplyBean = gson.fromJson(result, MySchoolApplyModel.class);
        if (mMySchoolApplyBean != null) {
            String status = mMySchoolApplyBean.getStatus();
            Logger.e(status);
            // Only status "0" counts as an existing enrollment. Any other status shows the message
            // inviting the user to enroll.
            if ("0".equals(status)) {
                mMySchoolApplyBeanData = mMySchoolApplyBean.getData();
                if (mMySchoolApplyBeanData != null) {
                    school_name_temp = mMySchoolApplyBeanData.getEnrollOrder().getSchool_name();
                    LogUtils.d(school_name_temp);
                    // Each text view is set only when its value is non-empty, so an empty field
                    // keeps whatever text the layout already shows.
                    if (!TextUtils.isEmpty(school_name_temp)) {
                        mSchoolNameText.setText(school_name_temp);
                    }
                    school_name_temp = mMySchoolApplyBeanData.getEnrollOrder().getOrder_sn();
                    if (!TextUtils.isEmpty(school_name_temp)) {
                        mOrderSnText.setText(school_name_temp);
                    }
                    school_name_temp = mMySchoolApplyBeanData.getEnrollOrder().getFull_name();
                    if (!TextUtils.isEmpty(school_name_temp)) {
                        mStudentNameText.setText(school_name_temp);
                    }

                    school_name_temp = mMySchoolApplyBeanData.getEnrollOrder().getPhone();
                    if (!TextUtils.isEmpty(school_name_temp)) {
                        mPhoneNumText.setText(school_name_temp);
                    }
                    school_name_temp = mMySchoolApplyBeanData.getEnrollOrder().getArea2_name();
                    if (!TextUtils.isEmpty(school_name_temp)) {
                        mCityText.setText(school_name_temp);
                    }
                    // The school name is read a second time because it appears in two views, the
                    // header and the detail row.
                    school_name_temp = mMySchoolApplyBeanData.getEnrollOrder().getSchool_name();
                    if (!TextUtils.isEmpty(school_name_temp)) {
                        mSchoolText.setText(school_name_temp);
                    }
                    school_name_temp = mMySchoolApplyBeanData.getEnrollOrder().getLicense_type_des();
                    if (!TextUtils.isEmpty(school_name_temp)) {
                        mLicenseTypeText.setText(school_name_temp);
                    }
                    // If the class name is empty, the class type description is shown in its
                    // place.
                    school_name_temp = mMySchoolApplyBeanData.getEnrollOrder().getClass_name();
                    if (!TextUtils.isEmpty(school_name_temp)) {
                        mClassTypeText.setText(school_name_temp);
                    } else {
                        mClassTypeText.setText(mMySchoolApplyBeanData.getEnrollOrder().getClass_type_des());
                    }

                    school_name_temp = mMySchoolApplyBeanData.getEnrollOrder().getOrder_state_des();
                    LogUtils.d(school_name_temp);
                    if (!TextUtils.isEmpty(school_name_temp)) {
                        mOrderStateText.setText(school_name_temp);
                    }
                    school_name_temp = mMySchoolApplyBeanData.getEnrollOrder().getPay_type_des();
                    LogUtils.d(school_name_temp);
                    if (!TextUtils.isEmpty(school_name_temp)) {
                        mPayTypeText.setText(school_name_temp);
                    }

                    // The cost shown depends on pay_type. Type 3 shows the installment price.
                    // Types 1 and 2 show the sale price; for example, pay_type 2 with a sale price
                    // of 3000 shows "3000元". Any other type leaves the text unchanged.
                    if(mMySchoolApplyBeanData.getEnrollOrder().getPay_type() == 3){
                        mLearnCostText.setText(mMySchoolApplyBeanData.getEnrollOrder().getInstallment_price_int() + "元");
                    }else  if(mMySchoolApplyBeanData.getEnrollOrder().getPay_type() == 1 ||mMySchoolApplyBeanData.getEnrollOrder().getPay_type() == 2 ){
                        mLearnCostText.setText(mMySchoolApplyBeanData.getEnrollOrder().getSale_price_int() + "元");
                    }

                    // The amount to pay is always money_int, whatever the pay type.
                    mWaitPayText.setText(mMySchoolApplyBeanData.getEnrollOrder().getMoney_int() + "元");
                    // Only pay_type 1 puts the "pay at the driving school" prefix before the
                    // remaining amount. For example, a remaining amount of 500 shows "前往驾校支付500元";
                    // other types show just "500元".
                    if(mMySchoolApplyBeanData.getEnrollOrder().getPay_type() == 1 ){
                        mLastPayText.setText("前往驾校支付"+mMySchoolApplyBeanData.getEnrollOrder().getRemind_money_int() + "元");

                    }else{
                        mLastPayText.setText(mMySchoolApplyBeanData.getEnrollOrder().getRemind_money_int() + "元");
                    }


                    // Order state 1 shows the non-payment layout and the label "amount to pay".
                    // Every other state hides that layout and uses the label "amount paid".
                    int order_state = mMySchoolApplyBeanData.getEnrollOrder().getOrder_state();
                    switch (order_state) {
                        case 1:
                            mNonPaymentLayout.setVisibility(View.VISIBLE);
                            mPayStateDesribe.setText("待支付金额：");
                            break;
                        default:
                            mPayStateDesribe.setText("支付金额：");
                            mNonPaymentLayout.setVisibility(View.GONE);
                            break;
                    }



                }
                // The success state is shown whenever status is "0", whether or not data was
                // present.
                showState(STATE_SUCCESS,null);
            }else {
                showState(STATE_MESSAGE,"还没有报名哦，快去报名吧...");
            }
        }
    }

    /**
     * This one handler serves the ids listed in the annotation and dispatches on view.getId().
     */
    @OnClick({R.id.ib_back, R.id.tv_phone_consult, R.id.iv_phone_consult, R.id.btn_canel_pay, R.id.btn_to_pay, R.id.tv_state_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                //退出Activity
                CloseMe.getInstance().Remove(this);
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.tv_phone_consult:
            case R.id.iv_phone_consult:
                // Both phone views dial the same fixed number through Util.callPhone.
                Util.callPhone("10000000000", mContext);
                break;
            case R.id.btn_canel_pay:
                // The student is checked for null before cancelling, because the cancel request
                // needs the student's id.
                if(MyApplication.student!=null) {
                    //如果取消报名，调用取消报名的接口
                    cacelOrderFromServer();
                }
                break;
            case R.id.btn_to_pay:
                //前往报名页面
                Intent mIntent = new Intent(mContext, ConfirmPaymentActivity.class);
                Bundle bundle = new Bundle();
                // ConfirmPaymentActivity reads these two extras by key, so the names must match
                // there. mMySchoolApplyBeanData is still null if no order has loaded yet.
                bundle.putInt("is_star",4);
                bundle.putSerializable("data_MySchool",mMySchoolApplyBeanData);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
                //退出Activity
                CloseMe.getInstance().Remove(this);
                // The next activity is started first, then this one is removed from CloseMe and
                // finished, so going back from the payment screen does not return here.
                finish();
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            default:
                break;
        }
    }

    /**
     * 切换页面显示的状态(联网的三种状态)
     *
     * @param state 状态码
     * @param msg 状态显示的文字
     */
    private void showState(int state,String msg) {
        // The msg argument is used only in the message state. The progress and success states hide
        // the other views with INVISIBLE, while the message state uses GONE. A state code other
        // than the three constants changes nothing.
        switch (state) {
            case STATE_PROGRESS://加载中..
                mProgressLayout.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.INVISIBLE);
                mStateMsgText.setVisibility(View.INVISIBLE);

                break;
            case STATE_SUCCESS://加载成功
                mScrollView.setVisibility(View.VISIBLE);
                mStateMsgText.setVisibility(View.INVISIBLE);
                mProgressLayout.setVisibility(View.INVISIBLE);
                break;
            case STATE_MESSAGE://加载失败
                mStateMsgText.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.GONE);
                mProgressLayout.setVisibility(View.GONE);
                mStateMsgText.setText(msg);
                break;

        }
    }

    /**
     * 取消驾考学校报名的接口
     */
    private void cacelOrderFromServer() {
        // Unlike the order load, this request shows no dialog. A failure only raises a toast and
        // leaves the page as it is.
        if (Util.CheckNetwork(mContext)) {
            final Call<ResponseBody> call = Retrofit.getApiService().myEnrollOrderQuit(student_id);
            call.enqueue(new retrofit.Callback<ResponseBody>() {
                @Override
                public void onResponse(Response<ResponseBody> response, retrofit.Retrofit retrofit) {
                    // A reply with no body is ignored without any message to the user.
                    if (response != null) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            String result = null;
                            try {
                                result = body.string();
                                handleCancelOrder(result);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }


                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    MyToast.showToast(mContext, "网络请求失败...");
                }
            });
        } else {
            MyToast.showToast(mContext, "网络未连接...");
        }
    }

    /**
     * 处理返回结果
     * @param result
     */
    private void handleCancelOrder(String result) {
        if (result != null) {
            LogUtils.d(result);
            try {
                // The reply must contain a "msg" key. If it is missing, getString throws
                // JSONException, which is caught below, and nothing else happens.
                JSONObject mJsonOject = new JSONObject(result);

                String msg = mJsonOject.getString("msg");
                if(!TextUtils.isEmpty(msg)){
                    MyToast.showToast(mContext, msg);
                }
                // The order is reloaded only when msg is exactly "取消成功". Any other message is
                // shown as a toast and nothing more.
                if ("取消成功".equals(msg)) {
                    // The progress state is shown while the reload runs. getDataFromServer then
                    // shows its own dialog as well and ends in the success or message state.
                    showState(STATE_PROGRESS,null);
                    if(MyApplication.student!=null){
                        //重新请求数据
                        getDataFromServer();
                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still open from a pending request is closed here, so it does not outlive the
        // activity.
        closeDialog();
    }
}
