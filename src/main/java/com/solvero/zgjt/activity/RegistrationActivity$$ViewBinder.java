/*
 * Connects a RegistrationActivity to its inflated views. bind looks up each required view by
 * resource id in the source and casts it into the matching target field. The back, get-code and
 * commit buttons also get a debounced click listener that forwards to target.onClick. unbind
 * clears the same eight fields to null, so it must follow bind, and the activity must not use
 * those fields afterwards.
 */
package com.solvero.zgjt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;
import com.solvero.zgjt.widget.ReboundScrollView;

public class RegistrationActivity$$ViewBinder<T extends RegistrationActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target,
      Object source) {
    // One local is reused for every lookup, so each listener is attached to the view just found,
    // before the variable is reassigned.
    View view;
    // findRequiredView throws with the quoted description when the id is absent from the layout,
    // so every view listed here must exist in it.
    view = finder.findRequiredView(source, R.id.register_reboundScrollView,
        "field 'register_reboundScrollView'");
    target.register_reboundScrollView =
        finder.castView(view, R.id.register_reboundScrollView,
            "field 'register_reboundScrollView'");
    view = finder.findRequiredView(source, R.id.ib_back,
        "field 'mGoBackButton' and method 'onClick'");
    target.mGoBackButton =
        finder.castView(view, R.id.ib_back, "field 'mGoBackButton'");
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick, so a burst of
    // taps does not fire several requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.btn_get_code,
        "field 'mGetCodeButton' and method 'onClick'");
    target.mGetCodeButton =
        finder.castView(view, R.id.btn_get_code, "field 'mGetCodeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit,
        "field 'mCommitButton' and method 'onClick'");
    target.mCommitButton =
        finder.castView(view, R.id.btn_commit, "field 'mCommitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.et_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.et_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.et_code, "field 'mCode'");
  }

  /**
   * Only the activity's references are dropped; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.register_reboundScrollView = null;
    target.mGoBackButton = null;
    target.mTitle = null;
    target.mGetCodeButton = null;
    target.mCommitButton = null;
    target.mName = null;
    target.mPhone = null;
    target.mCode = null;
  }
}
