/*
 * Connects a CompanyNewsActivity instance to the views of its inflated layout and detaches them
 * again. bind looks up each view id in the source through the Finder, casts it to the type of the
 * matching field and stores it on the target. Three of the views also get a click listener that
 * forwards to the target's OnClick. unbind nulls the same eighteen fields, so bind must run before
 * any of those fields are read.
 */
package com.solvero.zgjt.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;

/**
 * The type bound lets one binder serve CompanyNewsActivity and any subclass of it, since it only
 * touches fields declared on CompanyNewsActivity.
 */
public class CompanyNewsActivity$$ViewBinder<T extends CompanyNewsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A single reused local holds each view between its lookup and its cast. Every lookup is
   * required, so a layout that lacks any of these ids makes bind throw, and the quoted text names
   * the field or method in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'OnClick'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    // DebouncingOnClickListener ignores a further click that arrives before the main thread has
    // run again after the first one, so a quick double tap calls OnClick once. The clicked view is
    // passed on so OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_logo, "field 'searchLogo'");
    target.searchLogo = finder.castView(view, R.id.search_logo, "field 'searchLogo'");
    // The search row, and the refresh image below, send their clicks into the same OnClick as the
    // finish text.
    view = finder.findRequiredView(source, R.id.search_rl, "field 'searchRl' and method 'OnClick'");
    target.searchRl = finder.castView(view, R.id.search_rl, "field 'searchRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_img, "field 'refreshImg' and method 'OnClick'");
    target.refreshImg = finder.castView(view, R.id.refresh_img, "field 'refreshImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From here on the views are bound only as fields, with no listener.
    view = finder.findRequiredView(source, R.id.loadfailed, "field 'loadfailed'");
    target.loadfailed = finder.castView(view, R.id.loadfailed, "field 'loadfailed'");
    view = finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
    target.pullIcon = finder.castView(view, R.id.pull_icon, "field 'pullIcon'");
    view = finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.refreshingIcon = finder.castView(view, R.id.refreshing_icon, "field 'refreshingIcon'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateIv = finder.castView(view, R.id.state_iv, "field 'stateIv'");
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = finder.castView(view, R.id.head_view, "field 'headView'");
    view = finder.findRequiredView(source, R.id.company_newslistview, "field 'companyNewslistview'");
    target.companyNewslistview = finder.castView(view, R.id.company_newslistview, "field 'companyNewslistview'");
    view = finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.pullupIcon = finder.castView(view, R.id.pullup_icon, "field 'pullupIcon'");
    view = finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadingIcon = finder.castView(view, R.id.loading_icon, "field 'loadingIcon'");
    view = finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadstateTv = finder.castView(view, R.id.loadstate_tv, "field 'loadstateTv'");
    view = finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateIv = finder.castView(view, R.id.loadstate_iv, "field 'loadstateIv'");
    view = finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.loadmoreView = finder.castView(view, R.id.loadmore_view, "field 'loadmoreView'");
    // refreshView and swipeRefreshLayout are cast to the activity's custom layout classes, so the
    // layout must use those classes for these ids or castView fails.
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * unbind only clears the field references and leaves the click listeners on the views. It is
   * meant to follow bind for the same target.
   */
  @Override public void unbind(T target) {
    target.tvFinish = null;
    target.searchLogo = null;
    target.searchRl = null;
    target.refreshImg = null;
    target.loadfailed = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateTv = null;
    target.stateIv = null;
    target.headView = null;
    target.companyNewslistview = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateTv = null;
    target.loadstateIv = null;
    target.loadmoreView = null;
    target.refreshView = null;
    target.swipeRefreshLayout = null;
  }
}
