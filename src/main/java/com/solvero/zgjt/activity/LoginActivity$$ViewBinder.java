/*
 * Fills LoginActivity's six view fields from the layout by id. Clicks on the back button, the code
 * label and the login button are routed to the activity's onClick. bind must run before those
 * fields are used, and unbind clears them afterwards.
 */
package com.solvero.zgjt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that failure message.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_username_1, "field 'etUsername1'");
    target.etUsername1 = finder.castView(view, R.id.et_username_1, "field 'etUsername1'");
    view = finder.findRequiredView(source, R.id.et_pass_1, "field 'etPass1'");
    target.etPass1 = finder.castView(view, R.id.et_pass_1, "field 'etPass1'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login_1, "field 'btLogin1' and method 'onClick'");
    target.btLogin1 = finder.castView(view, R.id.bt_login_1, "field 'btLogin1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_01, "field 'layout01'");
    target.layout01 = finder.castView(view, R.id.layout_01, "field 'layout01'");
  }

  /**
   * Nulls each bound field so the activity no longer holds its views. The listeners set in bind
   * stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ibBack = null;
    target.etUsername1 = null;
    target.etPass1 = null;
    target.tvGetCode = null;
    target.btLogin1 = null;
    target.layout01 = null;
  }
}
