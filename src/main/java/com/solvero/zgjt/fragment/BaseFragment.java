/*
 * Fixes the order of a tab fragment's setup: onCreateView delegates to initView, and initData runs
 * from onActivityCreated, so loading starts only after the view exists and the activity is
 * attached. One loading dialog is kept per fragment.
 */
package com.solvero.zgjt.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvero.zgjt.util.Util;

/** Base of the tab fragments: builds the view with initView, then loads with initData. */
public abstract class BaseFragment extends Fragment {
    private Dialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    public void showDialog(String msg) {
        // Closing first means a second call replaces the dialog instead of leaving the first on
        // screen.
        closeDialog();
        loadingDialog = Util.createLoadingDialog(getActivity(), msg);
        loadingDialog.show();
    }

    public void closeDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
