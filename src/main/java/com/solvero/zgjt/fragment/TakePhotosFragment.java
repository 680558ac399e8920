/*
 * Shows a page of licence-service tiles plus an advertisement gallery, with pull-to-refresh
 * reloading the ads. onActivityCreated finds the views, registers the listeners and creates the
 * JumpHelper, then calls load. load requests ads with argument 6 and, when the body is readable,
 * hands the parsed list to the gallery and sets its click handler. Each tile opens WebViewActivity
 * on a fixed page. Unlike SubjectsTwoFragment, every refresh reloads the ads, and there is no
 * video grid and no scroll-position handling.
 */
package com.solvero.zgjt.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.WebViewActivity;
import com.solvero.zgjt.model.AdvertisingModel;
import com.solvero.zgjt.model.BannerModel;
import com.solvero.zgjt.util.JumpHelper;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.view.MySubjectsAdsGallery;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class TakePhotosFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = TakePhotosFragment.class.getName();
    private int studentId;
    private int cityId;
    private Context mContext;
    private View contextView;
    private List<BannerModel.DataBean> adData;
    private SwipeRefreshLayout mSwipeRefresh;
    private MySubjectsAdsGallery gallery;
    private LinearLayout ovalLayout;
    /**
     * Holds the ad list from the latest parsed response. The gallery click handler reads it at tap
     * time, so a newer response changes what each tap resolves to.
     */
    private List<AdvertisingModel.DataBean> adDatas;
    private JumpHelper jumpHelper;
    private RelativeLayout bannerRelativeLayout;
    private RelativeLayout rlDiDain,rlNianShen,rlGuaShi,rlHuanZheng,rlZhiNan,rlXinShou,rlChuLi,rlYiCuo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity serves as the context for requests, toasts and the JumpHelper.
        mContext = getActivity();
        contextView = inflater.inflate(R.layout.fragment_ling_zheng, container, false);
        return contextView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come before load, because the callbacks use mSwipeRefresh, gallery and
        // ovalLayout, which are found there. jumpHelper is needed only once an ad is tapped.
        initView();
        initData();
        load();
    }

    private void initData() {
        jumpHelper = new JumpHelper(mContext);
    }

    void initView(){
        mSwipeRefresh = (SwipeRefreshLayout) contextView.findViewById(R.id.swipeRefreshLayout);
        rlDiDain = (RelativeLayout) contextView.findViewById(R.id.rl_di_dian);
        rlNianShen = (RelativeLayout) contextView.findViewById(R.id.rl_nian_shen);
        rlGuaShi = (RelativeLayout) contextView.findViewById(R.id.rl_gua_shi);
        rlHuanZheng = (RelativeLayout) contextView.findViewById(R.id.rl_huan_zheng);
        rlZhiNan = (RelativeLayout) contextView.findViewById(R.id.rl_zhi_nan);
        rlXinShou = (RelativeLayout) contextView.findViewById(R.id.rl_xin_shou);
        rlChuLi = (RelativeLayout) contextView.findViewById(R.id.rl_chu_li);
        rlYiCuo = (RelativeLayout) contextView.findViewById(R.id.rl_yi_cuo);
        gallery = (MySubjectsAdsGallery) contextView.findViewById(R.id.adgallery);
        ovalLayout = (LinearLayout) contextView.findViewById(R.id.ovalLayout);
        bannerRelativeLayout = (RelativeLayout) contextView.findViewById(R.id.rl_banner);
        rlDiDain.setOnClickListener(this);
        rlNianShen.setOnClickListener(this);
        rlGuaShi.setOnClickListener(this);
        rlHuanZheng.setOnClickListener(this);
        rlZhiNan.setOnClickListener(this);
        rlXinShou.setOnClickListener(this);
        rlChuLi.setOnClickListener(this);
        rlYiCuo.setOnClickListener(this);

        // Each pull issues a fresh getAd(6) request, and a successful response replaces adDatas
        // and calls gallery.start again.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });

    }

    //加载广告轮播
    private void load() {
        // With no network, no request is made and the refresh indicator is stopped.
        if(Util.CheckNetwork(mContext)){
            com.solvero.zgjt.api.Retrofit.getApiService().getAd(6).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                    // The spinner is stopped first, so it ends on any response, including a null
                    // body or one whose read throws.
                    mSwipeRefresh.setRefreshing(false);
                    ResponseBody body = response.body();
                    if(body != null){
                        ResponseBody responseBody = response.body();
                        try {
                            String json = responseBody.string();
                            // The raw JSON is logged before parsing, so the response still reaches
                            // the log if Gson later fails on it.
                            Logger.e(json);
                            AdvertisingModel adAll = new Gson().fromJson(json, AdvertisingModel.class);
                            adDatas = adAll.getData();
                            // gallery.start is called again with the new list on every response
                            // whose body was read.
                            gallery.start(mContext, adDatas, 5000, ovalLayout, R.drawable.dot_focused, R.drawable.dot_normal);
                            gallery.setMyOnItemClickListener(new MySubjectsAdsGallery.MyOnItemClickListener() {
                                @Override
                                public void onItemClick(int curIndex) {
                                    // A null or empty html address shows a toast; any other
                                    // address goes to jumpHelper.jumpUrl.
                                    if((adDatas.get(curIndex).getHtml_address())==null||"".equals(adDatas.get(curIndex).getHtml_address())){
                                        Toast.makeText(mContext, "暂无链接", Toast.LENGTH_LONG).show();
                                    }else{
                                        jumpHelper.jumpUrl(adDatas.get(curIndex).getHtml_address(), "", false, null);
                                    }
                                }
                            });
                        } catch (IOException e) {
                            // A failed read only prints the stack trace: no toast appears and the
                            // gallery is not started with new data.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // Network failures stop the spinner and show a short toast, whereas the load
                    // in SubjectsTwoFragment shows nothing on failure.
                    mSwipeRefresh.setRefreshing(false);
                    Toast.makeText(mContext, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            mSwipeRefresh.setRefreshing(false);
            Toast.makeText(mContext, "网络不可用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_di_dian:
                // mIntent is declared in this first case, but a switch body is a single scope in
                // Java, so the later cases assign the same variable without redeclaring it. Each
                // case opens WebViewActivity with a fixed page in the url extra.
                Intent  mIntent = new Intent(getActivity(),WebViewActivity.class);
                mIntent.putExtra("url", "https://content.drivingschool.example/xconline/upload/html5/html/LinQuJiaoZHaoShiJianDiDian.html");
                startActivity(mIntent);
                break;
            case R.id.rl_nian_shen:
                mIntent = new Intent(getActivity(),WebViewActivity.class);
                mIntent.putExtra("url", "https://content.drivingschool.example/xconline/upload/html5/html/JiaoZhaoNianSheng.html");
                startActivity(mIntent);
                break;
            case R.id.rl_gua_shi:
                mIntent = new Intent(getActivity(),WebViewActivity.class);
                mIntent.putExtra("url", "https://content.drivingschool.example/xconline/upload/html5/html/JiaoZhaoYiShiGuaShi.html");
                startActivity(mIntent);
                break;
            case R.id.rl_huan_zheng:
                mIntent = new Intent(getActivity(),WebViewActivity.class);
                mIntent.putExtra("url", "https://content.drivingschool.example/xconline/upload/html5/html/JiaoZhaoHuanZheng.html");
                startActivity(mIntent);
                break;
            case R.id.rl_zhi_nan:
                mIntent = new Intent(getActivity(),WebViewActivity.class);
                mIntent.putExtra("url", "https://content.drivingschool.example/xconline/upload/html5/html/JiaoZhaoShiYongZhiNan.html");
                startActivity(mIntent);
                break;
            case R.id.rl_xin_shou:
                mIntent = new Intent(getActivity(),WebViewActivity.class);
                mIntent.putExtra("url", "https://content.drivingschool.example/xconline/upload/html5/html/XinShouShangLuYiFanCuoWu.html");
                startActivity(mIntent);
                break;
            case R.id.rl_chu_li:
                mIntent = new Intent(getActivity(),WebViewActivity.class);
                mIntent.putExtra("url", "https://content.drivingschool.example/xconline/upload/html5/html/GuZhangYuShiGuChuLi.html");
                startActivity(mIntent);
                break;
            case R.id.rl_yi_cuo:
                mIntent = new Intent(getActivity(),WebViewActivity.class);
                mIntent.putExtra("url", "https://content.drivingschool.example/xconline/upload/html5/html/XinShouShangLuYiFanCuoWu.html");
                startActivity(mIntent);
                break;
        }
    }
}
