/*
 * Shows a grid of company products under a banner, pages in more items when the user pulls up, and
 * reloads the list when a category is picked in a side drawer. onCreate binds the views and wires
 * the grid, the pull-up listener and the filter fragment, then calls getData(0). getData requests
 * the page chosen by its mode, and for modes other than 2 it also starts getBanner, which fills
 * mDatas and rebuilds the banner. page, cat_id and mProducts are shared by these callbacks: page
 * is advanced before a load-more and wound back when it fails, and mProducts mirrors the adapter
 * so item clicks can find the product id.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.CompanyProductGridAdapter;
import com.solvero.zgjt.fragment.FilterProductFragment;
import com.solvero.zgjt.model.CompanyProductListModel;
import com.solvero.zgjt.model.ProductAdModel;
import com.solvero.zgjt.util.JumpHelper;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.widget.BannerView;
import com.solvero.zgjt.widget.MySwipeRefreshLayout;
import com.solvero.zgjt.widget.PullToRefreshNoDownLayout;
import com.solvero.zgjt.widget.PullableGridView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CompanyProductActivity extends BaseActivity {

    private Context mContext;

    private JumpHelper jumpHelper;

    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.search_logo)
    ImageView searchLogo;
    @Bind(R.id.search_rl)
    RelativeLayout searchRl;
    @Bind(R.id.refresh_img)
    ImageView refreshImg;
    @Bind(R.id.loadfailed)
    TextView loadfailed;
    @Bind(R.id.product_banner)
    BannerView productBanner;
    @Bind(R.id.header_view)
    LinearLayout headerView;
    @Bind(R.id.product_gridview)
    PullableGridView productGridview;
    @Bind(R.id.refresh_view)
    PullToRefreshNoDownLayout refreshView;

    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the most recently parsed list response. Each list callback overwrites it, so it only
     * reflects the latest reply.
     */
    private CompanyProductListModel mProductDatas;
    /**
     * A copy of the items shown in the grid, kept alongside the adapter. Item clicks read the
     * product id from it by grid position, so every append to or replacement of the adapter is
     * also made here.
     */
    private List<CompanyProductListModel.DataBean> mProducts = new ArrayList<>();
    /**
     * Up to four products from the banner request. Banner clicks index into this list.
     */
    private List<CompanyProductListModel.DataBean> mDatas = new ArrayList<>();
    private CompanyProductGridAdapter mAdapter;

    /**
     * page is the page the grid has loaded up to. rows is the page size sent with every list and
     * banner request.
     */
    private int page = 1; //页码
    private int rows = 10;

    /**
     * Banner titles and thumbs, built in the same order as mDatas so that index i in each list
     * describes the same product.
     */
    private ArrayList<String> titleslist = new ArrayList<>();
    private List<String> imgList = new ArrayList<>();
    @Bind(R.id.product_classify)
    TextView productClassify;

    @Bind(R.id.pull_icon)
    ImageView pullIcon;
    @Bind(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @Bind(R.id.state_tv)
    TextView stateTv;
    @Bind(R.id.state_iv)
    ImageView stateIv;
    @Bind(R.id.head_view)
    RelativeLayout headView;
    @Bind(R.id.pullup_icon)
    ImageView pullupIcon;
    @Bind(R.id.loading_icon)
    ImageView loadingIcon;
    @Bind(R.id.loadstate_tv)
    TextView loadstateTv;
    @Bind(R.id.loadstate_iv)
    ImageView loadstateIv;
    @Bind(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @Bind(R.id.drawer_content)
    FrameLayout drawerContent;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Category filter sent with list requests. It is null until a category is picked in the
     * drawer, and it is then kept for later pages and refreshes.
     */
    private Integer cat_id;
    private ProductAdModel productAdModel;

    /**
     * ButterKnife.bind must run after setContentView because it looks the views up in the inflated
     * layout. Every bound field used below is null before that call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_company_product);
        ButterKnife.bind(this);
        mContext = this;
        jumpHelper = new JumpHelper(mContext);
        // Swipe-to-refresh is turned off, so refreshing goes through refresh_img, which calls
        // getData(1).
        swipeRefreshLayout.setEnableRefresh(false);
        mAdapter = new CompanyProductGridAdapter(this);
        productGridview.setAdapter(mAdapter);
        productGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored while no product is held, so a click never indexes an empty
                // list.
                if (mProducts == null || mProducts.size() == 0) {
                    return;
                }
                // The grid position indexes mProducts directly: tapping the third cell opens
                // mProducts.get(2). This relies on mProducts keeping the same order as the
                // adapter.
                int itemid = mProducts.get(position).getItemid();
                Logger.e(itemid + "");
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("itemid", itemid);
                startActivity(intent);
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshNoDownLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshNoDownLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshNoDownLayout pullToRefreshLayout) {
                // page is advanced before the request so that getData(2) asks for the next page.
                // For example, after page 1 it asks for page 2, and each failure path in getData
                // puts page back to 1.
                page++;
                getData(2);
            }
        });

        FilterProductFragment fragment = new FilterProductFragment();
        // When the drawer filter finishes, the chosen category replaces cat_id. The list then
        // restarts at page 1 in mode 0, which replaces the grid instead of appending to it.
        fragment.setFinishClickListener(new FilterProductFragment.FinishClickListener() {
            @Override
            public void onClick(Integer catid) {
                Logger.e(catid + "");
                cat_id = catid;
                page = 1;
                getData(0);
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The filter fragment goes into the drawer container that product_classify opens.
        transaction.replace(R.id.drawer_content, fragment).commit();
        getData(0);
    }

    /**
     * @param requestCode 0为刚刚进入加载数据    1为刷新   2加载更多
     */
    private void getData(final int requestCode) {
        // Without a network only a toast is shown. Nothing is requested, and a load-more gives back
        // the page it advanced.
        if (Util.CheckNetwork(mContext)) {
            // A loading dialog is shown for each list request, and every list callback closes it
            // first, on success and on failure.
            showDialog("");
            if (requestCode == 2) {
                Logger.e(page + "***" + rows + "***" + cat_id);
                // Load-more asks for the page already advanced by onLoadMore, with the current
                // cat_id, and appends what comes back.
                com.solvero.zgjt.api.Retrofit.getApiService().getProducList(page, rows, "", null, cat_id).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                        try {
                            closeDialog();
                            // A missing body counts as a failed load: page goes back one and the
                            // footer is given state 1.
                            if (response.body() == null) {
                                page--;
                                refreshView.loadmoreFinish(1);
                                return;
                            }
                            mProductDatas = new Gson().fromJson(response.body().string(), CompanyProductListModel.class);
                            // A status of "0" means success. Any other status shows the server's
                            // message and counts as a failure.
                            if ("0".equals(mProductDatas.getStatus())) {
                                Logger.e((mProductDatas.getData() == null ? 0 : mProductDatas.getData().size()) + "");
                                if (mProductDatas.getData() != null && mProductDatas.getData().size() != 0) {
                                    // The new items are added to mProducts and to the adapter in
                                    // the same order, so grid positions keep matching mProducts.
                                    refreshView.loadmoreFinish(0);
                                    mProducts.addAll(mProductDatas.getData());
                                    mAdapter.addGroup(mProductDatas.getData(), false);
                                } else {
                                    // An empty page is reported with footer state 2. Unlike the
                                    // failure paths, this path does not wind page back.
                                    refreshView.loadmoreFinish(2);
                                }
                            } else {
                                MyToast.showToast(mContext, mProductDatas.getMsg());
                                page--;
                                refreshView.loadmoreFinish(1);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Reading the body can throw IOException, which is handled like any
                            // other failed load-more.
                            page--;
                            refreshView.loadmoreFinish(1);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        closeDialog();
                        MyToast.showToast(mContext, t.getMessage());
                        page--;
                        refreshView.loadmoreFinish(1);
                    }
                });
            } else {
                Logger.e(page + "***" + rows + "***" + cat_id);
                // Refresh (mode 1) always asks for page 1, and mode 0 uses page, which its callers
                // set to 1. page only takes requestPage once the server answers with status "0",
                // so a failed refresh leaves it unchanged. For example, at page 3 a failed refresh
                // keeps 3, and the next load-more asks for 4.
                final int requestPage = requestCode == 1 ? 1 : page;
                // The banner request runs alongside the list request and updates the banner
                // whatever the list's outcome.
                getBanner(requestCode);
                com.solvero.zgjt.api.Retrofit.getApiService().getProducList(requestPage, rows, "", null, cat_id).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                        try {
                            closeDialog();
                            if (response.body() == null) {
                                MyToast.showToast(mContext, "服务器访问失败");
                                return;
                            }
                            mProductDatas = new Gson().fromJson(response.body().string(), CompanyProductListModel.class);
                            if ("0".equals(mProductDatas.getStatus())) {
                                page = requestPage;
                                if (mProductDatas.getData() != null && mProductDatas.getData().size() != 0) {
                                    // Both modes replace mProducts and the adapter contents with
                                    // this page. Refresh also confirms with a toast.
                                    if (requestCode == 1) {
                                        MyToast.showToast(mContext, "刷新成功");
                                        mProducts.clear();
                                        mProducts.addAll(mProductDatas.getData());
                                        mAdapter.addGroup(mProductDatas.getData(), true);
                                    } else {
                                        mProducts.clear();
                                        mProducts.addAll(mProductDatas.getData());
                                        mAdapter.addGroup(mProductDatas.getData(), true);
                                    }


                                } else {
                                    mAdapter.clearGroup();
                                    MyToast.showToast(mContext, "暂无数据");
                                }
                            } else {
                                MyToast.showToast(mContext, mProductDatas.getMsg());
                            }
                        } catch (IOException e) {
                            // A body read error is only logged. The grid keeps what it showed, and
                            // page stays as it was because it is set only after parsing.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failed request shows the error message and leaves the grid and page
                        // unchanged.
                        closeDialog();
                        MyToast.showToast(mContext, t.getMessage());
                    }
                });
            }


        } else {
            MyToast.showToast(mContext, "暂无网络");
            // Only load-more has already advanced page, so only that mode rolls it back and resets
            // the footer.
            if (requestCode == 2) {
                page--;
                refreshView.loadmoreFinish(1);
            }
        }
    }

    private void getBanner(final int requestCode) {
        // Uses the same endpoint as the list, but with the fourth argument set to 1 and no
        // category, always for page 1. So the banner does not follow cat_id.
        com.solvero.zgjt.api.Retrofit.getApiService().getProducList(1, rows, "", 1, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                try {
                    if (response.body() == null) {
                        return;
                    }
                    CompanyProductListModel companyProductListModel = new Gson().fromJson(response.body().string(), CompanyProductListModel.class);
                    if ("0".equals(companyProductListModel.getStatus()) && companyProductListModel.getData() != null && companyProductListModel.getData().size() != 0
                            && "0".equals(companyProductListModel.getStatus()) && companyProductListModel.getData() != null && companyProductListModel.getData().size() != 0) {
                        // Each load replaces the earlier banner items.
                        mDatas.clear();
                        // At most the first four products are kept: seven results give four banner
                        // items, and two give two.
                        if (companyProductListModel.getData().size() >= 4) {
                            for (int i = 0; i < 4; i++) {
                                mDatas.add(companyProductListModel.getData().get(i));
                            }
                        } else {
                            for (int i = 0; i < companyProductListModel.getData().size(); i++) {
                                mDatas.add(companyProductListModel.getData().get(i));
                            }
                        }
                        // The banner is only rebuilt when the reply has data, so an empty or
                        // failed reply leaves the previous banner showing.
                        initBanner(requestCode);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    private void initBanner(int requestCode) {
        productBanner.setBannerStyle(5);
        // Titles and images are rebuilt from mDatas.
        titleslist.clear();
        imgList.clear();
        // Each product adds its title and thumb at the same index, so banner slot i shows mDatas
        // entry i.
        for (int i = 0; i < mDatas.size(); i++) {
            titleslist.add(mDatas.get(i).getTitle());
            imgList.add(mDatas.get(i).getThumb());

        }
        productBanner.setBannerTitleList(titleslist);
        productBanner.setImages(imgList);
        productBanner.isAutoPlay(true);
        // The listener reads mDatas at click time, so it uses the items from the latest banner
        // load.
        productBanner.setOnBannerClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void OnBannerClick(View view, int position) {
                // Banner positions count from 1 here: position 1 opens mDatas.get(0), and position
                // 4 opens mDatas.get(3).
                int itemid = mDatas.get(position - 1).getItemid();
                Logger.e(itemid + "");
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("itemid", itemid);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.tv_finish, R.id.refresh_img, R.id.loadfailed, R.id.search_rl, R.id.product_classify})
    public void OnClick(View view) {
        // search_rl is bound to this handler but has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.refresh_img:
                // Refresh and retry both restart at page 1. Refresh uses mode 1 (page is reset
                // when it succeeds) and retry (loadfailed) uses mode 0.
                getData(1);
                break;
            case R.id.loadfailed:
                page = 1;
                getData(0);
                break;
            case R.id.product_classify: //分类列表
                drawerLayout.openDrawer(drawerContent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//监听手机返回键
        // Back is consumed in both cases and never reaches super: an open drawer is closed first,
        // otherwise the activity finishes. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(drawerContent)) {
                drawerLayout.closeDrawer(drawerContent);
                return false;
            } else {
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
