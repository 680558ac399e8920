/*
 * Binds each of CompanyFragment's 21 annotated view fields to the matching view in its inflated
 * layout, and routes four clickable views to the fragment's OnClick; unbind later clears all 21
 * fields. bind looks each id up through the Finder, casts the view to the field's declared type
 * and stores it on the fragment. CompanyFragment calls ButterKnife.bind in initView and
 * ButterKnife.unbind in onDestroyView, and those calls reach these two methods. The fragment's
 * network callbacks test some of these fields for null to tell whether its view still exists.
 */
package com.solvero.zgjt.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;
import com.solvero.zgjt.view.MyGridView;
import com.solvero.zgjt.widget.BannerView;
import com.solvero.zgjt.widget.MySwipeRefreshLayout;
import com.solvero.zgjt.widget.VerticalTextview;

/**
 * The type bound lets this binder serve CompanyFragment or any subclass, because it only touches
 * fields declared on CompanyFragment.
 */
public class CompanyFragment$$ViewBinder<T extends CompanyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the root view inflated from fragment_company. The single local view is reused
   * for each lookup, so a click listener has to be attached before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error that findRequiredView raises when the id is
    // missing from the layout. castView converts the view to the field's type, so a layout whose
    // view class does not match fails during binding rather than at first use.
    view = finder.findRequiredView(source, R.id.main_icon, "field 'mainIcon'");
    target.mainIcon = finder.castView(view, R.id.main_icon, "field 'mainIcon'");
    view = finder.findRequiredView(source, R.id.search_logo, "field 'searchLogo'");
    target.searchLogo = finder.castView(view, R.id.search_logo, "field 'searchLogo'");
    // This description names both the field and OnClick because the same view is both stored and
    // made clickable.
    view = finder.findRequiredView(source, R.id.search_rl, "field 'searchRl' and method 'OnClick'");
    target.searchRl = finder.castView(view, R.id.search_rl, "field 'searchRl'");
    // ButterKnife's debouncing listener ignores a second click until the first one has been
    // handled, so a fast double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // All four listeners call the same target.OnClick, which tells the sources apart by
        // view.getId().
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_img, "field 'refreshImg'");
    target.refreshImg = finder.castView(view, R.id.refresh_img, "field 'refreshImg'");
    view = finder.findRequiredView(source, R.id.zone_failure_txt, "field 'zoneFailureTxt'");
    target.zoneFailureTxt = finder.castView(view, R.id.zone_failure_txt, "field 'zoneFailureTxt'");
    view = finder.findRequiredView(source, R.id.company_banner, "field 'mBannerView'");
    target.mBannerView = finder.castView(view, R.id.company_banner, "field 'mBannerView'");
    view = finder.findRequiredView(source, R.id.company_directory_tv, "field 'companyDirectoryTv'");
    target.companyDirectoryTv = finder.castView(view, R.id.company_directory_tv, "field 'companyDirectoryTv'");
    view = finder.findRequiredView(source, R.id.company_directory, "field 'companyDirectory' and method 'OnClick'");
    target.companyDirectory = finder.castView(view, R.id.company_directory, "field 'companyDirectory'");
    // This follows the same pattern as search_rl. The listener is attached to the
    // company_directory view before the next lookup replaces the local.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_news_tv, "field 'companyNewsTv'");
    target.companyNewsTv = finder.castView(view, R.id.company_news_tv, "field 'companyNewsTv'");
    view = finder.findRequiredView(source, R.id.company_news, "field 'companyNews' and method 'OnClick'");
    target.companyNews = finder.castView(view, R.id.company_news, "field 'companyNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_product_tv, "field 'companyProductTv'");
    target.companyProductTv = finder.castView(view, R.id.company_product_tv, "field 'companyProductTv'");
    view = finder.findRequiredView(source, R.id.company_product, "field 'companyProduct' and method 'OnClick'");
    target.companyProduct = finder.castView(view, R.id.company_product, "field 'companyProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_company_hot_tv, "field 'newCompanyHotTv'");
    target.newCompanyHotTv = finder.castView(view, R.id.new_company_hot_tv, "field 'newCompanyHotTv'");
    // new_company_hot and new_company_recommend get no click listener here. Taps on their tickers
    // are handled by item listeners that CompanyFragment sets on the VerticalTextview fields.
    view = finder.findRequiredView(source, R.id.new_company_hot, "field 'newCompanyHot'");
    target.newCompanyHot = finder.castView(view, R.id.new_company_hot, "field 'newCompanyHot'");
    view = finder.findRequiredView(source, R.id.new_company_recommend_tv, "field 'newCompanyRecommendTv'");
    target.newCompanyRecommendTv = finder.castView(view, R.id.new_company_recommend_tv, "field 'newCompanyRecommendTv'");
    view = finder.findRequiredView(source, R.id.new_company_recommend, "field 'newCompanyRecommend'");
    target.newCompanyRecommend = finder.castView(view, R.id.new_company_recommend, "field 'newCompanyRecommend'");
    view = finder.findRequiredView(source, R.id.recommend_company_gv, "field 'recommendCompanyGv'");
    target.recommendCompanyGv = finder.castView(view, R.id.recommend_company_gv, "field 'recommendCompanyGv'");
    view = finder.findRequiredView(source, R.id.company_news_rv, "field 'companyNewsrv'");
    target.companyNewsrv = finder.castView(view, R.id.company_news_rv, "field 'companyNewsrv'");
    view = finder.findRequiredView(source, R.id.company_product_rv, "field 'companyProductRv'");
    target.companyProductRv = finder.castView(view, R.id.company_product_rv, "field 'companyProductRv'");
    view = finder.findRequiredView(source, R.id.zone_scrollView, "field 'zoneScrollView'");
    target.zoneScrollView = finder.castView(view, R.id.zone_scrollView, "field 'zoneScrollView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * After this runs, every bound field is null. CompanyFragment's request callbacks check for that
   * and drop late replies. Click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mainIcon = null;
    target.searchLogo = null;
    target.searchRl = null;
    target.refreshImg = null;
    target.zoneFailureTxt = null;
    target.mBannerView = null;
    target.companyDirectoryTv = null;
    target.companyDirectory = null;
    target.companyNewsTv = null;
    target.companyNews = null;
    target.companyProductTv = null;
    target.companyProduct = null;
    target.newCompanyHotTv = null;
    target.newCompanyHot = null;
    target.newCompanyRecommendTv = null;
    target.newCompanyRecommend = null;
    target.recommendCompanyGv = null;
    target.companyNewsrv = null;
    target.companyProductRv = null;
    target.zoneScrollView = null;
    target.swipeRefreshLayout = null;
  }
}
