/*
 * Connects BankingServicesActivity's detail views, one image and three text views, to its fields
 * by id. Clicks on the back and unbind buttons go through debouncing listeners to the activity's
 * single OnClick method. unbind nulls the four fields and leaves the listeners in place.
 */
package com.solvero.zgjt.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solvero.zgjt.R;

public class BankingServicesActivity$$ViewBinder<T extends BankingServicesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the id is missing from the layout, so
    // these ids must stay in step with the activity's @Bind annotations.
    view = finder.findRequiredView(source, R.id.serv_bank_img, "field 'serv_bank_img'");
    target.serv_bank_img = finder.castView(view, R.id.serv_bank_img, "field 'serv_bank_img'");
    view = finder.findRequiredView(source, R.id.serv_bank_name, "field 'serv_bank_name'");
    target.serv_bank_name = finder.castView(view, R.id.serv_bank_name, "field 'serv_bank_name'");
    view = finder.findRequiredView(source, R.id.serv_bank_number, "field 'serv_bank_number'");
    target.serv_bank_number = finder.castView(view, R.id.serv_bank_number, "field 'serv_bank_number'");
    view = finder.findRequiredView(source, R.id.cardholder_name, "field 'cardholder_name'");
    target.cardholder_name = finder.castView(view, R.id.cardholder_name, "field 'cardholder_name'");
    view = finder.findRequiredView(source, R.id.more_back, "method 'OnClick'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    // Same OnClick target as the back button; the activity tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.jieb_btn, "method 'OnClick'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.serv_bank_img = null;
    target.serv_bank_name = null;
    target.serv_bank_number = null;
    target.cardholder_name = null;
  }
}
