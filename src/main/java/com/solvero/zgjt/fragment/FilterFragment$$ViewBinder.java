/*
 * Binds the filter panel's views to a FilterFragment. bind finds four required views in the
 * source, casts each into the matching fragment field, and sends clicks on the three buttons to
 * the fragment's single OnClick method through debouncing listeners. unbind nulls the same four
 * fields.
 */
package com.solvero.zgjt.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;
import com.solvero.zgjt.view.MyExpandableListView;

public class FilterFragment$$ViewBinder<T extends FilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so a layout
    // without top_finish, bt_reset, bt_finish or list_view cannot be bound.
    view = finder.findRequiredView(source, R.id.top_finish, "field 'topFinish' and method 'OnClick'");
    target.topFinish = finder.castView(view, R.id.top_finish, "field 'topFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All three buttons share one handler, which tells them apart by view id.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_reset, "field 'btReset' and method 'OnClick'");
    target.btReset = finder.castView(view, R.id.bt_reset, "field 'btReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_finish, "field 'btFinish' and method 'OnClick'");
    target.btFinish = finder.castView(view, R.id.bt_finish, "field 'btFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The list gets no click listener here; its group-click handling is set up in the fragment's
    // onCreateView.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listview'");
    target.listview = finder.castView(view, R.id.list_view, "field 'listview'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.topFinish = null;
    target.btReset = null;
    target.btFinish = null;
    target.listview = null;
  }
}
