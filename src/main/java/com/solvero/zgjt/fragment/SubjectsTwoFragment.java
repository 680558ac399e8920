/*
 * Shows the subject-two study page: four link tiles, a "more videos" link, a grid of recommended
 * videos and an advertisement gallery, all inside a scroll view wrapped by a pull-to-refresh
 * layout. onActivityCreated wires the views and then starts two independent asynchronous requests,
 * one for ads (getAd(3)) and one for recommended videos (getRecommend(2)). Their callbacks fill
 * the gallery and the grid adapter and stop the refresh spinner. Pulling to refresh reruns the
 * video request, and reruns the ad request only while is_lun is still false. After content
 * arrives, the scroll view is posted back to its top.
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
import com.solvero.zgjt.model.VideoModel;
import com.solvero.zgjt.util.JumpHelper;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.view.MyGridView;
import com.solvero.zgjt.view.MySubjectsAdsGallery;
import com.solvero.zgjt.widget.MySwipeRefreshLayout;
import com.solvero.zgjt.widget.ReboundScrollView;
import com.google.gson.Gson;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class SubjectsTwoFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private View contextView;
    private LinearLayout rljiqiao,rlZhunBei,rlHege,rlMiJi;
    private TextView video_even;
    private MyGridView subjectstwo_gridview;
    private SubjectstwoGridviewAdapter subjectstwogridviewAdapter;
    /**
     * Holds the last video response whose status was 0. The grid's item click handler reads its
     * data list by position, so it has to match the list handed to the adapter.
     */
    private  VideoModel videoModel = null;
    private MySubjectsAdsGallery gallery;
    private LinearLayout ovalLayout;
    private RelativeLayout bannerRelativeLayout;
    private JumpHelper jumpHelper;
    private List<AdvertisingModel.DataBean> adDatas;
    /**
     * Set to true after the first ad response is parsed. From then on a pull-to-refresh skips
     * reloading the ads and only refetches the videos.
     */
    private boolean is_lun;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private ReboundScrollView sub_two_scrollview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity is captured here as the context for every request, toast and intent
        // in this fragment.
        mContext = getActivity();
        contextView = inflater.inflate(R.layout.fragment_subject_two,container,false);
        return contextView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before either request, because their callbacks touch
        // swipeRefreshLayout, gallery and the adapter created there. The false argument tells load
        // this is not a pull-to-refresh, so it leaves the spinner alone.
        initView();
        initData();
        load(false);
        LoadGetVideo();

    }
    void initView(){ 
        rljiqiao = (LinearLayout) contextView.findViewById(R.id.rl_ji_qiao);
        rlZhunBei = (LinearLayout) contextView.findViewById(R.id.rl_zhun_bei);
        rlHege = (LinearLayout) contextView.findViewById(R.id.rl_he_ge);
        rlMiJi = (LinearLayout) contextView.findViewById(R.id.rl_mi_ji);

        sub_two_scrollview = (ReboundScrollView) contextView.findViewById(R.id.sub_two_scrollview);
        // The listener reads swipeRefreshLayout at touch time, so it does not matter that the
        // field is assigned a few lines below. On finger lift it passes true to setEnableRefresh
        // only when the scroll position is exactly 0: scrollY 0 gives true and scrollY 120 gives
        // false.
        sub_two_scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if(sub_two_scrollview.getScrollY()==0){
                            swipeRefreshLayout.setEnableRefresh(true);
                        }else{
                            swipeRefreshLayout.setEnableRefresh(false);
                        }
                        break;
                }
                //返回true，把触摸事件给拦截下来，ScrollView就无法产生滚动
                return false;
            }
        });

        swipeRefreshLayout = (MySwipeRefreshLayout) contextView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Example: if the first ad load succeeded, is_lun is true and only LoadGetVideo
                // runs. If that load failed or the network was down, both requests run, and
                // load(true) also stops the spinner.
                if(!is_lun) {
                    load(true);
                }
                LoadGetVideo();
            }
        });

        video_even = (TextView) contextView.findViewById(R.id.video_even);
        video_even.setOnClickListener(this);
        subjectstwogridviewAdapter = new SubjectstwoGridviewAdapter(getContext());
        subjectstwo_gridview = (MyGridView) contextView.findViewById(R.id.subjectstwo_gridview);
        subjectstwo_gridview.setAdapter(subjectstwogridviewAdapter);

        subjectstwo_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext,StudentvideoActivity.class);
                Bundle bundle = new Bundle();
                // position indexes the same list that LoadGetVideo passed to addGroup, and kemu 2
                // is sent along with the chosen item.
                bundle.putSerializable("videoModel",videoModel.getData().get(position));
                bundle.putInt("kemu",2);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rljiqiao.setOnClickListener(this);
        rlMiJi.setOnClickListener(this);
        rlHege.setOnClickListener(this);
        rlZhunBei.setOnClickListener(this);

        bannerRelativeLayout = (RelativeLayout) contextView.findViewById(R.id.rl_banner);
        gallery = (MySubjectsAdsGallery) contextView.findViewById(R.id.adgallery);
        ovalLayout = (LinearLayout) contextView.findViewById(R.id.ovalLayout);
        // Both calls post a scroll-to-top, so the scroll runs after the pending layout instead of
        // against unmeasured content.
        setScrollViewTop();
        setScrollView(sub_two_scrollview);
    }

    private void initData() {
        // jumpHelper is used only by the ad click handler, which exists only after an ad response,
        // so creating it after initView is early enough.
        jumpHelper = new JumpHelper(mContext);
    }

    //加载广告轮播
    private void load(final boolean is_shua) {
        // is_shua decides whether any path stops the refresh spinner: the initial call passes
        // false and a pull-to-refresh passes true. Ads are requested with argument 3, whereas
        // TakePhotosFragment uses 6.
        if(Util.CheckNetwork(mContext)){
            com.solvero.zgjt.api.Retrofit.getApiService().getAd(3).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                    ResponseBody body = response.body();
                    // The spinner is stopped before the body is checked, so a refresh ends even
                    // when the body is null.
                    if(is_shua)
                        swipeRefreshLayout.setRefreshing(false);
                    if(body != null){
                        ResponseBody responseBody = response.body();
                        try {
                            String json = responseBody.string();
                            AdvertisingModel adAll = new Gson().fromJson(json, AdvertisingModel.class);
                            // adDatas is kept in a field because the click listener below indexes
                            // it with the gallery's curIndex on each tap.
                            adDatas = adAll.getData();
                            gallery.start(mContext, adDatas, 5000, ovalLayout, R.drawable.dot_focused, R.drawable.dot_normal);
                            gallery.setMyOnItemClickListener(new MySubjectsAdsGallery.MyOnItemClickListener() {
                                @Override
                                public void onItemClick(int curIndex) {
                                    // A null or empty html address shows a toast instead of
                                    // jumping anywhere.
                                    if((adDatas.get(curIndex).getHtml_address())==null||"".equals(adDatas.get(curIndex).getHtml_address())) {
                                        Toast.makeText(mContext, "暂无链接", Toast.LENGTH_LONG).show();
                                    }else{
                                        jumpHelper.jumpUrl(adDatas.get(curIndex).getHtml_address(), "", false, null);
                                    }
                                }
                            });
                            // This line is reached only when reading and parsing the body did not
                            // throw an IOException. A failed read therefore leaves is_lun false,
                            // and the next refresh retries the ads.
                            is_lun = true;

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // This runs even after an IOException, as long as the body was non-null.
                        setScrollViewTop();
                        setScrollView(sub_two_scrollview);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if(is_shua)
                        swipeRefreshLayout.setRefreshing(false);
                }
            });
        }else{
            if(is_shua)
                swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext,"网络连接失败，请检车网络",Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onClick(View v) {
        Intent mIntent;
        // Each tile starts its own screen. rl_he_ge, rl_zhun_bei and rl_mi_ji open WebViewActivity
        // with a fixed page in the url extra, while the technique and more-videos entries pass
        // kemu 2.
        switch (v.getId()){
            case R.id.rl_ji_qiao:
                mIntent = new Intent(mContext, ExamtechniqueActivity.class);
                mIntent.putExtra("kemu", 2);
                startActivity(mIntent);
                break;
            case R.id.rl_he_ge:
                mIntent = new Intent(mContext,WebViewActivity.class);
                mIntent.putExtra("url", "https://content.drivingschool.example/xconline/upload/html5/html/KeMuErBiaoZhun.html");
                startActivity(mIntent);
                break;
            case R.id.rl_zhun_bei:
                mIntent = new Intent(mContext,WebViewActivity.class);
                mIntent.putExtra("url", "https://content.drivingschool.example/xconline/upload/html5/html/KaoQianZhunBei.html");
                startActivity(mIntent);
                break;
            case R.id.rl_mi_ji:
                mIntent = new Intent(mContext,WebViewActivity.class);
                mIntent.putExtra("url", "https://content.drivingschool.example/xconline/upload/html5/html/KaoShiMiJi.html");
                startActivity(mIntent);
                break;
            case R.id.video_even:
                mIntent = new Intent(mContext,MorevideoActivity.class);
                mIntent.putExtra("kemu",2);
                mIntent.putExtra("yemian",1);
                startActivity(mIntent);

                break;

        }
    }
    private void LoadGetVideo() {
        // Unlike load, every path here stops the refresh spinner, including the call made from
        // onActivityCreated.
        if (Util.CheckNetwork(mContext)) {
            com.solvero.zgjt.api.Retrofit.getApiService().getRecommend(2).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                    ResponseBody responseBody = response.body();
                    int code = 0;
                    code = response.code();
                    // Only HTTP 200 is parsed, and any other code shows the generic failure toast.
                    // A 200 response with a null body does nothing beyond stopping the spinner.
                    if(code == 200){
                        swipeRefreshLayout.setRefreshing(false);
                        if(responseBody != null){
                            try {
                                String json = responseBody.string();
                                VideoModel model = new Gson().fromJson(json, VideoModel.class);
                                // Status 0 counts as success. Any other status shows the server's
                                // msg and keeps the previous videoModel and grid contents.
                                if(model.getStatus()==0) {
                                    videoModel = model;
                                    // videoModel is replaced before addGroup, so the item click
                                    // handler and the grid read the same list.
                                    subjectstwogridviewAdapter.addGroup(videoModel.getData(), true);
                                    setScrollView(sub_two_scrollview);
                                    setScrollViewTop();
                                } else {
                                    Toast.makeText(mContext,model.getMsg(),Toast.LENGTH_LONG).show();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext,"加载失败，请稍后重试 ...",Toast.LENGTH_LONG).show();
                            }
                        }
                    }else{
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(mContext,"加载失败，请稍后重试 ...",Toast.LENGTH_LONG).show();
                    }

                }
                @Override
                public void onFailure(Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(mContext,"加载失败，请稍后重试 ...",Toast.LENGTH_LONG).show();
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext,"网络链接失败 ...",Toast.LENGTH_LONG).show();
        }

    }
    /**
     * 滚动到顶部
     *
     * @param svResult ScrollView
     */
    private void setScrollView(final ScrollView svResult) {
        // fullScroll is posted to the view's queue so it runs after content added in the same
        // frame has been laid out. Called directly, it could scroll using the old content height.
        svResult.post(new Runnable() {
            public void run() {
//                将ScrollView滚动到顶部  
                svResult.fullScroll(ScrollView.FOCUS_UP);
            }
        });

    }


    /**
     * Does the same post-then-fullScroll as setScrollView, but on the field, and does nothing
     * while the scroll view has not yet been found.
     */
    public void setScrollViewTop() {
        if(sub_two_scrollview!=null){
            sub_two_scrollview.post(new Runnable() {
                @Override
                public void run() {
                    sub_two_scrollview.fullScroll(ReboundScrollView.FOCUS_UP);
                }
            });
        }
    }

}
