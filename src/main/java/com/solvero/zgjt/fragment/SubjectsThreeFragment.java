/*
 * Builds the subject three home screen: an auto-rotating ad banner, a grid of recommended videos,
 * and four entry tiles. onActivityCreated wires the views, then starts two independent network
 * loads, the banner ads and the recommended videos. Each load fills its own fields from its
 * Retrofit callback. A pull-to-refresh repeats the video load, and repeats the banner load only if
 * no banner has been started yet. Both loads share the swipe layout, and each may turn its spinner
 * off.
 */
package com.solvero.zgjt.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.ExamtechniqueActivity;
import com.solvero.zgjt.activity.MorevideoActivity;
import com.solvero.zgjt.activity.StudentvideoActivity;
import com.solvero.zgjt.activity.WebViewActivity;
import com.solvero.zgjt.adapter.SubjectstwoGridviewAdapter;
import com.solvero.zgjt.model.AdvertisingModel;
import com.solvero.zgjt.model.BannerModel;
import com.solvero.zgjt.model.VideoModel;
import com.solvero.zgjt.util.JumpHelper;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.view.MyGridView;
import com.solvero.zgjt.view.MySubjectsAdsGallery;
import com.solvero.zgjt.widget.MySwipeRefreshLayout;
import com.google.gson.Gson;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class SubjectsThreeFragment extends Fragment implements View.OnClickListener {

    private Context mContext;
    private View contextView;
    private LinearLayout rl_ji_qiao;
    private LinearLayout rlZhuBei;
    private LinearLayout rlHeGe;
    private LinearLayout rlMiJi;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private MyGridView subjectstwo_gridview;
    private TextView video_even;
    private RelativeLayout bannerRelativeLayout;
    private MySubjectsAdsGallery gallery;
    private LinearLayout ovalLayout;
    private List<BannerModel.DataBean> adData;
    private SubjectstwoGridviewAdapter subjectstwogridviewAdapter;
    private ScrollView sub_three_scrollview;
    /**
     * Stays null until a recommended-video response with status 0 arrives; the grid click handler
     * reads items from it by position.
     */
    private VideoModel videoModel = null;
    /**
     * Replaced on each successful banner load; the banner click handler indexes into it with the
     * gallery's current index.
     */
    private List<AdvertisingModel.DataBean> adDatas;
    /**
     * Becomes true once a banner response has been parsed and the gallery started; after that,
     * pull-to-refresh no longer reloads the ads.
     */
    private boolean is_lun;
    private JumpHelper jumpHelper;

    /**
     * Only captures the host activity as the context and inflates the layout; view lookups wait
     * for onActivityCreated, when contextView is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        contextView = inflater.inflate(R.layout.fragment_subject_three, container, false);
        return contextView;
    }

    /**
     * initView must run before both loads, because their callbacks use swipeRefreshLayout, gallery
     * and the grid adapter. The first banner load passes false, so it never stops a refresh
     * spinner that the user did not start.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        load(false);
        LoadGetVideo();
    }

    void initView() {
        rl_ji_qiao = (LinearLayout) contextView.findViewById(R.id.rl_ji_qiao);
        rlZhuBei = (LinearLayout) contextView.findViewById(R.id.rl_zhun_bei);
        rlHeGe = (LinearLayout) contextView.findViewById(R.id.rl_he_ge);
        rlMiJi = (LinearLayout) contextView.findViewById(R.id.rl_mi_ji);
        sub_three_scrollview = (ScrollView) contextView.findViewById(R.id.sub_three_scrollview);

        // Pull-to-refresh is only enabled while the scroll view is at the top
        sub_three_scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (sub_three_scrollview.getScrollY() == 0) {
                            swipeRefreshLayout.setEnableRefresh(true);
                        } else {
                            swipeRefreshLayout.setEnableRefresh(false);
                        }
                        break;
                }
                return false;
            }
        });
        swipeRefreshLayout = (MySwipeRefreshLayout) contextView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When the banner is already running, only the video load runs here, and it is the
                // one that stops the spinner.
                if (!is_lun)
                    load(true);
                LoadGetVideo();
            }
        });

        video_even = (TextView) contextView.findViewById(R.id.video_even);
        video_even.setOnClickListener(this);
        bannerRelativeLayout = (RelativeLayout) contextView.findViewById(R.id.rl_banner);
        gallery = (MySubjectsAdsGallery) contextView.findViewById(R.id.adgallery);
        ovalLayout = (LinearLayout) contextView.findViewById(R.id.ovalLayout);
        subjectstwogridviewAdapter = new SubjectstwoGridviewAdapter(getContext());
        subjectstwo_gridview = (MyGridView) contextView.findViewById(R.id.subjectstwo_gridview);
        subjectstwo_gridview.setAdapter(subjectstwogridviewAdapter);
        // The position maps straight into videoModel's list, because the adapter was filled from
        // that same list in LoadGetVideo. The chosen item is passed as a serializable extra along
        // with subject number 3.
        subjectstwo_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, StudentvideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("videoModel", (Serializable) videoModel.getData().get(position));
                bundle.putInt("kemu", 3);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rl_ji_qiao.setOnClickListener(this);
        rlZhuBei.setOnClickListener(this);
        rlHeGe.setOnClickListener(this);
        rlMiJi.setOnClickListener(this);

        // Starts the page at the top; setScrollView repeats this after the grid's contents change.
        sub_three_scrollview.fullScroll(ScrollView.FOCUS_UP);
    }

    private void initData() {
        jumpHelper = new JumpHelper(mContext);
    }

    /**
     * is_shua is true only when a pull-to-refresh triggered the call. The spinner is stopped on
     * every path (response, failure or no network) only in that case, so the initial load never
     * touches it. The service is asked for ad set 4.
     */
    private void load(final boolean is_shua) {
        if (Util.CheckNetwork(mContext)) {
            com.solvero.zgjt.api.Retrofit.getApiService().getAd(4).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Response<ResponseBody> response, retrofit.Retrofit retrofit) {
                    ResponseBody body = response.body();
                    // The spinner stops even when the body turns out to be null or unreadable.
                    if (is_shua)
                        swipeRefreshLayout.setRefreshing(false);
                    if (body != null) {
                        try {
                            String json = body.string();
                            AdvertisingModel advertisingModel = new Gson().fromJson(json,
                                    AdvertisingModel.class);
                            adDatas = advertisingModel.getData();
                            // The gallery rotates the ads with an interval argument of 5000,
                            // drawing one indicator dot per ad into ovalLayout with the focused
                            // and normal dot drawables.
                            gallery.start(mContext, adDatas, 5000, ovalLayout, R.drawable.dot_focused, R.drawable.dot_normal);
                            gallery.setMyOnItemClickListener(new MySubjectsAdsGallery.MyOnItemClickListener() {
                                @Override
                                public void onItemClick(int curIndex) {
                                    // Only a non-null, non-empty address is handed to JumpHelper;
                                    // an empty or missing address shows a toast instead.
                                    if (adDatas.get(curIndex).getHtml_address() != null && !"".equals(adDatas.get(curIndex).getHtml_address())) {
                                        jumpHelper.jumpUrl(adDatas.get(curIndex).getHtml_address(), "", false, null);
                                    } else {
                                        Toast.makeText(mContext, "暂无链接", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                            // Set only after parsing and gallery start succeed, so a failed read
                            // leaves refresh able to retry the banner.
                            is_lun = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (is_shua)
                        swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            // Without a network the request is skipped and the user gets a toast on every call,
            // whether or not a refresh started it.
            if (is_shua)
                swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext, "网络连接失败，请检车网络", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dispatches on view id. The more-videos link passes subject 3 and a page flag of 1, the tips
     * tile passes subject 3, and the other three tiles open a web view on a fixed page each.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.video_even:
                intent = new Intent(mContext, MorevideoActivity.class);
                intent.putExtra("kemu", 3);
                intent.putExtra("yemian", 1);
                startActivity(intent);
                break;
            case R.id.rl_ji_qiao:
                intent = new Intent(getActivity(), ExamtechniqueActivity.class);
                intent.putExtra("kemu", 3);
                startActivity(intent);
                break;
            case R.id.rl_he_ge:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "https://media.example/portal/upload/html5/html/keMuSanHeGeBiaoZhun.html");
                startActivity(intent);
                break;
            case R.id.rl_zhun_bei:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "https://media.example/portal/upload/html5/html/SanKaoQianZhunBei.html");
                startActivity(intent);
                break;
            case R.id.rl_mi_ji:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "https://media.example/portal/upload/html5/html/SanKaoShiMiJi.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks for recommended videos for subject 3. Unlike load, it stops the refresh spinner on
     * every outcome, including the first automatic call.
     */
    private void LoadGetVideo() {
        if (Util.CheckNetwork(mContext)) {
            com.solvero.zgjt.api.Retrofit.getApiService().getRecommend(3).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Response<ResponseBody> response, retrofit.Retrofit retrofit) {
                    ResponseBody body = response.body();
                    String json = null;
                    try {
                        // Any status other than HTTP 200 skips parsing and shows a generic failure
                        // toast.
                        if (response.code() == 200) {
                            // The spinner is stopped before the body is read, so an IOException
                            // while reading leaves it already off.
                            swipeRefreshLayout.setRefreshing(false);
                            if (body != null) {
                                json = body.string();

                                VideoModel model = new Gson().fromJson(json,
                                        VideoModel.class);
                                // Status 0 marks success. Any other value shows the server's own
                                // message, and the previous videoModel and grid stay as they were.
                                if (model.getStatus() == 0) {
                                    videoModel = model;
                                    // The true flag is passed to addGroup with the new list; the
                                    // grid click handler relies on the adapter showing that same
                                    // list in order.
                                    subjectstwogridviewAdapter.addGroup(videoModel.getData(), true);
                                    setScrollView(sub_three_scrollview);
                                } else {
                                    Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(mContext, "加载失败，请稍后重试 ...", Toast.LENGTH_LONG).show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "加载失败，请稍后重试 ...", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(mContext, "加载失败，请稍后重试 ...", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext, "网络链接失败 ...", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The scroll is posted to the view's queue rather than run directly, so it runs after the
     * layout pass triggered by the adapter change, and the grid's new height is already measured
     * when the view jumps to the top.
     */
    private void setScrollView(final ScrollView svResult) {
        svResult.post(new Runnable() {
            @Override
            public void run() {
                svResult.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }
}
