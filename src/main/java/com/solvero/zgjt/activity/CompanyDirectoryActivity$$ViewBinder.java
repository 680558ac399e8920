/*
 * Looks up each view that the activity needs by resource id, casts it to the field's declared type
 * and stores it directly on the activity. For the finish text, the search row and the drawer icon,
 * it also attaches a click listener that forwards to the activity's OnClick method. The activity's
 * onCreate reaches bind through ButterKnife.bind(this), right after setContentView, because every
 * lookup is required and the ids must already be inflated. unbind later clears the same twenty
 * fields.
 */
package com.solvero.zgjt.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;
import com.solvero.zgjt.widget.MySwipeRefreshLayout;
import com.solvero.zgjt.widget.PullToRefreshNoDownLayout;
import com.solvero.zgjt.widget.PullableListView;

/**
 * The binder is generic over the activity type, so a subclass of CompanyDirectoryActivity can
 * reuse it. The fields are assigned directly, so the activity must keep them non-private and in
 * this package.
 */
public class CompanyDirectoryActivity$$ViewBinder<T extends com.solvero.zgjt.activity.CompanyDirectoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception that names the description string when an id is missing.
   * So if the layout drops any of these ids, the screen fails when it opens instead of leaving a
   * null field. castView also fails when the view's class does not match the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'OnClick'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    // The debouncing listener collapses rapid repeated taps, so a quick double tap on the finish
    // text does not run finish twice. The anonymous class captures target, which is why the
    // parameter is final.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_logo, "field 'searchLogo'");
    target.searchLogo = finder.castView(view, R.id.search_logo, "field 'searchLogo'");
    view = finder.findRequiredView(source, R.id.search_rl, "field 'searchRl' and method 'OnClick'");
    target.searchRl = finder.castView(view, R.id.search_rl, "field 'searchRl'");
    // This is the same forwarding as for tv_finish. OnClick tells the three clickable views apart
    // only by their id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_img, "field 'refreshImg' and method 'OnClick'");
    target.refreshImg = finder.castView(view, R.id.refresh_img, "field 'refreshImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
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
    // The list and the two pull layouts below are the app's own widget classes, so castView checks
    // against those custom types rather than against framework views.
    view = finder.findRequiredView(source, R.id.company_directory_listview, "field 'companyDirectoryListview'");
    target.companyDirectoryListview = finder.castView(view, R.id.company_directory_listview, "field 'companyDirectoryListview'");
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
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    // The drawer and its content frame are bound last. The activity later puts the filter fragment
    // into this frame and opens or closes the drawer by passing the frame.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.drawer_content, "field 'mDrawerContent'");
    target.mDrawerContent = finder.castView(view, R.id.drawer_content, "field 'mDrawerContent'");
  }

  /**
   * This only nulls the fields. The click listeners set in bind stay on their views and still hold
   * a reference to target.
   */
  @Override
  public void unbind(T target) {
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
    target.companyDirectoryListview = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateTv = null;
    target.loadstateIv = null;
    target.loadmoreView = null;
    target.refreshView = null;
    target.swipeRefreshLayout = null;
    target.mDrawerLayout = null;
    target.mDrawerContent = null;
  }
}
