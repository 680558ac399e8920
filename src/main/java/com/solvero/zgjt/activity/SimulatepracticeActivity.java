/*
 * Shows the pre-exam summary for a simulated theory test and launches the exam from it. onCreate
 * binds the views and reads km_type and exam_type from the starting Intent. onResume then runs
 * initData each time the screen comes to the foreground, so the student name and avatar reflect
 * the current login state. initData picks the question count, time limit and hint by km_type.
 * onClick either closes the screen or passes both types on to StartexamActivity, sending the user
 * to LoginActivity instead when no student is set.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.widget.ReboundScrollView;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 模拟考试的界面
 */
@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class SimulatepracticeActivity extends BaseActivity {

    private Context mContext; // 上下文的引用
    @Bind(R.id.simulat_reboundScrollView)
    ReboundScrollView simulat_reboundScrollView;
    @Bind(R.id.pwd_go_back)
    ImageButton pwdGoBack;
    @Bind(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @Bind(R.id.tv_student_name)
    TextView tvStudentName;
    @Bind(R.id.bt_mo_ni)
    Button btMoNi;
    @Bind(R.id.tv_tong_yong)
    TextView tvTongYong;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_standard)
    TextView tvStandard;
    @Bind(R.id.tv_rule)
    TextView tvRule;
    @Bind(R.id.tv_hint_txt)
    TextView tv_hint_txt;

    private DisplayImageOptions options;

    private int km_type = 0; //科目类型（科目一或科目四）
    /**
     * Not read in this class except to be forwarded unchanged to StartexamActivity.
     */
    private int exam_type = 0;// 进入的练习类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_simulate_practice);
        //侧滑返回的效果
        ParallaxBackLayout parallaxBackLayout = ParallaxHelper.getParallaxBackLayout(this, true);
        parallaxBackLayout.setEdgeMode(0);
        parallaxBackLayout.setScrollThresHold(0.2f);

        // Must follow setContentView, or the required-view lookups find nothing and throw.
        ButterKnife.bind(this);
        // Used later by initData for sp2px and by onClick for the analytics event and the toast.
        mContext = this;
        Intent intent = getIntent();

        // Falls back to 0 when the extra is missing, a value initData has no branch for.
        this.km_type = intent.getIntExtra("km_type", 0); // 获取进来是什么科目的模拟考试

        this.exam_type = intent.getIntExtra("exam_type", 0);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Running this here rather than in onCreate re-reads MyApplication.student on every
        // resume. Coming back from LoginActivity after signing in therefore shows the new name and
        // avatar.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_default) // 设置图片加载时显示用的图片
                .showImageForEmptyUri(R.drawable.img_default) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.img_default) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(300)) // 显示圆角的图片
                .build();
        // 获取学员信息，判断学员是否登陆
        if (null != MyApplication.student) { // 证明用户登陆了
            tvStudentName.setText(MyApplication.student.getStudent_name());
            Logger.e(MyApplication.student.getStudent_image_new());
            // 使用ImageLoader框架加载头像
            ImageLoader.getInstance().displayImage(MyApplication.student.getStudent_image_new(), ivHeadPortrait, options);
        } else {

            tvStudentName.setText("未登录");
        }

        tvTongYong.setText("小车C1/C2/C3");
        String tvStandard_txt = "<font color='#666666' ><small>满分</small></font><font color='#39BDED'><small>100</small></font><font color='#666666'><small>分，</small></font><font color='#39BDED'><small>90" +
                "</small></font><font color='#666666'><small>分合格</small></font>";

        // Html.fromHtml turns the font tags into colour spans and each small tag into a 0.8
        // relative size. With the 18 sp base set below, those parts draw at about 14.4 sp.
        tvStandard.setText(Html.fromHtml(tvStandard_txt));
        tvRule.setText("按公安部规定比例随机抽取");

        //如果km_type是一
        if (km_type == 1) {
            String tvNum_txt = "<font color='#39BDED'><small>100" +
                    "</small></font><font color='#666666'><small>题</small></font>";
            String tvTime_txt = "<font color='#39BDED'><small>45</small></font><font color='#666666'><small>分钟</small></font>";

            tvTime.setText(Html.fromHtml(tvTime_txt));
            tvNum.setText(Html.fromHtml(tvNum_txt));
            tv_hint_txt.setText("温馨提示：模拟考试下不能修改答案，每做错1道题扣1分，合格标准为90分");

        } else if (km_type == 4) {
            //如果km_type是四
            String tvNum_txt_4 = "<font color='#39BDED'><small>50" +
                    "</small></font><font color='#666666'size='14'><small>题</small></font>";
            String tvTime_txt_4 = "<font color='#39BDED'><small>30</small></font><font color='#666666'><small>分钟</small></font>";

            tvTime.setText(Html.fromHtml(tvTime_txt_4));
            tvNum.setText(Html.fromHtml(tvNum_txt_4));
            tv_hint_txt.setText("温馨提示：模拟考试下不能修改答案，每做错1道题扣2分，合格标准为90分");

        }
        // sp2px converts 18 sp to pixels for this device. Passing COMPLEX_UNIT_PX applies that
        // value as-is, so the font scale is not applied a second time.
        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.sp2px(mContext, 18));
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.sp2px(mContext, 18));
        tvStandard.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.sp2px(mContext, 18));

    }


    @OnClick({R.id.pwd_go_back, R.id.bt_mo_ni})
    public void onClick(View view) {
        HashMap<String, String> mo_map = new HashMap<>();
        switch (view.getId()) {
            // 点击返回上一个界面
            case R.id.pwd_go_back:
                // After finish, the first argument 0 gives no entry animation for the screen
                // underneath, while this one slides out to the right.
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);

                break;
            case R.id.bt_mo_ni:
                // 跳转到模拟考试界面

                mo_map.put(km_type + "", "startexam");
                // The event is keyed by subject, for example km_type 4 sends {"4": "startexam"}.
                // It is sent before the login check, so taps from logged-out users are counted
                // too.
                MobclickAgent.onEvent(mContext, "n2", mo_map);
                if (null != MyApplication.student) {
                    Intent mIntent = new Intent(this, StartexamActivity.class);
                    // The same extra keys this activity read are reused, so the exam screen
                    // receives the values unchanged.
                    mIntent.putExtra("km_type", km_type);
                    mIntent.putExtra("exam_type", exam_type);
                    startActivity(mIntent);
                    // The new screen slides in from the right while this one stays in place
                    // beneath it.
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);


                } else {

                    // This activity is not finished, so leaving the login screen returns here and
                    // onResume refreshes the student details.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(mContext, "请先登录...", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields so they are no longer referenced once the activity is
        // destroyed.
        ButterKnife.unbind(this);
    }
}
