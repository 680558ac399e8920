/*
 * Shows a paged list of company news fetched from the API and lets the user refresh it, load
 * further pages, open an item's link, go to search or close the screen. onCreate binds the views
 * and wires three triggers into getData: the first load (status 0), the swipe refresh (1) and
 * load-more (2). It then starts the first load. getData enqueues a Retrofit call, and its callback
 * parses the JSON with Gson and updates mList, the adapter and the progress widget for that
 * status. page is shared between load-more and the callback, which rolls page back when a
 * load-more brings nothing.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.ComNewsAdapter;
import com.solvero.zgjt.model.CompanyNewsListModel;
import com.solvero.zgjt.util.JumpHelper;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.widget.MySwipeRefreshLayout;
import com.solvero.zgjt.widget.PullToRefreshNoDownLayout;
import com.solvero.zgjt.widget.PullableListView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CompanyNewsActivity extends BaseActivity {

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
    @Bind(R.id.company_newslistview)
    PullableListView companyNewslistview;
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
    @Bind(R.id.refresh_view)
    PullToRefreshNoDownLayout refreshView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    private Context mContext;
    /**
     * Holds the most recently parsed response, and each callback overwrites it.
     */
    private CompanyNewsListModel mCompanyNewsDatas;
    private ComNewsAdapter mAdapter;
    /**
     * 1-based page number sent to the API by load-more. It is reset to 1 when a refresh succeeds
     * and raised on each load-more. rows is the page size.
     */
    private int page = 1;
    private int rows = 10;
    private JumpHelper jumpHelper;
    /**
     * Holds the items in the order they were handed to the adapter. It is replaced on the first
     * load and on refresh, and appended to on load-more. Item clicks index into it by position.
     */
    private List<CompanyNewsListModel.DataBean> mList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_news);
        ButterKnife.bind(this);
        mContext = this;
        jumpHelper=new JumpHelper(mContext);
        mList = new ArrayList<>();
        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshView = (PullToRefreshNoDownLayout) findViewById(R.id.refresh_view);
        // Estimates how far the list is scrolled from its top and allows the swipe refresh only at
        // the top, so a downward pull in the middle of the list scrolls instead of refreshing.
        companyNewslistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Maps each adapter position to the last seen height and top of that row while it was
            // the first visible one. Rows that were never first visible have no entry.
            private SparseArray recordSp = new SparseArray(0);
            private int mCurrentfirstVisibleItem = 0;
            private int high = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mCurrentfirstVisibleItem = firstVisibleItem;
                // With no children there is nothing to measure, and high keeps its previous value.
                View firstView = view.getChildAt(0);
                if (firstView != null) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (null == itemRecod) {
                        itemRecod = new ItemRecod();
                    }
                    itemRecod.height = firstView.getHeight();
                    itemRecod.top = firstView.getTop();
                    recordSp.append(firstVisibleItem, itemRecod);
                    high = getScrollY();
                }
                // high is 0 when row 0 is first visible with top 0, so that is when refresh is
                // enabled; any scrolled position gives a positive value and disables it.
                if (high <= 0) {
                    swipeRefreshLayout.setEnableRefresh(true);
                } else {
                    swipeRefreshLayout.setEnableRefresh(false);
                }
            }

            // Sums the recorded heights of the rows above the first visible one and subtracts that
            // row's top, which is zero or negative once the row is partly scrolled off. Example:
            // rows 0 and 1 recorded at 100 px each and row 2 first visible with top -30 give 200 -
            // (-30) = 230. A row skipped by a fast fling has no record and counts as 0, so the
            // result can fall below the true offset.
            private int getScrollY() {
                int height = 0;
                for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
                   if(itemRecod!=null){
                        height += itemRecod.height;
                    }
                }
                // The fallback record has top 0, so a missing record subtracts nothing.
                ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
                if (null == itemRecod) {
                    itemRecod = new ItemRecod();
                }
                return height - itemRecod.top;
            }

            class ItemRecod {
                int height = 0;
                int top = 0;
            }

        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1 (page is reset only when it succeeds). Status 1
                // makes getData replace the list rather than append to it.
                getData(1);
            }
        });
        // Only the load-more callback acts. A pull-down on this layout does nothing here, because
        // refresh comes from swipeRefreshLayout.
        refreshView.setOnRefreshListener(new PullToRefreshNoDownLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshNoDownLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshNoDownLayout pullToRefreshLayout) {
                // page is raised before the request so that getData asks for the next page. The
                // callback lowers it again if that page is empty, fails or has a non-success
                // status, so the next load-more retries the same page.
                page++;
                getData(2);
            }
        });
        mAdapter = new ComNewsAdapter(this);
        companyNewslistview.setAdapter(mAdapter);
        companyNewslistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly, so mList must hold the same items in the same
                // order as the adapter.
                Logger.e(mList.get(position).getLinkurl()+"");
                jumpHelper.jumpUrl(mList.get(position).getLinkurl(),mList.get(position).getTitle(),false,null);
            }
        });
        // The first load uses status 0, which shows the blocking dialog and requests the current
        // page, 1.
        getData(0);
    }

    /**
     * status selects the mode: 0 for the first load, 1 for a pull-down refresh and 2 for a
     * load-more. It decides the requested page, whether the dialog is shown, how mList and the
     * adapter change, and which progress indicator is stopped.
     */
    private void getData(final int status) {
        Logger.e(page+"");
        if (status == 0) {
            showDialog("");
        }
        // Example: after two load-mores page is 3. Status 2 then asks for page 3, while a refresh
        // asks for page 1 and leaves page at 3 until its response succeeds.
        final int requestPage = status == 1 ? 1 : page;
        Call<ResponseBody> call = com.solvero.zgjt.api.Retrofit.getApiService().getNewsList(requestPage, rows, "", "");
        // enqueue runs the request asynchronously. The callback reads status from the enclosing
        // call, but it sees page and mList as they are when it runs.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                try {
                    // An empty body is routed to onFailure so the same per-status cleanup runs.
                    if (response.body() == null) {
                        onFailure(null);
                        return;
                    }
                    // string() reads and consumes the body, so it can be read only once. An
                    // IOException while reading is also passed to onFailure.
                    mCompanyNewsDatas = new Gson().fromJson(response.body().string(),CompanyNewsListModel.class);
                    Logger.e(mCompanyNewsDatas.getStatus());
                    // Status "0" is treated as success. Any other status goes to the error branch
                    // below, which repeats the empty-data handling.
                    if ("0".equals(mCompanyNewsDatas.getStatus())) {
                        if (mCompanyNewsDatas.getData() != null && mCompanyNewsDatas.getData().size()!= 0) {
                            Logger.e(mCompanyNewsDatas.getData().size()+"");
                            // The first load replaces mList and passes false to addGroup.
                            if (status == 0) {
                                closeDialog();
                                mList.clear();
                                mList.addAll(mCompanyNewsDatas.getData());
                                mAdapter.addGroup(mCompanyNewsDatas.getData(), false);
                            } else if (status == 1) {
                                // Resetting page here means the next load-more asks for page 2.
                                // This is the only branch that passes true to addGroup, matching
                                // the mList.clear() before it.
                                page = 1;
                                mList.clear();
                                mList.addAll(mCompanyNewsDatas.getData());
                                swipeRefreshLayout.setRefreshing(false);
                                mAdapter.addGroup(mCompanyNewsDatas.getData(), true);
                            } else {
                                // Load-more appends to both mList and the adapter, and
                                // loadmoreFinish(0) ends the indicator for a page that had items.
                                mList.addAll(mCompanyNewsDatas.getData());
                                refreshView.loadmoreFinish(0);
                                mAdapter.addGroup(mCompanyNewsDatas.getData(), false);
                            }
                        } else {
                            // An empty first page hides the whole list and shows the loadfailed
                            // view, with the server's message as a toast.
                            if (status == 0) {
                                closeDialog();
                                loadfailed.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setVisibility(View.GONE);
                                MyToast.showToast(mContext, mCompanyNewsDatas.getMsg());
                            } else if (status == 1) {
                                swipeRefreshLayout.setRefreshing(false);
                                MyToast.showToast(mContext, mCompanyNewsDatas.getMsg());
                            } else {
                                // An empty page means there is nothing further. page is rolled
                                // back to the last page that had items, the indicator ends with
                                // code 2, and a no-more-data toast is shown.
                                page--;
                                refreshView.loadmoreFinish(2);
                                MyToast.showToast(mContext, "没有更多数据");
                            }
                        }
                    } else {
                        if (status == 0) {
                            closeDialog();
                            loadfailed.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            MyToast.showToast(mContext, mCompanyNewsDatas.getMsg());
                        } else if (status == 1) {
                            swipeRefreshLayout.setRefreshing(false);
                            MyToast.showToast(mContext, mCompanyNewsDatas.getMsg());
                        } else {
                            // Same handling as an empty page: page is rolled back and the
                            // indicator ends with code 2.
                            page--;
                            refreshView.loadmoreFinish(2);
                            MyToast.showToast(mContext, "没有更多数据");
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Network errors, null bodies and read errors all end here. A failed refresh only
                // stops the spinner. A failed load-more undoes the page++ from onLoadMore and ends
                // the indicator with code 1. A failed first load closes the dialog but does not
                // show loadfailed, unlike the empty-data path.
                if (status == 1) {
                    swipeRefreshLayout.setRefreshing(false);
                } else if (status == 2) {
                    page--;
                    refreshView.loadmoreFinish(1);
                } else {
                    closeDialog();
                }
            }
        });
    }

    /**
     * Reached through the binder's debounced listeners for these three ids. Only the finish text
     * and the search row have cases.
     */
    @OnClick({R.id.tv_finish, R.id.search_rl,R.id.refresh_img})
    public void OnClick(View v){
        switch (v.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.search_rl:
                // Opens the search screen with type 0 in its extras.
                Intent intent = new Intent(mContext, SearchActivity.class);
                Bundle bundle =new Bundle();
                bundle.putInt("type",0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
