/*
 * A plain ProgressDialog subclass whose only constructor passes the context straight through.
 */
package com.solvero.zgjt.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 下载更新时显示进度的对话框
 */
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context) {
        super(context);
    }
}
