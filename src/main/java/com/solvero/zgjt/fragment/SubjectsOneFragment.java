/*
 * Runs the home tab: a list whose header holds practice shortcuts, an ad banner and four category
 * tabs, with article pages from the server loaded beneath it. onActivityCreated opens preferences,
 * wires the views (initView already asks for page 1 of the current category), creates the jump
 * helper and fetches ads. A swipe-down refresh reloads the ads and page 1, a pull-up on
 * refreshView appends the next page, and tapping a tab sets classid and then refreshes. The page
 * counter and the adapter contents change only inside the article callbacks, and each of those
 * callbacks discards its result if classid changed after the request was sent.
 */
package com.solvero.zgjt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.CollectionActivity;
import com.solvero.zgjt.activity.LoginActivity;
import com.solvero.zgjt.activity.OrderpracticeActivity;
import com.solvero.zgjt.activity.ScoresRankingActivity;
import com.solvero.zgjt.activity.SimulatepracticeActivity;
import com.solvero.zgjt.activity.SubjectsActivity;
import com.solvero.zgjt.activity.SwitchcityActivity;
import com.solvero.zgjt.activity.WebViewActivity;
import com.solvero.zgjt.adapter.SubjectsOneFragmetAdapter;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.AdvertisingModel;
import com.solvero.zgjt.model.DiscoverListTypeModel;
import com.solvero.zgjt.util.JumpHelper;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.view.MySubjectsAdsGallery;
import com.solvero.zgjt.widget.MySwipeRefreshLayout;
import com.solvero.zgjt.widget.PullToRefreshNoDownLayout;
import com.google.gson.Gson;
import com.squareup.okhttp.ResponseBody;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 主页
 */
public class SubjectsOneFragment extends Fragment implements View.OnClickListener {



    /**
     * Set from getActivity() in onCreateView and used by every later lifecycle step, so
     * onCreateView must run first.
     */
    private Context mContext;
    private View contextView;
    /**
     * The "system" preferences, opened in onActivityCreated; onResume reads practice progress from
     * them.
     */
    private SharedPreferences preferences;
    /**
     * Page number the next load-more sends. After a refresh that returns rows it is 2, and each
     * non-empty load-more adds one, so pulls ask for 2, 3, 4 and so on.
     */
    private int page = 1;
    private ListView recycler_listView; //发现列表

    private SubjectsOneFragmetAdapter subjectsOneFragmetAdapter;
    /**
     * Rows of the latest response only; it is nulled at the start of every article_list call and
     * reassigned when the reply arrives.
     */
    private List<DiscoverListTypeModel.DataBean> mDiscoverListType ;
    private PullToRefreshNoDownLayout refreshView;
    private MySwipeRefreshLayout swipeRefreshLayout;

    private RelativeLayout tvSunXu;
    private TextView problem_num_txt;
    private RelativeLayout tvKaoShi;
    private LinearLayout tvZhuanXiang;
    private LinearLayout rlTuBiao;
    private LinearLayout rlShouCang;
    private LinearLayout rlGiQiao;
    private LinearLayout tv_sui_ji;
    private LinearLayout tv_scores_ranking;
    private LinearLayout tv_yue_kao;
    private TextView txt_front_page;
    private TextView txt_jokes;
    private TextView txt_funny;
    private TextView txt_interesting;
    private int classid = 9; //9 首页，10笑话，11搞笑，12趣味
    private JumpHelper jumpHelper;
    private RelativeLayout bannerRelativeLayout;
    private MySubjectsAdsGallery gallery;
    private LinearLayout ovalLayout;
    /**
     * Ads from the last response that had rows; the banner click listener indexes into this list
     * when the click happens.
     */
    private List<AdvertisingModel.DataBean> adDatas;


    /**
     * Only inflates the layout (not attached to container) and stores the context; view lookup
     * waits until onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        contextView = inflater.inflate(R.layout.fragment_subject_one, container, false);
        return contextView;
    }

    /**
     * The order matters: preferences must exist before onResume reads them, and initView both
     * binds the views and starts the first article request before load() fetches the banner.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        preferences = mContext.getSharedPreferences("system", Context.MODE_PRIVATE);
        initView();
        initData();
        load();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guard for a resume that comes before the header views or preferences have been set.
        if (problem_num_txt == null || preferences == null) return;
        // With ke1_order 37 and ke1_chapter_sum 500 this shows "37/500"; with no stored sum it
        // shows "37/1325".
        if (preferences.getInt("ke1_chapter_sum", 0) > 0) {
            problem_num_txt.setText(preferences.getInt("ke1_order", 0) + "/" + preferences.getInt("ke1_chapter_sum", 0));
        } else {
            problem_num_txt.setText(preferences.getInt("ke1_order", 0) + "/1325");
        }
    }

    private void initView() {
        swipeRefreshLayout= (MySwipeRefreshLayout) contextView.findViewById(R.id.swipeRefreshLayout);
        // A swipe refresh reloads both the banner and page 1 of the current category.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //广告
                load();

                article_list(true);
            }
        });

        subjectsOneFragmetAdapter = new SubjectsOneFragmetAdapter(mContext);
        refreshView = (PullToRefreshNoDownLayout) contextView.findViewById(R.id.refresh_view);
        // Only the load-more gesture of this layout does anything; it passes false, so the stored
        // page counter is used.
        refreshView.setOnRefreshListener(new PullToRefreshNoDownLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshNoDownLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshNoDownLayout pullToRefreshLayout) {
                article_list(false);
            }
        });
        recycler_listView = (ListView) contextView.findViewById(R.id.recycler_view);
        // Tracks an estimated scroll offset so the swipe refresh is enabled only when the list
        // sits at its top.
        recycler_listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mCurrentfirstVisibleItem = firstVisibleItem;
                View firstView = arg0.getChildAt(0);
                if (null != firstView) {

                    // Stores the height and top of the first visible child under its adapter
                    // position; the header is position 0.
                    ItemRecod itemRecord = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (null == itemRecord) {
                        itemRecord = new ItemRecod();
                    }
                    itemRecord.height = firstView.getHeight();
                    itemRecord.top = firstView.getTop();
                    recordSp.append(firstVisibleItem, itemRecord);
                    // high changes only when a first child exists; otherwise the previous value is
                    // kept.
                    high = getScrollY();
                }
                // A value of 0 or less means the top of the list is visible. Disabling the swipe
                // elsewhere lets a downward drag scroll the list instead of starting a refresh.
                if (high<=0){
                    swipeRefreshLayout.setEnableRefresh(true);
                }else {
                    swipeRefreshLayout.setEnableRefresh(false);
                }

            }

            // Records persist for the fragment's lifetime, so heights seen earlier are reused for
            // positions scrolled past.
            private SparseArray recordSp = new SparseArray(0);
            private int mCurrentfirstVisibleItem = 0;

            // Sums the recorded heights of all positions above the first visible one and subtracts
            // that item's top. Example: positions 0 and 1 recorded 300 and 120, position 2 first
            // with top -40, giving 420 - (-40) = 460. Positions never recorded add 0.
            private int getScrollY() {
                int height = 0;
                for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
                    if (null != itemRecod) {
                        height += itemRecod.height;
                    }
                }
                ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
                if (null == itemRecod) {
                    itemRecod = new ItemRecod();
                }
                return height - itemRecod.top;
            }
            // Last measured height and top of a list position.
            class ItemRecod {
                int height = 0;
                int top = 0;

            }
            private int high = 0;
        });

        // The header is inflated without a parent and scrolls with the list as its first row.
        View view_header = View.inflate(mContext, R.layout.fragment_subject_item, null);
        tvSunXu = (RelativeLayout) view_header.findViewById(R.id.tv_sun_xu);
        problem_num_txt = (TextView) view_header.findViewById(R.id.problem_num_txt);
        tvKaoShi = (RelativeLayout) view_header.findViewById(R.id.tv_kao_shi);
        rlTuBiao = (LinearLayout) view_header.findViewById(R.id.rl_tu_biao);
        rlGiQiao = (LinearLayout) view_header.findViewById(R.id.rl_ji_qiao);
        rlShouCang = (LinearLayout) view_header.findViewById(R.id.tv_shou_cang);
        tvZhuanXiang = (LinearLayout) view_header.findViewById(R.id.tv_zhuan_xiang);
        tv_sui_ji = (LinearLayout) view_header.findViewById(R.id.tv_sui_ji);
        tv_scores_ranking = (LinearLayout) view_header.findViewById(R.id.tv_scores_ranking);
        tv_yue_kao = (LinearLayout) view_header.findViewById(R.id.tv_yue_kao);
        tvZhuanXiang = (LinearLayout) view_header.findViewById(R.id.tv_zhuan_xiang);

        txt_front_page = (TextView) view_header.findViewById(R.id.txt_front_page);
        txt_jokes = (TextView) view_header.findViewById(R.id.txt_jokes);
        txt_funny = (TextView) view_header.findViewById(R.id.txt_funny);
        txt_interesting = (TextView) view_header.findViewById(R.id.txt_interesting);

        bannerRelativeLayout = (RelativeLayout) view_header.findViewById(R.id.rl_banner);
        gallery = (MySubjectsAdsGallery) view_header.findViewById(R.id.adgallery);
        ovalLayout = (LinearLayout) view_header.findViewById(R.id.ovalLayout);//小圆点列表

        // Every header entry routes to this fragment's onClick; the lin_chong_ci entry is bound
        // without keeping a field.
        tvSunXu.setOnClickListener(this);
        tvKaoShi.setOnClickListener(this);
        tvZhuanXiang.setOnClickListener(this);
        rlTuBiao.setOnClickListener(this);
        rlGiQiao.setOnClickListener(this);
        rlShouCang.setOnClickListener(this);
        tv_sui_ji.setOnClickListener(this);
        tv_scores_ranking.setOnClickListener(this);
        view_header.findViewById(R.id.lin_chong_ci).setOnClickListener(this);
        tv_yue_kao.setOnClickListener(this);
        txt_front_page.setOnClickListener(this);
        txt_jokes.setOnClickListener(this);
        txt_funny.setOnClickListener(this);
        txt_interesting.setOnClickListener(this);

        // The header is added before setAdapter, which older platform versions require for
        // ListView headers.
        recycler_listView.addHeaderView(view_header);
        recycler_listView.setAdapter(subjectsOneFragmetAdapter);

        // First request for the default classid, sent before the fragment has fetched ads.
        article_list(true);
    }

    private void initData() {
        // Used only by the banner clicks and the booking entry, both of which run after this has
        // been set.
        jumpHelper = new JumpHelper(mContext);
    }

    /**
     * Skips silently when offline. When ads arrive, the banner shows and the gallery cycles
     * through them every 5000 ms, drawing indicator dots into ovalLayout.
     */
    private void load() {
        if (!Util.CheckNetwork(mContext)) {
            return;
        }
        com.solvero.zgjt.api.Retrofit.getApiService().getAd(2).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        String json = body.string();
                        AdvertisingModel ad = new Gson().fromJson(json, AdvertisingModel.class);
                        // A null model, null data or empty list all take the hide branch below.
                        if (ad != null && ad.getData() != null && ad.getData().size() > 0) {
                            adDatas = ad.getData();
                            bannerRelativeLayout.setVisibility(View.VISIBLE);
                            gallery.setVisibility(View.VISIBLE);
                            gallery.setClickable(true);
                            gallery.start(mContext, adDatas, 5 * 1000, ovalLayout, R.drawable.dot_focused, R.drawable.dot_normal);
                            // The listener reads adDatas when clicked, so a later response that
                            // replaces the list changes what an index opens.
                            gallery.setMyOnItemClickListener(new MySubjectsAdsGallery.MyOnItemClickListener() {
                                @Override
                                public void onItemClick(int curIndex) {
                                    //页面跳转
                                    if (adDatas.get(curIndex).getHtml_address() != null && !"".equals(adDatas.get(curIndex).getHtml_address())) {
                                        jumpHelper.jumpUrl(adDatas.get(curIndex).getHtml_address(), "", false, null);
                                    } else {
                                        Toast.makeText(mContext, "暂无链接", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } else {
                            // If ads were shown before, the list is cleared and the gallery
                            // restarted with null; if none ever loaded, the banner is only hidden
                            // and made unclickable.
                            if (adDatas != null) {
                                adDatas.clear();
                                bannerRelativeLayout.setVisibility(View.GONE);
                                gallery.setVisibility(View.GONE);
                                gallery.start(mContext, null, 5 * 1000, ovalLayout, R.drawable.dot_focused, R.drawable.dot_normal);
                            } else {
                                bannerRelativeLayout.setVisibility(View.GONE);
                                gallery.setVisibility(View.GONE);
                                gallery.setClickable(false);
                            }
                        }
                    } catch (IOException e) {
                        // A failed body read is only logged and leaves the banner as it was.
                        e.printStackTrace();
                    }
                }
            }

            // A network failure leaves the banner in its previous state.
            @Override
            public void onFailure(Throwable t) {

            }
        });

    }


    /**
     * Dispatches on the tapped view's id. Practice screens get km_type 1 and an exam_type, and
     * several entries need a logged-in MyApplication.student, otherwise they open the login
     * screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sui_ji: {//随机练习
                Intent mIntent_9 = new Intent(getActivity(), OrderpracticeActivity.class);
                mIntent_9.putExtra("km_type",1);
                mIntent_9.putExtra("exam_type", 2);
                startActivity(mIntent_9);
            }
            break;
            case R.id.tv_zhuan_xiang://专项练习
            {
                Intent mIntent_1 = new Intent(getActivity(), SubjectsActivity.class);
                mIntent_1.putExtra("km_type", 1);
                mIntent_1.putExtra("exam_type", 2);
                startActivity(mIntent_1);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
            break;
            case R.id.tv_sun_xu://顺序练习
            {
                Intent mIntent_8 = new Intent(getActivity(), OrderpracticeActivity.class);
                mIntent_8.putExtra("km_type",1);
                mIntent_8.putExtra("exam_type", 1);
                startActivity(mIntent_8);
            }
            break;
            case R.id.tv_shou_cang: {//笔记本
                // Sends an analytics event with key "1" set to "collection" before opening the
                // collection screen.
                HashMap<String, String> map_coll = new HashMap<String, String>();
                map_coll.put("1", "collection");
                MobclickAgent.onEvent(mContext, "n2", map_coll);
                Intent mIntent_6 = new Intent(getActivity(), CollectionActivity.class);
                mIntent_6.putExtra("km_type",1);
                startActivity(mIntent_6);
            }
            break;
            case R.id.rl_tu_biao: {//图表
                Intent mIntent_4 = new Intent(getActivity(), WebViewActivity.class);
                mIntent_4.putExtra("url", "https://image.drivingapp.example/xconline/upload/html5/html/tubiao.html");
                startActivity(mIntent_4);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
            break;
            case R.id.tv_scores_ranking: {//我的排名
                // Unlike the other login-gated entries, this one also shows a toast before opening
                // login.
                if (MyApplication.student != null) {
                    Intent mIntent_ranking = new Intent(mContext, ScoresRankingActivity.class);
                    mIntent_ranking.putExtra("km_type",1);
                    mIntent_ranking.putExtra("exam_type",1);
                    mIntent_ranking.putExtra("pattern",1);
                    startActivity(mIntent_ranking);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else {
                    Toast.makeText(mContext, "请先登录...", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
            break;
            case R.id.rl_ji_qiao: {//如何科一
                Intent mIntent_5 = new Intent(getActivity(), WebViewActivity.class);
                mIntent_5.putExtra("url", "https://image.drivingapp.example/xconline/upload/html5/html/KeYiDaTiJiQiao.html");
                startActivity(mIntent_5);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
            break;
            case R.id.tv_kao_shi: {//模拟考试
                if (MyApplication.student != null) {
                    Intent mIntent_2 = new Intent(getActivity(), SimulatepracticeActivity.class);
                    mIntent_2.putExtra("km_type",1);
                    mIntent_2.putExtra("exam_type", 1);
                    startActivity(mIntent_2);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
            break;
            case R.id.lin_chong_ci://错题重刷
            {
                if (MyApplication.student != null) {
                    Intent mIntent_ci = new Intent(getActivity(), OrderpracticeActivity.class);
                    mIntent_ci.putExtra("km_type",1);
                    mIntent_ci.putExtra("exam_type", 3);
                    startActivity(mIntent_ci);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
            break;
            case R.id.tv_yue_kao: {//约学车
                if (MyApplication.student != null) {
                    // An areaid_2 of 0 counts as no city chosen: the city picker opens with
                    // request code 10, and onActivityResult stores the choice. Once set, the web
                    // page opens with the city id appended.
                    if (General.areaid_2 == 0) {
                        startActivityForResult(new Intent(mContext, SwitchcityActivity.class), 10);
                    } else {
                        jumpHelper.jumpUrl("https://api.drivingapp.example/school_wap/gov122/index?channel=wap&appid=wap123&city=" + General.areaid_2, "", false, null);
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
            break;
            case R.id.txt_front_page: { //首页
                // Each tab sets classid and then refreshes; the list is cleared only when the
                // matching response arrives.
                classid = 9;
                article_list(true);
            }
            break;
            case R.id.txt_jokes: { //笑话
                classid = 10;
                article_list(true);
            }
            break;
            case R.id.txt_funny: { //搞笑
                classid = 11;
                article_list(true);
            }
            break;
            case R.id.txt_interesting: { //有趣
                classid = 12;
                article_list(true);
            }
            break;
        }
    }

    /**
     * @param isRefresh 是否刷新
     */
    public void article_list(final boolean isRefresh) {
        // Loads one page of the current category: page 1 with isRefresh, else the stored page. It
        // ends whichever spinner started it on every outcome.
        mDiscoverListType = null;
        // A refresh always asks for page 1, including when a category tab changes classid; page
        // restarts only when it succeeds.
        final int requestPage = isRefresh ? 1 : page;
        // When offline, the request is skipped and only the active spinner (swipe or load-more) is
        // stopped.
        if (!Util.CheckNetwork(getActivity())) {
            if (isRefresh) {
                swipeRefreshLayout.setRefreshing(false);
            } else {
                refreshView.loadmoreFinish(1);
            }
            return;
        }

        // Snapshot of the category at send time; the callbacks compare it with classid so a reply
        // for a tab the user has left is dropped.
        final int requestClass = classid;
        // The logged-in request also sends the student id; both variants ask for 20 rows per page.
        if (MyApplication.student != null) {
            com.solvero.zgjt.api.Retrofit.getApiService().changeClassList(classid, requestPage + "", "20", MyApplication.student.getStudent_id()).enqueue(new Callback<DiscoverListTypeModel
                    >() {

                @Override
                public void onResponse(Response<DiscoverListTypeModel> response, Retrofit retrofit) {
                    // A stale reply only stops the spinner and leaves the list and page untouched.
                    if (requestClass != classid) {
                        if (isRefresh) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            refreshView.loadmoreFinish(1);
                        }
                        return;
                    }
                    // A non-200 code or a non-zero status stops the spinner and passes 1 to
                    // loadmoreFinish.
                    if (response.code() == 200) {
                        mDiscoverListType = response.body().getData();
                        if (response.body().getStatus() == 0){
                            // A refresh clears the adapter and resets page to 1, then moves to 2
                            // only if rows came back. An empty refresh leaves an empty list and
                            // page 1.
                            if (isRefresh) {
                                subjectsOneFragmetAdapter.clearGroup();
                                page = 1;
                                swipeRefreshLayout.setRefreshing(false); //清除刷新
                                if (mDiscoverListType.size() > 0) {
                                    subjectsOneFragmetAdapter.addGroup(mDiscoverListType, true);
                                    page++;
                                }
                            } else {
                                // Load-more appends and advances the page. An empty page passes 2
                                // and keeps the page, so the next pull asks for the same page
                                // again.
                                if (mDiscoverListType.size() > 0) {
                                    subjectsOneFragmetAdapter.addGroup(mDiscoverListType, false);
                                    refreshView.loadmoreFinish(0);
                                    page++;
                                } else {
                                    refreshView.loadmoreFinish(2);
                                }
                            }

                        }else {
                            if (isRefresh) {
                                swipeRefreshLayout.setRefreshing(false);
                            } else {
                                refreshView.loadmoreFinish(1);
                            }
                        }

                    } else {
                        if (isRefresh) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            refreshView.loadmoreFinish(1);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // A transport failure ends the spinner the same way as an error status.
                    if (isRefresh) {
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        refreshView.loadmoreFinish(1);
                    }
                }
            });
        } else {
            // Guest request without a student id; its reply handling matches the logged-in branch.
            com.solvero.zgjt.api.Retrofit.getApiService().changeClassListnot(classid, requestPage + "", "20").enqueue(new Callback<DiscoverListTypeModel>() {

                @Override
                public void onResponse(Response<DiscoverListTypeModel> response, Retrofit retrofit) {
                    // Same stale-category check as the logged-in branch.
                    if (requestClass != classid) {
                        if (isRefresh) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            refreshView.loadmoreFinish(1);
                        }
                        return;
                    }
                    if (response.code() == 200) {
                        // The body is read without a null check whenever the code is 200.
                        mDiscoverListType = response.body().getData();
                        if (response.body().getStatus() == 0){
                            // Same refresh handling as above: clear, reset page to 1, then advance
                            // only on non-empty data.
                            if (isRefresh) {
                                subjectsOneFragmetAdapter.clearGroup();
                                page = 1;
                                swipeRefreshLayout.setRefreshing(false); //清除刷新
                                if (mDiscoverListType.size() > 0) {
                                    subjectsOneFragmetAdapter.addGroup(mDiscoverListType, true);
                                    page++;
                                }
                            } else {
                                // Same load-more handling: append and advance, or report 2 and
                                // keep the page.
                                if (mDiscoverListType.size() > 0) {
                                    subjectsOneFragmetAdapter.addGroup(mDiscoverListType, false);
                                    refreshView.loadmoreFinish(0);
                                    page++;
                                } else {
                                    refreshView.loadmoreFinish(2);
                                }
                            }

                        }else {
                            if (isRefresh) {
                                swipeRefreshLayout.setRefreshing(false);
                            } else {
                                refreshView.loadmoreFinish(1);
                            }
                        }

                    } else {
                        if (isRefresh) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            refreshView.loadmoreFinish(1);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // Failure handling identical to the logged-in branch.
                    if (isRefresh) {
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        refreshView.loadmoreFinish(1);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any RESULT_OK reply, whatever its request code, updates
        // the city. An extra such as " 110 " is trimmed and parsed to 110; a non-numeric value
        // throws NumberFormatException.
        switch (resultCode) {
            case Activity.RESULT_OK:
                int areaid_2 = Integer.parseInt(data.getExtras().getString("cityid").trim());
                // Stored globally, so the next tap on the booking entry opens the web page instead
                // of the picker.
                General.areaid_2 = areaid_2;
                final String city = data.getExtras().getString("citynmae");
                General.city = city;
                break;
        }
    }
}
