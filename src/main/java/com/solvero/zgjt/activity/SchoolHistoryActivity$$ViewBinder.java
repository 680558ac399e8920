/*
 * Wires the search-history screen's views and click handlers onto a SchoolHistoryActivity instance
 * and later drops those view references. bind looks up each view by id in the given source, stores
 * it in the matching activity field, and routes clicks on five of the views to the activity's
 * single onClick(View). unbind clears only the stored fields and should follow bind.
 */
package com.solvero.zgjt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;

public class SchoolHistoryActivity$$ViewBinder<T extends SchoolHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes this description when the id is absent,
    // so a layout without et_search stops binding here.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished being handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_histroy, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.ll_histroy, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'mHintLayout'");
    target.mHintLayout = finder.castView(view, R.id.ll_hint, "field 'mHintLayout'");
    view = finder.findRequiredView(source, R.id.ib_go_back, "field 'mGoBackButton' and method 'onClick'");
    target.mGoBackButton = finder.castView(view, R.id.ib_go_back, "field 'mGoBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_clear_et, "field 'mClearEditTextButton' and method 'onClick'");
    target.mClearEditTextButton = finder.castView(view, R.id.ib_clear_et, "field 'mClearEditTextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // btn_clear gets a click handler but no field, which is why unbind has nothing to reset for
    // it.
    view = finder.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views, which go away with
   * the activity's view tree.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.btnSearch = null;
    target.mLinearLayout = null;
    target.mHintLayout = null;
    target.mGoBackButton = null;
    target.mClearEditTextButton = null;
  }
}
