/*
 * Connects CompanyProductActivity's view fields and click handler to its inflated layout. bind
 * looks up each id in the source, casts the view to the field's type and stores it on the target.
 * For five of the views it also sets a listener that passes the clicked view to target.OnClick.
 * unbind later nulls every field that bind set, so bind must run once the layout exists and unbind
 * once the views are no longer used.
 */
package com.solvero.zgjt.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;

/**
 * The bound on T lets the binder assign the activity's package-visible fields directly. It accepts
 * CompanyProductActivity or any subclass of it.
 */
public class CompanyProductActivity$$ViewBinder<T extends com.solvero.zgjt.activity.CompanyProductActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the description string if an id is absent from the
   * source. Every id used here must therefore exist in the layout the activity inflates, and a
   * missing one stops binding at that point.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is set on the view just found, before
    // the next lookup overwrites the variable.
    View view;
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'OnClick'");
    // castView converts the found view to tvFinish's declared type. Its description string is what
    // appears in the error if the types don't match.
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // processed on the main thread, so a quick repeat tap reaches OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // All five clickable views share this one handler, and target.OnClick tells them apart
          // by view id.
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_logo, "field 'searchLogo'");
    target.searchLogo = finder.castView(view, R.id.search_logo, "field 'searchLogo'");
    view = finder.findRequiredView(source, R.id.search_rl, "field 'searchRl' and method 'OnClick'");
    target.searchRl = finder.castView(view, R.id.search_rl, "field 'searchRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_img, "field 'refreshImg' and method 'OnClick'");
    target.refreshImg = finder.castView(view, R.id.refresh_img, "field 'refreshImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.loadfailed, "field 'loadfailed' and method 'OnClick'");
    target.loadfailed = finder.castView(view, R.id.loadfailed, "field 'loadfailed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // From here on the views are stored as fields only, except productClassify, which again gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.product_banner, "field 'productBanner'");
    target.productBanner = finder.castView(view, R.id.product_banner, "field 'productBanner'");
    view = finder.findRequiredView(source, R.id.header_view, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.header_view, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.product_gridview, "field 'productGridview'");
    target.productGridview = finder.castView(view, R.id.product_gridview, "field 'productGridview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.product_classify, "field 'productClassify' and method 'OnClick'");
    target.productClassify = finder.castView(view, R.id.product_classify, "field 'productClassify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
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
    view = finder.findRequiredView(source, R.id.drawer_content, "field 'drawerContent'");
    target.drawerContent = finder.castView(view, R.id.drawer_content, "field 'drawerContent'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
  }

  /**
   * Nulls each field set in bind so the activity no longer refers to the views. Listeners already
   * set on those views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.tvFinish = null;
    target.searchLogo = null;
    target.searchRl = null;
    target.refreshImg = null;
    target.loadfailed = null;
    target.productBanner = null;
    target.headerView = null;
    target.productGridview = null;
    target.refreshView = null;
    target.swipeRefreshLayout = null;
    target.productClassify = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateTv = null;
    target.stateIv = null;
    target.headView = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateTv = null;
    target.loadstateIv = null;
    target.loadmoreView = null;
    target.drawerContent = null;
    target.drawerLayout = null;
  }
}
