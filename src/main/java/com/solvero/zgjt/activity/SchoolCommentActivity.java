/*
 * Screen where a student rates a school on three rating bars, writes a comment and submits it.
 * onCreate sets the layout and binds the views in initView, then initData reads the school passed
 * in the intent, wires the focus and rating listeners, prepares tag sizes and builds tag views
 * from the school's evaluation tags. The back and commit buttons share onClick; commit checks the
 * text and the network, then posts the ratings, comment and tags through one of two evaluate calls
 * depending on whether MyApplication.student is set. A reply whose msg equals the success text
 * closes the screen, and any non-empty msg is shown as a toast.
 */
package com.solvero.zgjt.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.DrivingdetailsModel;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.widget.ClcwRatingBar;
import com.solvero.zgjt.widget.ReboundScrollView;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The parallax layout lets the screen be dragged aside to close; initView sets its edge mode and
 * threshold.
 */
@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class SchoolCommentActivity extends BaseActivity {

    @Bind(R.id.comm_reboundScrollView)
    ReboundScrollView comm_reboundScrollView;

    @Bind(R.id.ib_back)
    ImageButton ibBack;

    @Bind(R.id.tv_title)
    TextView mTitle;

    @Bind(R.id.ll_hint)
    LinearLayout mHintLayout;

    @Bind(R.id.et_comment)
    EditText mCommentEditText;

    @Bind(R.id.crb_chang_di)
    ClcwRatingBar mChangDiRatingBar;

    @Bind(R.id.btn_commit)
    Button mCommitButton;

    @Bind(R.id.crb_jiao_lian)
    ClcwRatingBar mJiaoLianRatingBar;

    @Bind(R.id.crb_lian_che)
    ClcwRatingBar mLianCheRatingBar;

    @Bind(R.id.tv_level_chang_di)
    TextView mChangDiLevel;

    @Bind(R.id.tv_level_jiao_lian)
    TextView mJiaoLianLevel;

    @Bind(R.id.tv_level_lian_che)
    TextView mLianCheLevel;

    /**
     * Tag texts from the school data; stays null when the intent carries no school.
     */
    private List<String> mEvaluateTags;

    /**
     * Stays 0 when no school data is passed, and is sent as it stands with the evaluation.
     */
    private int mSchoolId;

    /**
     * Refreshed from MyApplication.student on each commit; without a student it keeps its last
     * value, 0 at first.
     */
    private int mStudentId;

    /**
     * Holds the server tags that initServerView turns into TextViews, in list order.
     */
    private List<String> mStringDatas = new ArrayList<>();

    private int mTagTotal = 0;

    /**
     * Read at commit: when non-empty its last character is removed and the rest is sent as tags;
     * when empty, tags goes out as an empty string.
     */
    private StringBuilder mStringBuilder = new StringBuilder();

    private List<TextView> mAddedViews = new ArrayList<TextView>(3); //推荐标签个数

    /**
     * Pixel sizes filled by initMarginAndPadding and initImageMarginAndPadding before
     * initFlowLayout runs, so tag views built there see set values rather than 0.
     */
    public int mTopBottomPadding, mLeftRightPadding,
            mLeftRightMargin, mTopBottomMargin,
            mImageLeftRightPadding, mImageTopBottomPadding; //推荐标签

    public ViewGroup.MarginLayoutParams mMargniLayoutParams, mImageMarginLayoutParams; //推荐标签

    private FragmentActivity mActivity ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        // initView must run first: it sets the layout and binds the fields that initData reads,
        // otherwise mTitle and the rating bars would still be null.
        initView();
        initData();
    }

    private void initView() {
        General.initSystemBar(this, android.R.color.transparent);

        // The layout is set before ParallaxHelper and ButterKnife.bind so both work on the
        // inflated views.
        setContentView(R.layout.activity_school_comment);
        ParallaxBackLayout parallaxBackLayout = ParallaxHelper.getParallaxBackLayout(this, true); //初始化侧滑
        parallaxBackLayout.setEdgeMode(0); //设置左滑区域大小
        parallaxBackLayout.setScrollThresHold(0.2f);  //设置侧滑关闭灵敏度
        ButterKnife.bind(this);
    }

    private void initData() {
        mTitle.setText("我要点评");

        // schoolData is optional; when it is missing, the tag list stays null and mSchoolId keeps
        // 0.
        DrivingdetailsModel.DataBean schoolData = (DrivingdetailsModel.DataBean) getIntent().getSerializableExtra("schoolData");
        if (schoolData != null) {
            mEvaluateTags = schoolData.getEvaluate_tags();
            mSchoolId = schoolData.getSchool_id();
        }

        //初始隐藏键盘，键盘弹出时平移布局
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The hint stays visible only while the field is unfocused and empty; leaving the field
        // with text typed keeps it hidden, leaving it empty shows it again.
        mCommentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mHintLayout.setVisibility(hasFocus || !TextUtils.isEmpty(mCommentEditText.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });

        // Maps states 5 down to 1 onto the five level labels, best first; any other state, such as
        // 0, leaves the label unchanged.
        mChangDiRatingBar.setOnStateChangeListener(new ClcwRatingBar.onStateChangeListener() {
            @Override
            public void onStateChange(ClcwRatingBar clcwRatingBar, int state) {
                switch (state) {
                    case 5:
                        mChangDiLevel.setText("非常好");
                        break;
                    case 4:
                        mChangDiLevel.setText("很好");
                        break;
                    case 3:
                        mChangDiLevel.setText("好");
                        break;
                    case 2:
                        mChangDiLevel.setText("一般");
                        break;
                    case 1:
                        mChangDiLevel.setText("差");
                        break;
                }
            }
        });

        // Same mapping as the first bar, written to its own label.
        mJiaoLianRatingBar.setOnStateChangeListener(new ClcwRatingBar.onStateChangeListener() {
            @Override
            public void onStateChange(ClcwRatingBar clcwRatingBar, int state) {
                switch (state) {
                    case 5:
                        mJiaoLianLevel.setText("非常好");
                        break;
                    case 4:
                        mJiaoLianLevel.setText("很好");
                        break;
                    case 3:
                        mJiaoLianLevel.setText("好");
                        break;
                    case 2:
                        mJiaoLianLevel.setText("一般");
                        break;
                    case 1:
                        mJiaoLianLevel.setText("差");
                        break;
                }
            }
        });

        // Same mapping again, for the third bar and its label.
        mLianCheRatingBar.setOnStateChangeListener(new ClcwRatingBar.onStateChangeListener() {
            @Override
            public void onStateChange(ClcwRatingBar clcwRatingBar, int state) {
                switch (state) {
                    case 5:
                        mLianCheLevel.setText("非常好");
                        break;
                    case 4:
                        mLianCheLevel.setText("很好");
                        break;
                    case 3:
                        mLianCheLevel.setText("好");
                        break;
                    case 2:
                        mLianCheLevel.setText("一般");
                        break;
                    case 1:
                        mLianCheLevel.setText("差");
                        break;
                }
            }
        });

        // Both size setups must come before initFlowLayout, which applies these paddings to each
        // new tag view.
        initMarginAndPadding();
        initImageMarginAndPadding();

        initFlowLayout();



    }


    /**
     * 初始化该图片的Margin 和Padding
     */
    private void initImageMarginAndPadding() {
        mImageLeftRightPadding = Util.dp2px(mActivity, 18);
        mImageTopBottomPadding = Util.dp2px(mActivity, 12);

        // A fixed 22dp square with 5dp side margins and 4dp top and bottom margins, each converted
        // through Util.dp2px for the current screen.
        mImageMarginLayoutParams = new ViewGroup.MarginLayoutParams(Util.dp2px(mActivity, 22), Util.dp2px(mActivity, 22));
        mImageMarginLayoutParams.leftMargin = mImageMarginLayoutParams.rightMargin
                = Util.dp2px(mActivity, 5);
        mImageMarginLayoutParams.topMargin = mImageMarginLayoutParams.bottomMargin
                = Util.dp2px(mActivity, 4);

    }

    private void initFlowLayout() {
        initOriginTag();

        // A null or empty tag list adds nothing, so initServerView then loops zero times.
        if (mEvaluateTags != null && !mEvaluateTags.isEmpty()) mStringDatas.addAll(mEvaluateTags);
        initServerView();
    }

    private void initOriginTag() {
    }

    /**
     * 设置新标签之间的Margin值，以及padding值
     */
    private void initMarginAndPadding() {
        mLeftRightMargin = Util.dp2px(mActivity, 5);
        mTopBottomMargin = Util.dp2px(mActivity, 3);
        // WRAP_CONTENT lets each tag size itself to its text; the margins below give 5dp on each
        // side and 3dp above and below, converted to pixels.
        mMargniLayoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        mLeftRightPadding = Util.dp2px(this, 4);
        mTopBottomPadding = Util.dp2px(this, 7);
        mMargniLayoutParams.leftMargin = mMargniLayoutParams.rightMargin = mLeftRightMargin;
        mMargniLayoutParams.topMargin = mMargniLayoutParams.bottomMargin = mTopBottomMargin;
    }

    private void initClientView() {

        if (!mAddedViews.isEmpty()) {
            for (TextView tagView : mAddedViews) {
            }
        }
    }

    private void initServerView() {

        for (int i = 0; i < mStringDatas.size(); i++) {

            // One centered 12sp TextView per tag string, using the paddings from
            // initMarginAndPadding and the shared background drawable.
            final TextView tagView = new TextView(mActivity);
            tagView.setText(mStringDatas.get(i));
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tagView.setPadding(mTopBottomPadding, mLeftRightPadding,
                    mTopBottomPadding, mLeftRightPadding);

            tagView.setBackgroundResource(R.drawable.shape_backgroud);

        }
    }

    @OnClick({R.id.ib_back, R.id.btn_commit})
    public void onClick(View view) {
        // Dispatches on the clicked id; the binder routes only the back and commit buttons here.
        switch (view.getId()) {
            case R.id.ib_back:
                // The exit animation passed right after finish applies to this closing, with no
                // enter animation (0) for the screen underneath.
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;

            case R.id.btn_commit:
                commitCommentToServer();
                break;

        }
    }

    private void commitCommentToServer() {
        // Without a student, mStudentId keeps its earlier value and the anonymous request below is
        // used anyway.
        if (MyApplication.student != null) mStudentId = MyApplication.student.getStudent_id();
        String comment = mCommentEditText.getText().toString().trim();
        // trim runs first, so a comment of only spaces also counts as empty and stops the commit
        // before any rating or network work.
        if (TextUtils.isEmpty(comment)) {
            MyToast.showToast(mActivity, "请填写评价内容!");
            return;
        } else {
            // getCurrentState gives each bar's state, the same value the listeners turn into
            // labels, and these three are sent as the scores.
            int cdss = mChangDiRatingBar.getCurrentState();
            int jljx = mJiaoLianRatingBar.getCurrentState();
            int lcty = mLianCheRatingBar.getCurrentState();
            String tags = "";
            if (!"".equals(mStringBuilder.toString())) {
                // deleteCharAt changes the builder itself, not a copy; a builder holding five
                // characters sends its first four.
                tags = mStringBuilder.deleteCharAt(mStringBuilder.length() - 1).toString();
            }
            String student_phone = "";
            if (MyApplication.student != null) student_phone = MyApplication.student.getStudent_phone();
            // Without a network no request is made and only a toast is shown.
            if (Util.CheckNetwork(mActivity)) {
                if (MyApplication.student != null) {
                    // With a student, the student id and phone go along; the other branch calls
                    // the six-argument evaluate without them.
                    com.solvero.zgjt.api.Retrofit.getApiService().evaluate(mStudentId,
                            mSchoolId, cdss, jljx, lcty, comment, tags, student_phone)
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                                    // Only a non-null body is parsed; otherwise the callback does
                                    // nothing.
                                    if (response.body() != null) {
                                        try {
                                            String string = response.body().string();
                                            JSONObject jsonObject = new JSONObject(string);
                                            // getString throws JSONException when msg is missing;
                                            // that is caught below and only printed.
                                            String msg = jsonObject.getString("msg");
                                            // Only the exact success text closes the screen; any
                                            // other non-empty msg leaves it open and is shown as a
                                            // toast.
                                            if (msg.equals("成功")) {
                                                finish();
                                                overridePendingTransition(0,
                                                        R.anim.base_slide_right_out);
                                            }
                                            if (!TextUtils.isEmpty(msg))
                                                MyToast.showToast(mActivity, msg);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    // Called for transport failures such as no connection, not for
                                    // HTTP error replies.
                                    MyToast.showToast(mActivity, "网络连接失败...");
                                }
                            });
                } else {
                    // Reply handling here matches the student branch: close on the success text,
                    // toast any non-empty msg.
                    com.solvero.zgjt.api.Retrofit.getApiService().evaluate(mSchoolId, cdss, jljx, lcty, comment,
                            tags)
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                                    if (response.body() != null) {
                                        try {
                                            String string = response.body().string();
                                            JSONObject jsonObject = new JSONObject(string);
                                            String msg = jsonObject.getString("msg");
                                            if (msg.equals("成功")) {
                                                finish();
                                                overridePendingTransition(0,
                                                        R.anim.base_slide_right_out);
                                            }
                                            if (!TextUtils.isEmpty(msg))
                                                MyToast.showToast(mActivity, msg);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    MyToast.showToast(mActivity, "网络连接失败...");
                                }
                            });
                }
            } else {
                MyToast.showToast(mActivity, "网络未连接，请重试...");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder's unbind once the activity is destroyed.
        ButterKnife.unbind(this);
    }

}
