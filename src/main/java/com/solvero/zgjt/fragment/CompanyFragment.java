/*
 * Builds the company home tab: a banner, two auto-scrolling tickers of new companies, a grid of
 * recommended companies, a vertical news list and a horizontal product strip. initView binds the
 * views, creates the adapters and starts the tickers, then calls getInfo(false). getInfo checks
 * the network and fires five independent asynchronous requests. A swipe refresh calls
 * getInfo(true) instead, which skips the progress dialog and passes true to each adapter's
 * addGroup. Each reply is parsed with Gson and used only when its status is "0" and its data is
 * non-empty. A callback that finds its bound view null returns early, because onDestroyView
 * unbinds the view fields.
 */
package com.solvero.zgjt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.CompanyDetailActivity;
import com.solvero.zgjt.activity.CompanyDirectoryActivity;
import com.solvero.zgjt.activity.CompanyNewsActivity;
import com.solvero.zgjt.activity.CompanyProductActivity;
import com.solvero.zgjt.activity.ProductDetailActivity;
import com.solvero.zgjt.activity.SearchActivity;
import com.solvero.zgjt.adapter.CompanyNewsAdapter;
import com.solvero.zgjt.adapter.CompanyProductAdapter;
import com.solvero.zgjt.adapter.RecommendCompanyAdapter;
import com.solvero.zgjt.model.AdListBannerModel;
import com.solvero.zgjt.model.CompanyListModel;
import com.solvero.zgjt.model.CompanyNewsListModel;
import com.solvero.zgjt.model.CompanyProductListModel;
import com.solvero.zgjt.util.JumpHelper;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.view.MyGridView;
import com.solvero.zgjt.widget.BannerView;
import com.solvero.zgjt.widget.MySwipeRefreshLayout;
import com.solvero.zgjt.widget.VerticalTextview;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CompanyFragment extends BaseFragment {

     @Bind(R.id.main_icon)
     ImageView mainIcon;
     @Bind(R.id.search_logo)
     ImageView searchLogo;
     @Bind(R.id.search_rl)
     RelativeLayout searchRl;
     @Bind(R.id.refresh_img)
     ImageView refreshImg;
     @Bind(R.id.zone_failure_txt)
     TextView zoneFailureTxt;
     @Bind(R.id.company_banner)
     BannerView mBannerView;
     @Bind(R.id.company_directory_tv)
     TextView companyDirectoryTv;
     @Bind(R.id.company_directory)
     RelativeLayout companyDirectory;
     @Bind(R.id.company_news_tv)
     TextView companyNewsTv;
     @Bind(R.id.company_news)
     RelativeLayout companyNews;
     @Bind(R.id.company_product_tv)
     TextView companyProductTv;
     @Bind(R.id.company_product)
     RelativeLayout companyProduct;
     @Bind(R.id.new_company_hot_tv)
     VerticalTextview newCompanyHotTv;
     @Bind(R.id.new_company_hot)
     LinearLayout newCompanyHot;
     @Bind(R.id.new_company_recommend_tv)
     VerticalTextview newCompanyRecommendTv;
     @Bind(R.id.new_company_recommend)
     LinearLayout newCompanyRecommend;
     @Bind(R.id.recommend_company_gv)
     MyGridView recommendCompanyGv;
     @Bind(R.id.company_news_rv)
     RecyclerView companyNewsrv;
     @Bind(R.id.company_product_rv)
     RecyclerView companyProductRv;
     @Bind(R.id.zone_scrollView)
     ScrollView zoneScrollView;
     @Bind(R.id.swipeRefreshLayout)
     MySwipeRefreshLayout swipeRefreshLayout;

    /**
     * page and rows are sent with every list request and never change in this class, so each
     * request asks for page 1 with 10 rows.
     */
    private int page = 1;
    private int rows = 10;
    private RecommendCompanyAdapter recommendCompanyAdapter;
    private CompanyNewsAdapter companyNewsAdapter;
    private CompanyProductAdapter companyProductAdapter;
    private JumpHelper jumpHelper;
    /**
     * This holds the last accepted banner response. initBanner and the banner click listener both
     * read it, so a newer reply changes the data the listener indexes into.
     */
    private AdListBannerModel bannerModel;
    private DisplayImageOptions options;
    /**
     * This field is overwritten by every parsed new-company reply, including one that the status
     * check then rejects.
     */
    private CompanyListModel mNewCompanyDatas;
    /**
     * These are the ticker sources filled by getNewCompany: even indexes of a reply go to the hot
     * list and odd indexes to the recommend list. They are cleared only when a refresh reply
     * arrives, so on a first load names are appended to whatever they already hold.
     */
    private List<String> mHotCompany = new ArrayList<>();
    private List<String> mRecommendCompany = new ArrayList<>();
    private List<CompanyListModel.DataBean> companyListData;

    /**
     * The fragment gets an empty argument Bundle, and nothing in this class reads arguments back.
     */
    public static CompanyFragment newInstance() {
        CompanyFragment companyFragment = new CompanyFragment();
        Bundle args = new Bundle();
        companyFragment.setArguments(args);
        return companyFragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * Order matters here. ButterKnife.bind must run before any view field is used, and the three
     * adapters must exist before getInfo(false), because its callbacks call addGroup on them.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is not added to the container here.
        View view = inflater.inflate(R.layout.fragment_company,container,false);
        ButterKnife.bind(this,view);
        jumpHelper = new JumpHelper(getActivity());
        // The loading, empty-URI and failure states all show default_item. Images are cached in
        // memory and on disk, respect EXIF orientation, are stretched to fit exactly, and use a
        // fade-in of 0 ms.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_item)
                .showImageForEmptyUri(R.drawable.default_item).showImageOnFail(R.drawable.default_item)
                .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).displayer(new FadeInBitmapDisplayer(0)).build();
        // A pull-to-refresh reloads all five sections through getInfo(true) without the blocking
        // dialog.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getInfo(true);
            }
        });
        newCompanyHotTv.setText(12f,5, getResources().getColor(R.color.tab_text_color));//设置属性
        newCompanyHotTv.setTextStillTime(5000);   //设置停留时长间隔
        newCompanyHotTv.setAnimTime(300);          //设置进入和退出的时间间隔
        // Both tickers start scrolling before they have any lines; getNewCompany supplies the
        // lines later through setTextList.
        newCompanyHotTv.startAutoScroll();
        newCompanyRecommendTv.setText(12f,5, getResources().getColor(R.color.tab_text_color));//设置属性
        newCompanyRecommendTv.setTextStillTime(5000);   //设置停留时长间隔
        newCompanyRecommendTv.setAnimTime(300);          //设置进入和退出的时间间隔
        newCompanyRecommendTv.startAutoScroll();
        recommendCompanyAdapter = new RecommendCompanyAdapter(getActivity());
        companyNewsAdapter = new CompanyNewsAdapter(getActivity());
        companyProductAdapter = new CompanyProductAdapter(getActivity());
        // The three lists start unfocusable, and the recommend grid regains focus only when one of
        // its items is tapped.
        recommendCompanyGv.setFocusable(false);
        companyNewsrv.setFocusable(false);
        companyProductRv.setFocusable(false);
        // This is the first load, and it runs once each time the view is created.
        getInfo(false);
        return view;
    }

    /**
     * The switch handles exactly the four ids named in the annotation. Clicks arrive through the
     * binder's debouncing listeners.
     */
    @OnClick({R.id.search_rl, R.id.company_directory, R.id.company_news, R.id.company_product})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.search_rl:
                // Only the search screen gets an extra, an int named type set to 0. The other
                // three screens get no extras and open with the base_slide_right_in and
                // base_slide_remain transition pair.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type",0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.company_directory:
                startActivity(new Intent(getActivity(),CompanyDirectoryActivity.class));
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.company_news:
                startActivity(new Intent(getActivity(), CompanyNewsActivity.class));
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.company_product:
                startActivity(new Intent(getActivity(),CompanyProductActivity.class));
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
        }
    }

    /**
     * Both branches fire the same five requests in the same order and show a toast when
     * Util.CheckNetwork reports no network. Because the requests run concurrently, replies can
     * arrive in any order. On a refresh, the swipe spinner is stopped at once, before any reply
     * arrives.
     */
    private void getInfo(final boolean isRefresh) {
        if (!isRefresh) {
            if (Util.CheckNetwork(getActivity())) {
                // On a first load, the product, news and new-company replies each call
                // closeDialog, so the first of them to arrive dismisses the dialog. The banner and
                // recommend replies never call it. Among failures, only getNewCompany's failure
                // callback closes it.
                showDialog("");
                getBanner(isRefresh);
                getNewCompany(isRefresh);
                getRecommedCompany(isRefresh);
                getCompanyNews(isRefresh);
                getProduct(isRefresh);
            } else
                MyToast.showToast(getActivity(), "暂无网络");
        } else {
            // swipeRefreshLayout is null once onDestroyView has unbound the view fields, hence the
            // check.
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            if (Util.CheckNetwork(getActivity())) {
                getBanner(isRefresh);
                getNewCompany(isRefresh);
                getRecommedCompany(isRefresh);
                getCompanyNews(isRefresh);
                getProduct(isRefresh);
            } else
                MyToast.showToast(getActivity(), "暂无网络");
        }
    }

    /**
     * This sends the same getCompanyNew query as getNewCompany, with page, rows, empty strings and
     * nulls, but shows the result as the recommend grid. It never touches the dialog.
     */
    private void getRecommedCompany(final boolean isrefresh) {
        com.solvero.zgjt.api.Retrofit.getApiService().getCompanyNew(page,rows,"",null,null,null,"","")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                        try {
                            // A null grid means the view was destroyed while the request was in
                            // flight, so the reply is dropped. The response body is read only
                            // once, on the next line.
                            if (response.body() == null || recommendCompanyGv == null)
                                return;
                            final CompanyListModel model = new Gson().fromJson(response.body().string(), CompanyListModel.class);
                            if ("0".equals(model.getStatus())&&model.getData() != null && model.getData().size() > 0) {
                                companyListData = model.getData();
                                // The adapter receives the data together with the refresh flag.
                                // The grid's adapter and item listener are reset on every accepted
                                // reply, so the listener indexes into this reply's list.
                                recommendCompanyAdapter.addGroup(model.getData(),isrefresh);
                                recommendCompanyGv.setAdapter(recommendCompanyAdapter);
                                recommendCompanyGv.setFocusable(false);
                                recommendCompanyGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // A tap restores focus, then passes the tapped entry's
                                        // username to CompanyDetailActivity under the key
                                        // "username".
                                        recommendCompanyGv.setFocusable(true);
                                        String username = model.getData().get(position).getUsername();
                                        Intent intent = new Intent(getActivity(),CompanyDetailActivity.class);
                                        intent.putExtra("username",username);
                                        startActivity(intent);
                                    }
                                });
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

    /**
     * This loads the product strip with fixed arguments. On a first load the reply closes the
     * dialog before any parsing, even when the body is empty or the view is gone.
     */
    private void getProduct(final boolean isrefresh) {
        com.solvero.zgjt.api.Retrofit.getApiService().getProducList(page,rows,"",1,null)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                        if (!isrefresh)
                            closeDialog();
                        try {
                            if (response.body() == null || companyProductRv == null)
                                return;
                            final CompanyProductListModel companyProductListModel = new Gson().fromJson(response.body().string(), CompanyProductListModel.class);
                            if ("0".equals(companyProductListModel.getStatus())&&companyProductListModel.getData() != null && companyProductListModel.getData().size() != 0) {
                                // A new horizontal layout manager and the shared adapter are set
                                // on every accepted reply, which turns the list into a sideways
                                // strip.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                companyProductRv.setLayoutManager(linearLayoutManager);
                                companyProductRv.setAdapter(companyProductAdapter);
                                companyProductAdapter.addGroup(companyProductListModel.getData(),isrefresh);
                                // The listener type comes from CompanyNewsAdapter. The tapped
                                // view's adapter position indexes this reply's data and selects
                                // the itemid extra sent to ProductDetailActivity.
                                companyProductAdapter.setOnItemClickListener(new CompanyNewsAdapter.OnItemClickListener() {
                                    @Override
                                    public void OnItemClick(View view) {
                                        int childAdapterPosition = companyProductRv.getChildAdapterPosition(view);
                                        Logger.e(companyProductListModel.getData().get(childAdapterPosition).getItemid()+"");
                                        Intent intent = new Intent(getActivity(),ProductDetailActivity.class);
                                        intent.putExtra("itemid",companyProductListModel.getData().get(childAdapterPosition).getItemid());
                                        startActivity(intent);
                                    }
                                });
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

    /**
     * This has the same flow as getProduct, but the list is vertical and a tap opens the item's
     * link through JumpHelper instead of a detail screen.
     */
    private void getCompanyNews(final boolean isrefresh) {
        com.solvero.zgjt.api.Retrofit.getApiService().getNewsList(page,rows,"","")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                        if (!isrefresh)
                            closeDialog();
                        try {
                            if (response.body() == null || companyNewsrv == null)
                                return;
                            final CompanyNewsListModel companyNewsListModel = new Gson().fromJson(response.body().string(), CompanyNewsListModel.class);
                            if ("0".equals(companyNewsListModel.getStatus())&&companyNewsListModel.getData() != null && companyNewsListModel.getData().size() != 0) {
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                companyNewsrv.setLayoutManager(linearLayoutManager);
                                companyNewsrv.setAdapter(companyNewsAdapter);
                                companyNewsAdapter.addGroup(companyNewsListModel.getData(),isrefresh);
                                companyNewsAdapter.setOnItemClickListener(new CompanyNewsAdapter.OnItemClickListener() {
                                    @Override
                                    public void OnItemClick(View view) {
                                        // getChildAdapterPosition maps the tapped row back to its
                                        // index in this reply's data. For example, the third row
                                        // gives 2, and that entry's link URL and title go to
                                        // jumpUrl.
                                        int childAdapterPosition = companyNewsrv.getChildAdapterPosition(view);
                                        Logger.e(companyNewsListModel.getData().get(childAdapterPosition).getLinkurl());
                                        jumpHelper.jumpUrl(companyNewsListModel.getData().get(childAdapterPosition).getLinkurl(), companyNewsListModel.getData().get(childAdapterPosition).getTitle(), false, null);
                                    }
                                });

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

    /**
     * This fills the two tickers from the company list, splitting the reply by index parity. Its
     * failure callback is the only one in this class that does anything.
     */
    private void getNewCompany(final boolean isrefresh) {
        com.solvero.zgjt.api.Retrofit.getApiService().getCompanyNew(page,rows,"",null,null,null,"","")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                        if ((!isrefresh)) {
                            closeDialog();
                        }
                        try {
                            if (response.body() == null || newCompanyHotTv == null)
                                return;
                            // The result is stored in the field before validation, so a rejected
                            // reply still replaces the previous one.
                            mNewCompanyDatas = new Gson().fromJson(response.body().string(),
                                    CompanyListModel.class);
                            if ("0".equals(mNewCompanyDatas.getStatus())&&mNewCompanyDatas.getData() != null && mNewCompanyDatas.getData().size() != 0) {
                                final List<CompanyListModel.DataBean> data = mNewCompanyDatas.getData();
                                // On a refresh both lists are emptied first; on a first load new
                                // names are appended to the existing ones.
                                if (isrefresh){
                                    mHotCompany.clear();
                                    mRecommendCompany.clear();
                                }
                                // With exactly one company, its name goes to the hot ticker and
                                // the recommend row is hidden. This branch sets no item listeners.
                                if (data.size() < 2) {
                                    newCompanyHot.setVisibility(View.VISIBLE);
                                    mHotCompany.add(data.get(0).getCompany());
                                    newCompanyHotTv.setTextList(mHotCompany);
                                    newCompanyRecommend.setVisibility(View.GONE);
                                } else {
                                    // Even indexes feed the hot ticker and odd ones the recommend
                                    // ticker. For five companies A to E, hot gets A, C and E, and
                                    // recommend gets B and D.
                                    for (int i = 0; i < data.size(); i++) {
                                        if (i%2 == 0){
                                            mHotCompany.add(data.get(i).getCompany());
                                        } else
                                            mRecommendCompany.add(data.get(i).getCompany());
                                    }
                                    newCompanyHotTv.setTextList(mHotCompany);
                                    newCompanyRecommend.setVisibility(View.VISIBLE);
                                    newCompanyRecommendTv.setTextList(mRecommendCompany);
                                    // A tapped ticker line is mapped back to its company by
                                    // comparing names with this response's list. Only the first
                                    // entry with an equal name starts a detail screen.
                                    newCompanyHotTv.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            //点击事件
                                            Logger.e(position+"***"+mHotCompany.get(position));
                                            for (int i = 0; i < data.size(); i++) {
                                                if (data.get(i).getCompany().equals(mHotCompany.get(position))){
                                                    Intent intent = new Intent(getActivity(),CompanyDetailActivity.class);
                                                    intent.putExtra("username",data.get(i).getUsername());
                                                    startActivity(intent);
                                                    break;
                                                }
                                            }
                                        }
                                    });

                                    // This mirrors the hot ticker's listener, matching names from
                                    // mRecommendCompany against this reply's data.
                                    newCompanyRecommendTv.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            Logger.e(position+"***"+mRecommendCompany.get(position));
                                            for (int i = 0; i < data.size(); i++) {
                                                if (data.get(i).getCompany().equals(mRecommendCompany.get(position))){
                                                    Intent intent = new Intent(getActivity(),CompanyDetailActivity.class);
                                                    intent.putExtra("username",data.get(i).getUsername());
                                                    startActivity(intent);
                                                    break;
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // This runs for both load types, while a successful reply closes the
                        // dialog only on a first load.
                        closeDialog();
                    }
                });
    }

    /**
     * This requests the ad list with the constant 29 and rebuilds the banner from any accepted
     * reply. It never closes the dialog.
     */
    private void getBanner(final boolean isrefresh) {
        com.solvero.zgjt.api.Retrofit.getApiService().getAdList(29).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                try {
                    if (response.body() == null || mBannerView == null)
                        return;
                    AdListBannerModel model = new Gson().fromJson(response.body().string(), AdListBannerModel.class);
                    if ("0".equals(model.getStatus())&&model.getData() != null&&!(model.getData().size() == 0)) {
                        // The model is stored before initBanner runs, because both the banner
                        // setup and its click listener read bannerModel.
                        bannerModel = model;
                        initBanner(isrefresh);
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

    /**
     * Titles and images are collected in data order, so index i in both lists refers to the same
     * ad. The banner also gets style 5 and auto play.
     */
    private void initBanner(boolean isrefresh) {
        mBannerView.setBannerStyle(5);
        ArrayList<String> titleslist = new ArrayList<>();
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < bannerModel.getData().size(); i++) {
            titleslist.add(bannerModel.getData().get(i).getTitle());
            imgList.add(bannerModel.getData().get(i).getImage_src());
        }
        mBannerView.setBannerTitleList(titleslist);
        mBannerView.setImages(imgList);
        mBannerView.isAutoPlay(true);
        // The click position is treated as 1-based, so a click reported as 1 reads data entry 0. A
        // null or empty URL skips the jump; otherwise JumpHelper opens it with an empty title.
        mBannerView.setOnBannerClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void OnBannerClick(View view, int position) {
                Logger.e(position+"***"+bannerModel.getData().get(position-1).getUrl());
                if (bannerModel.getData().get(position-1).getUrl() != null && !"".equals(bannerModel.getData().get(position-1).getUrl()))
                    jumpHelper.jumpUrl(bannerModel.getData().get(position-1).getUrl(), "", false,null);

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every bound view field, so request callbacks that arrive afterwards find
        // null views and return early.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
