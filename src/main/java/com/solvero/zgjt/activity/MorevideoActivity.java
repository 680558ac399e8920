/*
 * Shows a paged grid of videos for the subject (kemu) passed in the intent. Pull-to-refresh
 * reloads page 1 and replaces the grid contents, and the footer row appends the next page; both go
 * through LoadGetVideo with 20 items per request. videoModel accumulates every loaded item in grid
 * order, so a tapped position indexes straight into its data. The yemian extra decides whether a
 * tap opens StudentvideoActivity or returns the video to the caller as a result. Swipe refresh is
 * re-enabled on touch release only when the scroll view is at its top.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.VideoGridviewAdapter;
import com.solvero.zgjt.model.VideoModel;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.view.MyGridView;
import com.solvero.zgjt.widget.MySwipeRefreshLayout;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;
import com.google.gson.Gson;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.Serializable;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class MorevideoActivity extends BaseActivity {

    private MyGridView morevideo_gridview;
    private ImageView morevideo_even_img;
    private TextView morevideo_even_txt;
    private TextView morevideo_title;
    private LinearLayout morevideo_even_lin;

    private VideoGridviewAdapter videogridviewAdapter;
    /**
     * Holds the last successful refresh response with later load-more items appended to its list;
     * it stays null until a non-empty page arrives.
     */
    private VideoModel videoModel = null;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private ScrollView morevideo_scrollView;

    /**
     * Next page a load-more will request. It is set to 2 after a non-empty refresh and incremented
     * after each non-empty load-more.
     */
    private int page = 1;   //可加载页
    /**
     * kemu 2 or 3 selects one of two titles in into(); any other value, including the default 0,
     * keeps the layout's title text.
     */
    private int kemu;   //科目
    /**
     * yemian 1 opens the player and yemian 2 returns the choice; other values, including the
     * default 0, make grid taps do nothing.
     */
    private int yemian; //页面
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_morevideo);
        ParallaxBackLayout layout = ParallaxHelper.getParallaxBackLayout(this, true);
        layout.setEdgeMode(0); //边缘模式
        layout.setScrollThresHold(0.2f); //滚动阈值
        context = this;
        kemu = getIntent().getIntExtra("kemu", 0);
        yemian = getIntent().getIntExtra("yemian", 0);
        // into() must run before the first load because the response callbacks use the refresh
        // layout, adapter and footer views it sets up.
        into();
        LoadGetVideo(true);
    }

    private void into() {
        findViewById(R.id.login_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });

        morevideo_title = (TextView) findViewById(R.id.morevideo_title);
        if (kemu == 2) {
            morevideo_title.setText("更多科目二视频");
        } else if (kemu == 3) {
            morevideo_title.setText("更多科目三视频");
        }


        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoadGetVideo(true);
            }
        });
        morevideo_scrollView = (ScrollView) findViewById(R.id.morevideo_scrollView);
        // Returning false leaves scrolling to the ScrollView. On finger release, refresh is
        // enabled only when scrollY is 0, so a downward drag in the middle of the list scrolls
        // instead of refreshing.
        morevideo_scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (morevideo_scrollView.getScrollY() == 0) {
                            swipeRefreshLayout.setEnableRefresh(true);
                        } else {
                            swipeRefreshLayout.setEnableRefresh(false);
                        }
                        break;
                }
                return false;
            }
        });
        morevideo_even_img = (ImageView) findViewById(R.id.morevideo_even_img);
        morevideo_even_lin = (LinearLayout) findViewById(R.id.morevideo_even_lin);
        morevideo_even_txt = (TextView) findViewById(R.id.morevideo_even_txt);
        morevideo_even_txt.setText("点击加载更多视频");
        morevideo_even_img.setVisibility(View.VISIBLE);

        morevideo_even_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer switches to a loading state with the icon hidden; the load-more
                // branches of LoadGetVideo put back the prompt text and icon when they finish.
                morevideo_even_txt.setText("正在加载 ...");
                morevideo_even_img.setVisibility(View.GONE);
                LoadGetVideo(false);

            }
        });

        videogridviewAdapter = new VideoGridviewAdapter(this);
        morevideo_gridview = (MyGridView) findViewById(R.id.morevideo_gridview);
        morevideo_gridview.setAdapter(videogridviewAdapter);
        morevideo_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (yemian == 1) {
                    Intent intent = new Intent(MorevideoActivity.this, StudentvideoActivity.class);
                    Bundle bundle = new Bundle();
                    // The grid position indexes videoModel's accumulated list, which matches
                    // adapter order because both receive the same pages in the same sequence.
                    bundle.putSerializable("videoModel", (Serializable) videoModel.getData().get(position));
                    bundle.putInt("kemu", kemu);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else if (yemian == 2) {
                    Intent intent = new Intent(MorevideoActivity.this, StudentvideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("videoModel", (Serializable) videoModel.getData().get(position));
                    intent.putExtras(bundle);
                    // Instead of starting StudentvideoActivity, the intent carries the chosen
                    // video back to the caller and this screen closes.
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
            }
        });
    }

    private void LoadGetVideo(final boolean isRefresh) {
        // Only a refresh requests page 1; a load-more reuses whatever page the last success left.
        final int requestPage = isRefresh ? 1 : page;
        if (Util.CheckNetwork(context)) {
            // Requests 20 items of requestPage for this subject; e.g. after a refresh has loaded
            // page 1, the next load-more asks for page 2.
            Call<ResponseBody> call = com.solvero.zgjt.api.Retrofit.getApiService().getAll(kemu, requestPage, 20);
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                    ResponseBody body = response.body();
                    if (response.code() == 200) {
                        if (body != null) {
                            try {
                                // Reading the body can throw IOException, which is passed to
                                // onFailure so the spinner or footer is reset like any other
                                // failure.
                                String json = body.string();
                                VideoModel videoModels = new Gson().fromJson(json, VideoModel.class);
                                // Status 0 is success; any other status shows the server's message
                                // after resetting the UI for the kind of request.
                                if (videoModels.getStatus() == 0) {
                                    if (isRefresh) {
                                        if (videoModels.getData() != null && videoModels.getData().size() > 0) {
                                            // A non-empty refresh replaces the adapter contents
                                            // (second argument true) and the stored model, and
                                            // sets page to 1 + 1 = 2. An empty refresh keeps both
                                            // the old list and page.
                                            videoModel = null;
                                            videogridviewAdapter.addGroup(videoModels.getData(), true);
                                            page = requestPage + 1;
                                            swipeRefreshLayout.setRefreshing(false);
                                            videoModel = videoModels;
                                        } else {
                                            swipeRefreshLayout.setRefreshing(false);
                                            Toast.makeText(context, "没有相关数据", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        morevideo_even_txt.setText("点击加载更多视频");
                                        morevideo_even_img.setVisibility(View.VISIBLE);
                                        if (videoModels.getData() != null && videoModels.getData().size() > 0) {
                                            // A load-more appends to the adapter (second argument
                                            // false). page then moves on, e.g. from 2 to 3, while
                                            // an empty result leaves page alone so the next tap
                                            // asks for the same page again.
                                            videogridviewAdapter.addGroup(videoModels.getData(), false);
                                            if (videoModel == null) {
                                                videoModel = videoModels;
                                            } else {
                                                // Appends to the list of the first stored response,
                                                // so positions beyond the first page still resolve
                                                // on click.
                                                videoModel.getData().addAll(videoModels.getData());//所有数据存起来
                                            }
                                            page++;
                                        } else {
                                            Toast.makeText(context, "没有更多视频", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } else {
                                    if (!isRefresh) {
                                        morevideo_even_txt.setText("点击加载更多视频");
                                        morevideo_even_img.setVisibility(View.VISIBLE);
                                    } else {
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                    Toast.makeText(context, videoModels.getMsg(), Toast.LENGTH_LONG).show();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                onFailure(e);
                            }
                        }
                    } else {
                        // A non-200 status resets the spinner or the footer, depending on which
                        // kind of load this was, and shows a generic retry message.
                        if (!isRefresh) {
                            morevideo_even_txt.setText("点击加载更多视频");
                            morevideo_even_img.setVisibility(View.VISIBLE);
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        Toast.makeText(context, "加载失败，请稍后重试 ...", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!isRefresh) {
                        morevideo_even_txt.setText("点击加载更多视频");
                        morevideo_even_img.setVisibility(View.VISIBLE);
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    Toast.makeText(context, "加载失败，请稍后重试 ...", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // With no connection no request is made; the UI is reset the same way, and a
            // connection message is shown.
            if (!isRefresh) {
                morevideo_even_txt.setText("点击加载更多视频");
                morevideo_even_img.setVisibility(View.VISIBLE);
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
            Toast.makeText(context, "网络链接失败 ...", Toast.LENGTH_LONG).show();
        }
    }
}
