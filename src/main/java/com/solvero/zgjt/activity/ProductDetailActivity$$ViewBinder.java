/*
 * Connects the product detail screen's view fields to its layout. bind looks up each of ten view
 * ids in the source, casts each view to its field's declared type and stores it on the target.
 * unbind clears the same ten fields. bind must run after the layout is set, because every lookup
 * here is required.
 */
package com.solvero.zgjt.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvero.zgjt.R;
import com.solvero.zgjt.widget.BannerView;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view under its id, failing with an error that names the
   * quoted field if the id is absent, then casts it to the field's type. So a layout that lacks
   * any of these ids, or holds a view of the wrong class there, stops binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_finish, "field 'topFinish'");
    target.topFinish = finder.castView(view, R.id.top_finish, "field 'topFinish'");
    view = finder.findRequiredView(source, R.id.top_name, "field 'topName'");
    target.topName = finder.castView(view, R.id.top_name, "field 'topName'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'productPrice'");
    target.productPrice = finder.castView(view, R.id.product_price, "field 'productPrice'");
    view = finder.findRequiredView(source, R.id.product_brand, "field 'productBrand'");
    target.productBrand = finder.castView(view, R.id.product_brand, "field 'productBrand'");
    view = finder.findRequiredView(source, R.id.product_browse, "field 'productBrowse'");
    target.productBrowse = finder.castView(view, R.id.product_browse, "field 'productBrowse'");
    view = finder.findRequiredView(source, R.id.product_update, "field 'productUpdate'");
    target.productUpdate = finder.castView(view, R.id.product_update, "field 'productUpdate'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Sets exactly the fields that bind filled back to null, dropping the references to the views. A
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.topFinish = null;
    target.topName = null;
    target.banner = null;
    target.productName = null;
    target.productPrice = null;
    target.productBrand = null;
    target.productBrowse = null;
    target.productUpdate = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
