/*
 * Shows the sign-up confirmation screen and routes the user onward through the CloseMe registry.
 * The back button and back key remove only this activity before finishing; the home button calls
 * CloseName, and the details button calls CloseName and then starts MySchoolApplyActivity.
 */
package com.solvero.zgjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.solvero.zgjt.R;
import com.solvero.zgjt.util.CloseMe;

public class SignupSuccessActivity extends BaseActivity {
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_signupsuccess);
        // Registration lets CloseName calls include this screen.
        CloseMe.getInstance().Add(this);
        this.findViewById(R.id.login_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseMe.getInstance().Remove(SignupSuccessActivity.this);
                finish();
            }
        });
        this.findViewById(R.id.success_shouye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseMe.getInstance().CloseName();
            }
        });
        this.findViewById(R.id.success_xiangqing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close request is made first, and the application list screen is started
                // after it.
                CloseMe.getInstance().CloseName();

                startActivity(new Intent(SignupSuccessActivity.this, MySchoolApplyActivity.class));
            }
        });
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CloseMe.getInstance().Remove(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
