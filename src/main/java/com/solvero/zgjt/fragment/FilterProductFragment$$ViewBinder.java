/*
 * Connects a FilterProductFragment to its inflated layout. bind looks up five views by id and
 * stores each in the matching fragment field. It also gives the top close, reset and finish views
 * click listeners that all call the fragment's single OnClick method. unbind clears the same five
 * fields, so the fields hold views only between bind and unbind.
 */
package com.solvero.zgjt.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;

public class FilterProductFragment$$ViewBinder<T extends FilterProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description if the id is absent from the
    // source. castView does the same when the view is not the declared field type.
    view = finder.findRequiredView(source, R.id.top_finish, "field 'topFinish' and method 'OnClick'");
    target.topFinish = finder.castView(view, R.id.top_finish, "field 'topFinish'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.header_view, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.header_view, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.bt_reset, "field 'btReset' and method 'OnClick'");
    target.btReset = finder.castView(view, R.id.bt_reset, "field 'btReset'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.bt_finish, "field 'btFinish' and method 'OnClick'");
    target.btFinish = finder.castView(view, R.id.bt_finish, "field 'btFinish'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(
            p0
          );
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.topFinish = null;
    target.headerView = null;
    target.listView = null;
    target.btReset = null;
    target.btFinish = null;
  }
}
