/*
 * Lists the student's pre-deposit balance details page by page. The first load, pull-to-refresh
 * and load-more all go through getAvailablePredeposit, which asks the server for the current page
 * and hands the data to TouchBalanceAdpter. page holds the next page to fetch and advances only
 * after a successful reply. loadingPage and the captured request number stop one page from being
 * asked for twice and drop replies that a refresh has made stale. The loading dialog is shown and
 * closed only for the first page.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.TouchBalanceAdpter;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.TouchBalanceModel;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.widget.PullToRefreshLayout;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 预存款
 *
 */
public class TouchBalanceActivity extends BaseActivity {
    /**
     * The next page to request; refresh resets it to 1, and it rises by one after each page the
     * server accepts.
     */
    private int page = 1;
    /**
     * The page whose request is under way, 0 when none, so that one page is not asked for twice.
     */
    private int loadingPage = 0;
    private TouchBalanceModel touchBalanceModel;
    private TouchBalanceAdpter mTouchBalanceAdpter;
    private Context mcontext;
    @Bind(R.id.refresh_view)//下拉刷新和上拉加载
    PullToRefreshLayout refresh_view;

    /*
    添加控件的点击事件*/
    @OnClick(R.id.more_back)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.more_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
        }
    }
    @Bind(R.id.recycler_view)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch_balance);
        Util.setMiuiStatusBarDarkMode(this, true);
        ButterKnife.bind(this);
        mcontext = this;

        mTouchBalanceAdpter = new TouchBalanceAdpter(this);
        listView.setAdapter(mTouchBalanceAdpter);

        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The refresh indicator ends at once, before the data returns, and page is reset
                // so that the reply is added with the first-page flag.
                refresh_view.refreshFinish(0);
                page = 1;
                getAvailablePredeposit();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more requests the current page and ends its indicator immediately, without
                // waiting for the reply.
                getAvailablePredeposit();
                refresh_view.loadmoreFinish(0);
            }
        });
        getAvailablePredeposit();

    }

    /**
     * 获取预存款详情
     */
    private void getAvailablePredeposit() {
        // Trace: a refresh while page 1 is loading finds loadingPage at 1 and returns. A refresh
        // while page 3 is loading sets page to 1, which passes this check and sends a new request.
        if (loadingPage == page) {
            return;
        }
        //加载圈
        if (page < 2) {
          showDialog("正在加载数据...");
        }
        if (Util.CheckNetwork(this)) {//有网络加载数据
            if (MyApplication.student != null) {
                // requested keeps the page this request was for, since page may change before the
                // reply arrives.
                final int requested = page;
                loadingPage = page;
                com.solvero.zgjt.api.Retrofit.getApiService()
                        .getBalanceDetailed(MyApplication.student.getStudent_id(), page)
                        .enqueue(new Callback<TouchBalanceModel>() {
                            @Override
                            public void onResponse(Response<TouchBalanceModel> response, Retrofit retrofit) {
                                // A refresh started over from page 1 while this page was asked for.
                                if (requested != page) {
                                    return;
                                }
                                // Clearing loadingPage lets the same page be asked for again,
                                // which matters after a status error because page is not raised
                                // then.
                                loadingPage = 0;
                                closeDialog();
                                if (response.code() == 200) {
                                    touchBalanceModel = response.body();
                                    if (touchBalanceModel.getStatus() == 0) {
                                        // Page 1 goes to the adapter with the flag true and later
                                        // pages with false. page then moves past the loaded page,
                                        // so a reply for page 2 sets page to 3.
                                        if (page < 2) {
                                            mTouchBalanceAdpter.addGroup(touchBalanceModel.getData(), true);
                                        } else {
                                            mTouchBalanceAdpter.addGroup(touchBalanceModel.getData(), false);
                                        }
                                        page++;
                                    } else {
                                        MyToast.showToast(mcontext, touchBalanceModel.getMsg());
                                    }
                                } else {
                                    MyToast.showToast(mcontext, "服务器访问失败");
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                if (requested != page) {
                                    return;
                                }
                                loadingPage = 0;
                                // The dialog was shown only for page 1, so only then is it closed.
                                if (page < 2) {
                                    closeDialog();
                                }
                                MyToast.showToast(mcontext, "网络访问失败");
                            }
                        });
            } else if (page < 2) {
                closeDialog();
            }

        } else {//没网络
            if (page < 2) {
                closeDialog();
            }
            MyToast.showToast(mcontext, "网络未连接");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields through the view binder before the dialog is
        // closed.
        ButterKnife.unbind(this);
        closeDialog();
    }


}
