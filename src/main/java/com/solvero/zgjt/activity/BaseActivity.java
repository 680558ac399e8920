package com.solvero.zgjt.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.util.Util;

/** Base of the app's screens: status bar colour, the loading dialog and login-guarded jumps. */
public class BaseActivity extends AppCompatActivity {
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = setStatusBarColor();
        if (color != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    /** The status bar colour (ARGB) of this screen; 0 keeps the theme's. */
    protected int setStatusBarColor() {
        return 0;
    }

    public void showDialog(String msg) {
        closeDialog();
        loadingDialog = Util.createLoadingDialog(this, msg);
        loadingDialog.show();
    }

    public void closeDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /** Starts the intent; one marked "isNeedLogin" asks a logged-out student to log in first. */
    public void jumpActivityForLogin(Intent intent) {
        if (intent.getBooleanExtra("isNeedLogin", false) && MyApplication.student == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(intent);
        }
    }
}
