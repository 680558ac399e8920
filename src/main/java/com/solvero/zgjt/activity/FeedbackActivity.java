/*
 * Collects free-text feedback and posts it for the logged-in student. The submit button runs only
 * when Util.isFastClick returns true, and it rejects empty text with a toast. getCreateFeedback
 * then checks the network and sends a user without a student record to LoginActivity. Otherwise it
 * enqueues an asynchronous createFeedback call. The screen closes on its own only when the server
 * answers HTTP 200 with status 0.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.solvero.zgjt.R;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.ApplyModel;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.orhanobut.logger.Logger;

import retrofit.Response;
import retrofit.Retrofit;

public class FeedbackActivity extends BaseActivity {
    private ImageButton mGoBack;
    private EditText edit_text;
    private Button btn_com;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Util.setMiuiStatusBarDarkMode(this,false);
        mContext = this;
        into();
    }

    public void into() {
        mGoBack = (ImageButton) findViewById(R.id.feed_go_back);
        mGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        edit_text = (EditText) findViewById(R.id.edit_text);
        btn_com = (Button) findViewById(R.id.btn_com);
        btn_com.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isFastClick()){
                    String content_edit = edit_text.getText().toString();
                    // getText().toString() never returns null, so only the empty check matters.
                    // Whitespace-only text such as "  " counts as content and is sent.
                    if (content_edit != null && !"".equals(content_edit)){
                        getCreateFeedback(content_edit);
                    }else{
                        MyToast.showToast(mContext,"内容不能为空 ...");
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen with the same slide-out as the back button, and the
        // event still passes to super.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            overridePendingTransition(0, R.anim.base_slide_right_out);
        }
        return super.onOptionsItemSelected(item);
    }

    public void getCreateFeedback(String content){
        if (!Util.CheckNetwork(mContext)){
            MyToast.showToast(mContext,"网络连接失败，请检查网络！");
        }else{
            // With no logged-in student, the feedback is dropped and the login screen opens
            // instead.
            if (MyApplication.student == null) {
                Intent intent = new Intent(mContext,LoginActivity.class);
                startActivity(intent);
            } else {
                // The second argument is always 1. The callback runs later, after the request
                // completes, and reports back through toasts on mContext.
                com.solvero.zgjt.api.Retrofit.getApiService().createFeedback(MyApplication.student.getStudent_id(),1,content).enqueue(new retrofit.Callback<ApplyModel>() {
                    @Override
                    public void onResponse(Response<ApplyModel> response, Retrofit retrofit) {
                        // A 200 with a nonzero status shows nothing and leaves the screen open.
                        // Any other HTTP code shows the response's status message.
                        if (response.code() == 200){
                            ApplyModel model = response.body();
                            Logger.e(model.getStatus() + "");
                            if (model.getStatus() == 0){
                                MyToast.showToast(mContext,model.getMsg());
                                FeedbackActivity.this.finish();
                                overridePendingTransition(0, R.anim.base_slide_right_out);
                            }
                        }else{
                            MyToast.showToast(mContext,response.message());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Called when the request could not complete, for example when the
                        // connection drops, as opposed to an error status from the server.
                        MyToast.showToast(mContext,"网络请求失败");
                    }
                });
            }
        }
    }
}
