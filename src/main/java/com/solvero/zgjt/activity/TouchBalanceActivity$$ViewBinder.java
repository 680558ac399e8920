/*
 * Connects the TouchBalanceActivity fields and click handler to its layout views for ButterKnife.
 * bind fills listView and refresh_view from required views and sends more_back clicks to OnClick,
 * and unbind clears the two fields again.
 */
package com.solvero.zgjt.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;
import com.solvero.zgjt.widget.PullToRefreshLayout;

public class TouchBalanceActivity$$ViewBinder<T extends TouchBalanceActivity>
        implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(
      final ButterKnife.Finder finder,
      final T target,
      Object source) {

    View _field_;
    _field_ = finder.findRequiredView(source, R.id.recycler_view, "field 'listView'");
    target.listView = finder.castView(_field_, R.id.recycler_view, "field 'listView'");

    _field_ = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = finder.castView(_field_, R.id.refresh_view, "field 'refresh_view'");

    // A debouncing listener ignores a click that follows another too closely; unbind leaves this
    // listener on the view.
    _field_ = finder.findRequiredView(source, R.id.more_back, "method 'OnClick'");
    _field_.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(
          android.view.View view) {

        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {

    target.listView = null;

    target.refresh_view = null;

  }
}
