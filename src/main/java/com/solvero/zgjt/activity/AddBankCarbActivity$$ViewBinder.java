/*
 * Links the add-bank-card screen's views to its activity when bind runs. Four views are looked up
 * and assigned to the activity's fields. Three clickable views are sent to the activity's single
 * OnClick handler through debouncing listeners. unbind clears only the four view fields, so the
 * click listeners stay attached to their views.
 */
package com.solvero.zgjt.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;

public class AddBankCarbActivity$$ViewBinder<T extends AddBankCarbActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the given description, when the id is absent from the view
    // tree, so each of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.addbank_name, "field 'addbank_name'");
    target.addbank_name = finder.castView(view, R.id.addbank_name, "field 'addbank_name'");
    view = finder.findRequiredView(source, R.id.addbank_id_card_number, "field 'addbank_id_card_number'");
    target.addbank_id_card_number = finder.castView(view, R.id.addbank_id_card_number, "field 'addbank_id_card_number'");
    view = finder.findRequiredView(source, R.id.addbank_choose_txt, "field 'addbank_choose_txt'");
    target.addbank_choose_txt = finder.castView(view, R.id.addbank_choose_txt, "field 'addbank_choose_txt'");
    view = finder.findRequiredView(source, R.id.addbank_card_number, "field 'addbank_card_number'");
    target.addbank_card_number = finder.castView(view, R.id.addbank_card_number, "field 'addbank_card_number'");
    view = finder.findRequiredView(source, R.id.more_back, "method 'OnClick'");
    // The debouncing listener forwards the tapped view p0 to OnClick, which then picks its action
    // by switching on p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addbank_next_step_btn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addbank_choose_rel, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls the bound fields so the activity stops holding the views; the click listeners set in
   * bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.addbank_name = null;
    target.addbank_id_card_number = null;
    target.addbank_choose_txt = null;
    target.addbank_card_number = null;
  }
}
