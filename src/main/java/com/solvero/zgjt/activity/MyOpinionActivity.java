/*
 * Lets a signed-in student type a message of up to 140 characters and send it to the server. A
 * text watcher updates a live counter and copies each accepted text into content, which is the
 * only value the submit button reads. Input that goes over the limit is rolled back to that last
 * accepted text. Sending needs a logged-in student and a network connection, and because the reply
 * arrives asynchronously it checks the bound view before touching it.
 */
package com.solvero.zgjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class MyOpinionActivity extends BaseActivity {

    @Bind(R.id.opinion_comment_edit)
    EditText opinion_comment_edit;
    @Bind(R.id.opinion_num_txt)
    TextView opinion_num_txt;

    /**
     * Holds the last accepted text of the edit box. It starts empty, so tapping submit before
     * typing shows the prompt toast instead of sending anything.
     */
    private String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_opinion);
        Util.setMiuiStatusBarDarkMode(this, true);//设置状态栏字体颜色
        // Edge mode 0 and a 0.2 scroll threshold configure the swipe-back gesture. Binding comes
        // after setContentView so that the views it looks up exist.
        ParallaxBackLayout mBackLayout = ParallaxHelper.getParallaxBackLayout(this,true);
        mBackLayout.setEdgeMode(0);
        mBackLayout.setScrollThresHold(0.2f);
        ButterKnife.bind(this);

        opinion_comment_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Example: with 140 characters in the box, typing one more makes 141, so the toast
                // appears and setText(content) restores the 140-character text. That setText fires
                // this method again, which now takes the first branch and refreshes the counter. A
                // paste that would go past 140 is dropped as a whole rather than trimmed.
                if (opinion_comment_edit.getText().toString().length() <= 140)
                {
                    opinion_num_txt.setText(opinion_comment_edit.getText().toString().length() + "/140");
                    content = opinion_comment_edit.getText().toString();
                }
                else {
                    MyToast.showToast(MyOpinionActivity.this,  "最多可输入140字");
                    opinion_comment_edit.setText(content);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.more_back,R.id.opinion_submit_btn})
    public void OnClick(final View v) {
        switch (v.getId()) {
            case R.id.more_back:
                finish();
                overridePendingTransition(0,
                        R.anim.base_slide_right_out);
                break;
            case R.id.opinion_submit_btn: // 提交留言
                // The message is sent only when Util.isFastClick() returns true; otherwise the tap
                // is ignored without any message.
                if (Util.isFastClick())
                {
                    if ("".equals(content)) MyToast.showToast(this,"请留言");
                    else submitMailBox(content);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 调用留言接口
     */
    private void submitMailBox(String content) {
        // With no logged-in student the login screen opens and nothing is sent, while the typed
        // text stays in content.
        if (MyApplication.student == null)
        {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (Util.CheckNetwork(this))
        {
            com.solvero.zgjt.api.Retrofit.getApiService().liuyan(MyApplication.student.getSchool_id(), MyApplication.student.getStudent_id(), content)
                    .enqueue(new Callback<HoursModel>() {
                        @Override
                        public void onResponse(Response<HoursModel> response, Retrofit retrofit) {
                            if (response.code() == 200)
                            {
                                MyToast.showToast(MyOpinionActivity.this, response.body().getMsg());
                                // Status is compared as the string "0". Clearing the box runs the
                                // text watcher, which resets content to "" and the counter to
                                // 0/140, so tapping submit again shows the prompt rather than
                                // resending the message. The null check covers a reply that
                                // arrives after onDestroy has unbound the views.
                                if ("0".equals(response.body().getStatus()) && opinion_comment_edit != null)
                                {
                                    opinion_comment_edit.setText("");
                                }
                            }
                            else
                            {
                                // Any HTTP code other than 200 ends here; onFailure handles
                                // requests that got no response at all.
                                MyToast.showToast(MyOpinionActivity.this, "服务器访问失败");
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            MyToast.showToast(MyOpinionActivity.this, "网络访问失败");
                        }
                    });
        }
        else
        {
            MyToast.showToast(this,"网络未连接");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields that a pending reply checks before using them.
        ButterKnife.unbind(this);
        closeDialog();
    }
}
