/*
 * Wires BalanceWithdrawalActivity's views for ButterKnife. bind looks up three text views by id
 * and stores them in the activity's package-visible fields. It then attaches debouncing click
 * listeners to four views, and all of them forward to the same OnClick method, which tells them
 * apart by view id. unbind clears only the three fields and leaves the listeners on the views.
 */
package com.solvero.zgjt.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solvero.zgjt.R;

public class BalanceWithdrawalActivity$$ViewBinder<T extends BalanceWithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is missing from the
    // layout the activity has set, so every id bound here must exist in that layout.
    view = finder.findRequiredView(source, R.id.balance_withdrawal_brank_txt, "field 'balance_withdrawal_brank_txt'");
    target.balance_withdrawal_brank_txt = finder.castView(view, R.id.balance_withdrawal_brank_txt, "field 'balance_withdrawal_brank_txt'");
    view = finder.findRequiredView(source, R.id.withdraw_sum_txt, "field 'withdraw_sum_txt'");
    target.withdraw_sum_txt = finder.castView(view, R.id.withdraw_sum_txt, "field 'withdraw_sum_txt'");
    view = finder.findRequiredView(source, R.id.remaining_sum_txt, "field 'remaining_sum_txt'");
    target.remaining_sum_txt = finder.castView(view, R.id.remaining_sum_txt, "field 'remaining_sum_txt'");
    // These four click ids match the ids listed in the activity's @OnClick annotation;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled.
    view = finder.findRequiredView(source, R.id.more_back, "method 'OnClick'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yes_withdrawal_btn, "method 'OnClick'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.balance_withdrawal_brank_rel, "method 'OnClick'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.all_withdraw_txt, "method 'OnClick'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.balance_withdrawal_brank_txt = null;
    target.withdraw_sum_txt = null;
    target.remaining_sum_txt = null;
  }
}
