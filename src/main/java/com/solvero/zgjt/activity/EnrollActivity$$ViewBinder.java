/*
 * Binds EnrollActivity's seven view fields to the views found by id in the given source, and sends
 * clicks on the search bar and the refresh image to the activity's OnClick method. bind must run
 * before any of those fields are read, and unbind sets each field back to null. Every lookup is
 * required, so a missing id makes the finder fail with a message that names the field.
 */
package com.solvero.zgjt.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class EnrollActivity$$ViewBinder<T extends EnrollActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_icon, "field 'mainIcon'");
    target.mainIcon = finder.castView(view, R.id.main_icon, "field 'mainIcon'");
    view = finder.findRequiredView(source, R.id.search_logo, "field 'searchLogo'");
    target.searchLogo = finder.castView(view, R.id.search_logo, "field 'searchLogo'");
    // The search bar id serves as both a field and a click source, so this one lookup feeds both
    // the cast and the listener below.
    view = finder.findRequiredView(source, R.id.search_rl, "field 'searchRl' and method 'OnClick'");
    target.searchRl = finder.castView(view, R.id.search_rl, "field 'searchRl'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_img, "field 'refreshImg' and method 'OnClick'");
    target.refreshImg = finder.castView(view, R.id.refresh_img, "field 'refreshImg'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loadfailed, "field 'loadfailed'");
    target.loadfailed = finder.castView(view, R.id.loadfailed, "field 'loadfailed'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.main_home_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.main_home_viewpager, "field 'viewPager'");
  }

  /**
   * Clears every bound field. The listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mainIcon = null;
    target.searchLogo = null;
    target.searchRl = null;
    target.refreshImg = null;
    target.loadfailed = null;
    target.indicator = null;
    target.viewPager = null;
  }
}
