/*
 * Connects PaymentCodeActivity to its layout. bind looks up four views by id, casts them into the
 * activity's fields, and sends taps on the confirm button and the back view to the activity's
 * single OnClick method. unbind sets those four fields back to null.
 */
package com.solvero.zgjt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;
import com.solvero.zgjt.widget.GridPasswordView;

public class PaymentCodeActivity$$ViewBinder<T extends PaymentCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // binding in that error.
    view = finder.findRequiredView(source, R.id.payment_code_title, "field 'payment_code_title'");
    target.payment_code_title = finder.castView(view, R.id.payment_code_title, "field 'payment_code_title'");
    view = finder.findRequiredView(source, R.id.payment_edt_txt, "field 'payment_edt_txt'");
    target.payment_edt_txt = finder.castView(view, R.id.payment_edt_txt, "field 'payment_edt_txt'");
    view = finder.findRequiredView(source, R.id.payment_code_btn, "field 'payment_code_btn' and method 'OnClick'");
    target.payment_code_btn = finder.castView(view, R.id.payment_code_btn, "field 'payment_code_btn'");
    // Both listeners forward to the same OnClick, which tells the two views apart by id.
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gpv_normal, "field 'gpv_normal'");
    target.gpv_normal = finder.castView(view, R.id.gpv_normal, "field 'gpv_normal'");
    // more_back is bound only for its click and has no field, so unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.more_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.payment_code_title = null;
    target.payment_edt_txt = null;
    target.payment_code_btn = null;
    target.gpv_normal = null;
  }
}
