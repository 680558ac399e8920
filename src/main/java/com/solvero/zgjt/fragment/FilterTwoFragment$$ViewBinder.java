/*
 * Connects a FilterTwoFragment to its layout by looking up the top close view, the header and the
 * grid by id and storing them in the fragment's fields. unbind nulls those three fields. No click
 * handlers are attached here; the fragment sets its own close listener.
 */
package com.solvero.zgjt.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.solvero.zgjt.R;
import com.solvero.zgjt.view.MyGridView;

public class FilterTwoFragment$$ViewBinder<T extends FilterTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_finish, "field 'topFinish'");
    target.topFinish = finder.castView(view, R.id.top_finish, "field 'topFinish'");
    view = finder.findRequiredView(source, R.id.header_view, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.header_view, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.topFinish = null;
    target.headerView = null;
    target.gridView = null;
  }
}
