/*
 * Implements ButterKnife's ViewBinder for HomeFragment. bind looks up each required view by id in
 * the source, casts it into the matching field of the target, and attaches click listeners to the
 * search bar and the load-failed label that forward to target.OnClick. unbind nulls the same eight
 * fields, so the fragment stops holding its views once they are released.
 */
package com.solvero.zgjt.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;

public class HomeFragment$$ViewBinder<T extends com.solvero.zgjt.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused, so each findRequiredView must come before the castView and listener
   * that use it; the quoted description is what ButterKnife puts in the exception when the id is
   * missing from the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_icon, "field 'mainIcon'");
    target.mainIcon = finder.castView(view, R.id.main_icon, "field 'mainIcon'");
    view = finder.findRequiredView(source, R.id.search_logo, "field 'searchLogo'");
    target.searchLogo = finder.castView(view, R.id.search_logo, "field 'searchLogo'");
    // search_rl is both a bound field and a click target, which is why its lookup description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.search_rl, "field 'searchRl' and method 'OnClick'");
    target.searchRl = finder.castView(view, R.id.search_rl, "field 'searchRl'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released, so a fast double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_img, "field 'refreshImg'");
    target.refreshImg = finder.castView(view, R.id.refresh_img, "field 'refreshImg'");
    view = finder.findRequiredView(source, R.id.main_home_viewpager, "field 'mainHomeViewpager'");
    target.mainHomeViewpager = finder.castView(view, R.id.main_home_viewpager, "field 'mainHomeViewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.loadfailed, "field 'loadfailed' and method 'OnClick'");
    target.loadfailed = finder.castView(view, R.id.loadfailed, "field 'loadfailed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * HomeFragment calls this through ButterKnife.unbind in onDestroyView; the pending network
   * callback then sees loadfailed as null and stops.
   */
  @Override public void unbind(T target) {
    target.mainIcon = null;
    target.searchLogo = null;
    target.searchRl = null;
    target.refreshImg = null;
    target.mainHomeViewpager = null;
    target.indicator = null;
    target.loadfailed = null;
    target.content = null;
  }
}
