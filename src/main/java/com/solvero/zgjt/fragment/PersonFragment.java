/*
 * Runs a profile page. initView inflates and binds the layout, keeps the host activity as mContext
 * and builds the avatar display options. onResume refreshes the name and avatar from
 * MyApplication.student each time the page resumes, so logging in or out elsewhere shows on
 * return. OnClick routes the avatar and row clicks, sending users to LoginActivity first while
 * MyApplication.student is null for every row except settings and online service.
 */
package com.solvero.zgjt.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.LoginActivity;
import com.solvero.zgjt.activity.MyOpinionActivity;
import com.solvero.zgjt.activity.MySchoolApplyActivity;
import com.solvero.zgjt.activity.SettingUpActivity;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.util.JumpHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class PersonFragment extends BaseFragment {

    @Bind(R.id.message_center_btn)
    ImageButton messageCenterBtn;
    @Bind(R.id.message_red)
    TextView messageRed;
    @Bind(R.id.user_pic)
    ImageView userPic;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.mine_opinion)
    RelativeLayout mineOpinion;
    @Bind(R.id.mine_kefu)
    RelativeLayout mineKefu;
    @Bind(R.id.mine_shool)
    RelativeLayout mineShool;
    @Bind(R.id.mine_setting)
    RelativeLayout mineSetting;
    /**
     * The host activity, taken in initView; the click handler casts it to Activity to set the
     * slide transition, so it must be an Activity.
     */
    private Context mContext;
    private Dialog mCameraDialog;
    private DisplayImageOptions options;

    public static PersonFragment newInstance() {
        PersonFragment fragment = new PersonFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_person,container,false);
        ButterKnife.bind(this,contentView);
        mContext=getActivity();
        if(MyApplication.student!=null){
        }
        // onResume reads these options, so they must be built before the first resume. Loading,
        // empty-URI and failed images all fall back to img_default, and the bitmaps are cached in
        // memory and on disk.
        options=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_default)
                .showImageForEmptyUri(R.drawable.img_default)
                .showImageOnFail(R.drawable.img_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(300))//设置为圆形
                .build();
        return contentView;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.user_pic, R.id.mine_opinion,R.id.mine_kefu,R.id.mine_shool,R.id.mine_setting})
    public void OnClick(View v) {
        switch (v.getId()) {
            // The avatar only opens the login screen; once a student is set, clicking it does
            // nothing.
            case R.id.user_pic:
                if(MyApplication.student==null) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.mine_opinion://意见反馈
                // return rather than break skips the transition below, so the login screen opens
                // with the default animation.
                if(MyApplication.student==null) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(mContext, MyOpinionActivity.class));
                ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.mine_kefu://在线客服
              // Online service opens a web page through JumpHelper and needs no login.
              new JumpHelper(getActivity()).jumpUrl("http://kefu.easemob.com/webim/im.html?tenantId=YOUR_TENANT_ID","在线客服",false,null);
                break;
            case R.id.mine_shool://我的学校申请
                if(MyApplication.student==null) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }

                mContext.startActivity(new Intent(mContext, MySchoolApplyActivity.class));
                ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;

            case R.id.mine_setting:
                // Settings is reachable without a login.
                startActivity(new Intent(mContext, SettingUpActivity.class));
                ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
        }
    }

    private void popupDialog() {
        mCameraDialog = new Dialog(mContext, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_camera_control, null);
        mCameraDialog.setContentView(root);
        mCameraDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.alpha = 9.0f; // 透明度
        root.measure(0, 0);
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();

    }

    /**
     * The name and avatar are refreshed on every resume, so a login finished in LoginActivity
     * shows as soon as the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(MyApplication.student!=null){
            // The phone number is shown in the name field, and the avatar loads from
            // student_image_new with the round, cached options.
            userName.setText(MyApplication.student.getStudent_phone());
            ImageLoader.getInstance().displayImage(MyApplication.student.getStudent_image_new(), userPic,options);
        }else {
            // With no student, the previous user's name and picture are cleared.
            userName.setText("");
            userPic.setImageResource(R.drawable.img_default);
        }

    }

    @Override
    public void onDestroyView() {
        // Clears the bound fields, so onResume must not run after this without a new bind.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
