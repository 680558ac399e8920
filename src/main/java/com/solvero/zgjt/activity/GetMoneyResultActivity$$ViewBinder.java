/*
 * Looks up GetMoneyResultActivity's back button, amount text, account text and finish button by id
 * and assigns them to its fields. Taps on both buttons go to the activity's OnClick. Every lookup
 * is required, so a missing view fails bind with the field's name. unbind nulls all four fields.
 */
package com.solvero.zgjt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;

public class GetMoneyResultActivity$$ViewBinder<T extends GetMoneyResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'OnClick'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money_sum, "field 'moneySum'");
    target.moneySum = finder.castView(view, R.id.money_sum, "field 'moneySum'");
    view = finder.findRequiredView(source, R.id.money_type, "field 'moneyType'");
    target.moneyType = finder.castView(view, R.id.money_type, "field 'moneyType'");
    view = finder.findRequiredView(source, R.id.but_finish, "field 'butFinish' and method 'OnClick'");
    target.butFinish = finder.castView(view, R.id.but_finish, "field 'butFinish'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ibBack = null;
    target.moneySum = null;
    target.moneyType = null;
    target.butFinish = null;
  }
}
