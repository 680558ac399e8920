/*
 * Binds the views of ModifyPaymentPasswordActivity's layout to that activity. bind looks up five
 * ids in source and stores three of them in the target's fields. It routes clicks on three of them
 * through ButterKnife's debouncing listener to the single target.OnClick handler, which tells the
 * views apart by id. unbind later clears the stored fields.
 */
package com.solvero.zgjt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;

public class ModifyPaymentPasswordActivity$$ViewBinder<T extends ModifyPaymentPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted description names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.modif_phone_edit, "field 'modif_phone_edit'");
    target.modif_phone_edit = finder.castView(view, R.id.modif_phone_edit, "field 'modif_phone_edit'");
    view = finder.findRequiredView(source, R.id.modif_auth_edit, "field 'modif_auth_edit'");
    target.modif_auth_edit = finder.castView(view, R.id.modif_auth_edit, "field 'modif_auth_edit'");
    view = finder.findRequiredView(source, R.id.get_auth_txt, "field 'get_auth_txt' and method 'OnClick'");
    target.get_auth_txt = finder.castView(view, R.id.get_auth_txt, "field 'get_auth_txt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // more_back and modif_next_step_btn only deliver clicks, so no field is assigned for them.
    view = finder.findRequiredView(source, R.id.more_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.modif_next_step_btn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three field references are dropped; the click listeners set in bind stay on their
    // views.
    target.modif_phone_edit = null;
    target.modif_auth_edit = null;
    target.get_auth_txt = null;
  }
}
