/*
 * Shows one product's details. onCreate binds the views, reads the product id from the launching
 * intent and calls getData. getData fetches the product over the API, parses the JSON body into a
 * ProductDetailModel and, when the status is "0" and data is present, hands it to setData. setData
 * fills the banner and the text fields, then builds two fragments that share the parsed model and
 * links the tab bar to their pager. Each handled failure closes the progress dialog and shows a
 * toast.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.InfoAdapter;
import com.solvero.zgjt.fragment.ProductCompanyFragment;
import com.solvero.zgjt.fragment.ProductDetailFragment;
import com.solvero.zgjt.model.ProductDetailModel;
import com.solvero.zgjt.util.DateUtils;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.widget.BannerView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 交通产品详情
 */

public class ProductDetailActivity extends BaseActivity {
    @Bind(R.id.top_finish)
    ImageButton topFinish;
    @Bind(R.id.top_name)
    TextView topName;
    @Bind(R.id.banner)
    BannerView banner;
    @Bind(R.id.product_name)
    TextView productName;
    @Bind(R.id.product_price)
    TextView productPrice;
    @Bind(R.id.product_brand)
    TextView productBrand;
    @Bind(R.id.product_browse)
    TextView productBrowse;
    @Bind(R.id.product_update)
    TextView productUpdate;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private Context mContext;
    /**
     * Product id taken from the intent extra "itemid". It is 0 when the extra is missing, and it
     * is sent unchanged in the detail request.
     */
    private int itemid;
    /**
     * Parsed response, set in onResponse before setData runs. setData and setupViewPager both read
     * it, so they may run only after a successful parse.
     */
    private ProductDetailModel mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // Binding must follow setContentView, because the bound lookups search the layout that was
        // just inflated.
        ButterKnife.bind(this);
        mContext = this;
        itemid = getIntent().getIntExtra("itemid", 0);
        Logger.e(itemid + "");

        topFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailActivity.this.finish();
            }
        });

        getData();
    }

    private void getData() {
        // The dialog opens before the network check, so each branch below must close it.
        showDialog("");
        if (Util.CheckNetwork(mContext)) {
            Call<ResponseBody> responseBodyCall = com.solvero.zgjt.api.Retrofit.getApiService()
                    .getProducDetail(itemid);
            responseBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                    try {
                        // Closed before parsing, so a read error or a bad status still leaves no
                        // dialog on screen.
                        closeDialog();
                        Gson gson = new Gson();
                        // A missing body yields a null model, which the check just below reports
                        // as a connection failure.
                        mDatas = response.body() == null ? null
                                : gson.fromJson(response.body().string(), ProductDetailModel.class);
                        if (mDatas == null) {
                            MyToast.showToast(mContext, "网络连接失败");
                            return;
                        }
                        // Only status "0" with a non-null data section counts as success. Any
                        // other status, or "0" without data, shows the server's msg text.
                        if("0".equals(mDatas.getStatus())){
                            if(mDatas.getData() != null){
                                setData();
                            }else{
                                MyToast.showToast(mContext,mDatas.getMsg());
                            }
                        }else{
                            MyToast.showToast(mContext,mDatas.getMsg());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Reading the body can throw here; the user then gets the same message as
                        // for a failed request.
                        MyToast.showToast(mContext, "网络连接失败");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    closeDialog();
                    MyToast.showToast(mContext, "网络连接失败");
                }
            });
        } else {
            closeDialog();
            MyToast.showToast(mContext, "暂无网络");
        }
    }

    /**
     * Relies on getData having confirmed that mDatas and its data section are non-null. The three
     * thumbnails are added to the banner in the order thumb, thumb1, thumb2.
     */
    private void setData() {
        banner.setBannerStyle(0);
        banner.setIndicatorGravity(7);

        List<String> imgList = new ArrayList<>();
        ProductDetailModel.DataBean dataBean = mDatas.getData();
        imgList.add(dataBean.getThumb());
        imgList.add(dataBean.getThumb1());
        imgList.add(dataBean.getThumb2());
        banner.setImages(imgList);
        banner.isAutoPlay(true);
        productName.setText(dataBean.getTitle());
        topName.setText("产品详情");

        productPrice.setText("¥ " + dataBean.getPrice());

        // A null, empty or whitespace-only brand, such as "  ", gets the placeholder text;
        // otherwise the untrimmed brand is shown.
        if(dataBean.getBrand() != null && !"".equals(dataBean.getBrand().trim())){
            productBrand.setText("品牌：" + dataBean.getBrand());
        }else{
            productBrand.setText("品牌：未填写");
        }

        productBrowse.setText("浏览次数：" + dataBean.getHits());
        try {
            // The 1000L literal makes the product a long, so no int overflow occurs: 1,500,000,000
            // × 1000 is 1.5e12, far above the int limit of 2,147,483,647. If formatting fails, the
            // update label keeps its layout text while the rest of the screen still fills.
            String date = DateUtils.longToString(dataBean.getAddtime() * 1000L, "yyyy-MM-dd");
            productUpdate.setText("更新：" + date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter must be set before setupWithViewPager, because the tab bar builds one tab
        // per page from the adapter's titles.
        setupViewPager(viewPager);
        tabs.setupWithViewPager(viewPager);

        // 等待TabLayout初始化完成执行
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabs, 20, 20);
            }
        });
    }

    /**
     * Reads TabLayout's private mTabStrip field, the LinearLayout that holds the tab views, and
     * gives every tab an equal width with fixed side margins. It must run after the tabs exist,
     * which is why setData posts it to the pager's queue.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField searches only the exact runtime class, so the lookup finds the
            // field only when tabs is a plain TabLayout and not a subclass.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels using the system display density. For example, 20 dip at density
        // 3.0 gives 60 px, and the cast truncates any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so that the margins alone set the space around each tab's
            // content.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives each tab an equal share of the width left after margins.
            // For example, a 600 px strip with two tabs and 40 px margins on each side leaves 600
            // − 160 = 440, which is 220 px per tab.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        InfoAdapter adapter = new InfoAdapter(getSupportFragmentManager());

        ProductDetailFragment productDetailFragment = new ProductDetailFragment();
        ProductCompanyFragment productCompanyFragment = new ProductCompanyFragment();

        // Both fragments receive the same Bundle, holding the whole model under the key "data".
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mDatas);
        productDetailFragment.setArguments(bundle);
        productCompanyFragment.setArguments(bundle);

        // The order of addFragment calls sets the tab order: detail first, company second.
        adapter.addFragment(productDetailFragment, "产品详细说明");
        adapter.addFragment(productCompanyFragment, "公司基本资料信息");
        viewPager.setAdapter(adapter);
    }
}
