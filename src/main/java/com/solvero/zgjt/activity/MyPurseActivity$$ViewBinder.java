/*
 * Wires MyPurseActivity to its layout. bind stores eight views in the activity's fields and
 * attaches click listeners to seven views. Two of those, my_purse_card and bandk_kong_txt, are
 * also stored as fields. Every listener hands the clicked view to the activity's single OnClick,
 * which tells them apart by id, and unbind clears only the eight fields.
 */
package com.solvero.zgjt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;

public class MyPurseActivity$$ViewBinder<T extends MyPurseActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field or method if its id is missing from
    // the layout, so every view bound here must exist in activity_my_purse.
    view = (View) finder.findRequiredView(source, R.id.my_purse_ye, "field 'my_purse_ye'");
    target.my_purse_ye = (TextView) finder.castView(view, R.id.my_purse_ye, "field 'my_purse_ye'");
    // my_purse_card is both stored and clickable. The activity later switches its visibility and
    // clickability, so this listener stays attached but only gets taps while the card is shown.
    view = (View) finder.findRequiredView(source, R.id.my_purse_card, "field 'my_purse_card' and method 'OnClick'");
    target.my_purse_card = (TextView) finder.castView(view, R.id.my_purse_card, "field 'my_purse_card'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    // bandk_kong_rel holds the card details and bandk_kong_txt is the empty-state action; the
    // activity shows one of them and hides the other.
    view = (View) finder.findRequiredView(source, R.id.bandk_kong_rel, "field 'bandk_kong_rel'");
    target.bandk_kong_rel = (RelativeLayout) finder.castView(view, R.id.bandk_kong_rel, "field 'bandk_kong_rel'");
    view = (View) finder.findRequiredView(source, R.id.bandk_kong_txt, "field 'bandk_kong_txt' and method 'OnClick'");
    target.bandk_kong_txt = (TextView) finder.castView(view, R.id.bandk_kong_txt, "field 'bandk_kong_txt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.purse_bank_sign_img, "field 'purse_bank_sign_img'");
    target.purse_bank_sign_img = (ImageView) finder.castView(view, R.id.purse_bank_sign_img, "field 'purse_bank_sign_img'");
    view = (View) finder.findRequiredView(source, R.id.purse_bank_name, "field 'purse_bank_name'");
    target.purse_bank_name = (TextView) finder.castView(view, R.id.purse_bank_name, "field 'purse_bank_name'");
    view = (View) finder.findRequiredView(source, R.id.purse_bank_type, "field 'purse_bank_type'");
    target.purse_bank_type = (TextView) finder.castView(view, R.id.purse_bank_type, "field 'purse_bank_type'");
    view = (View) finder.findRequiredView(source, R.id.purse_bank_number, "field 'purse_bank_number'");
    target.purse_bank_number = (TextView) finder.castView(view, R.id.purse_bank_number, "field 'purse_bank_number'");
    // The remaining five views are only click targets and are not kept in fields.
    view = (View) finder.findRequiredView(source, R.id.more_back, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.my_purse_ye_lin, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.my_purse_card_lin, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.purse_red_packet, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.mypurse_btn, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * The listeners stay attached after unbind, so the activity's network callbacks check
   * my_purse_ye and my_purse_card for null before using the views.
   */
  @Override public void unbind(T target) {
    target.my_purse_ye = null;
    target.my_purse_card = null;
    target.bandk_kong_rel = null;
    target.bandk_kong_txt = null;
    target.purse_bank_sign_img = null;
    target.purse_bank_name = null;
    target.purse_bank_type = null;
    target.purse_bank_number = null;
  }
}
