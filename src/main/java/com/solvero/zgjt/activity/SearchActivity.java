/*
 * Runs a keyword search screen that, depending on the "type" intent extra, searches news articles
 * (0) or a company directory (1) and shows the results in one list. Submitting a query stores the
 * keyword, resets page and makes a first load. The swipe layout triggers a refresh and the pull-up
 * layout a load-more, and each goes through getNews or getCompany with status 0, 1 or 2. Each
 * response callback parses the JSON with Gson, changes the backing list used for item clicks and
 * the adapter in the same way, and stops whichever indicator that status started. A scroll
 * listener allows swipe refresh only while the list sits at its top.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.CompanyDirectoryAdapter;
import com.solvero.zgjt.adapter.SearchNewsAdapter;
import com.solvero.zgjt.model.CompanyListModel;
import com.solvero.zgjt.model.SearchNewsListModel;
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

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 搜索页面
 * */

public class SearchActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and set back to null by the binder's
     * unbind.
     */
    @Bind(R.id.ib_finish)
    ImageButton mainIcon;
    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.select_img)
    ImageView selectImg;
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
    @Bind(R.id.list_view)
    PullableListView listView;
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
    @Bind(R.id.loadfailed)
    TextView loadFailed;



    /**
     * Page numbers start at 1. A refresh asks for page 1 and resets the page to 1 once it
     * succeeds, and onLoadMore increments it before the request, so the request always carries the
     * page being asked for. rows is the fixed page size sent with every search.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * Read once in onCreate with a default of 0, and then used by every handler to pick the
     * adapter, the backing list and the request method.
     */
    private int type;
    private SearchNewsAdapter mAdapter;
    /**
     * Mirrors the rows shown by mAdapter so item clicks can map a position to its data. It must
     * change in step with each addGroup call.
     */
    private List<SearchNewsListModel.DataBean> mList;
    /**
     * Holds only the most recently parsed news response; it is overwritten on every callback.
     */
    private SearchNewsListModel mDatas;
    private List<CompanyListModel.DataBean> mCompanyList;
    private CompanyListModel mCompanyDatas;
    private CompanyDirectoryAdapter mCompanyAdapter;
    private Context mContext;
    /**
     * Stays null until the first submitted query. Refresh and load-more reuse whatever keyword was
     * last submitted.
     */
    private String keyword;


    private JumpHelper jumpHelper;



    /**
     * type must be read before initView, because initView branches on it, and the lists must exist
     * before any click or response handler can touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent=getIntent();
        type=intent.getIntExtra("type",0);
        setContentView(R.layout.activity_search);
        // Binding has to follow setContentView, since every view is looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        mContext=this;
        mList=new ArrayList<>();
        mCompanyList=new ArrayList<>();
        jumpHelper=new JumpHelper(mContext);
        Logger.e(""+type);

        initView();

    }

    private void initView() {

        // Type 0 gets the news adapter; any other value gets the company adapter and the company
        // click handler.
        if (type==0){
            mAdapter=new SearchNewsAdapter(mContext);
            listView.setAdapter(mAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Skips the click when no news rows have been loaded, so an empty list cannot
                    // cause an index lookup.
                    if (mList.size()!=0){
                        Logger.e(mList.get(position).getLinkurl());
                        // Opens the article's link with its title through JumpHelper.
                        jumpHelper.jumpUrl(mList.get(position).getLinkurl(),mList.get(position).getTitle(), false, null);

                    }

                }
            });
        }else {
            mCompanyAdapter=new CompanyDirectoryAdapter(SearchActivity.this);
            listView.setAdapter(mCompanyAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Relies on mCompanyList holding the row at this position, which holds as long
                    // as every addGroup on mCompanyAdapter is paired with the same change to
                    // mCompanyList.
                    Logger.e(mCompanyList.get(position).getCompany());
                    Intent intent=new Intent(mContext, CompanyDetailActivity.class);
                    // The company's username is the only data handed to CompanyDetailActivity,
                    // under the key "username".
                    intent.putExtra("username",mCompanyList.get(position).getUsername());
                    startActivity(intent);

                }
            });

        }


        // Estimates how far the list has scrolled, because ListView exposes no pixel offset. It
        // records the height and top of each item when that item is first visible, keyed by
        // position, and getScrollY sums those heights.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // recordSp is a raw SparseArray, so every read is cast back to ItemRecod.
            private SparseArray recordSp = new SparseArray(0);
            private int mCurrentfirstVisibleItem = 0;
            private int high=0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mCurrentfirstVisibleItem = firstVisibleItem;
                View firstView = view.getChildAt(0);
                if (null != firstView) {
                    // Reuses the record already stored for this position so its height and top are
                    // simply refreshed.
                    ItemRecod itemRecord = (ItemRecod)recordSp.get(firstVisibleItem);
                    if (null == itemRecord) {
                        itemRecord = new ItemRecod();
                    }
                    // 获取到item的高度
                    itemRecord.height = firstView.getHeight();
                    // 获取到item离顶部的距离，
                    itemRecord.top = firstView.getTop();
                    // SparseArray.append replaces an existing entry with the same key, so each
                    // position keeps one record.
                    recordSp.append(firstVisibleItem, itemRecord);
                    // high is only recomputed when a first child exists; otherwise the previous
                    // value still decides the refresh switch below.
                    high=getScrollY();
                }
                // Example: with item 0 at top 0, high is 0 and refresh is enabled. With item 0
                // scrolled to top -40, high is 0 - (-40) = 40 and refresh is disabled. With items
                // 0 and 1 recorded at 120 px each and item 2 first at top -30, high is 240 + 30 =
                // 270.
                if (high<=0){

                    swipeRefreshLayout.setEnableRefresh(true);

                }else {
                    swipeRefreshLayout.setEnableRefresh(false);
                }

            }

            /*
                    * 计算的移动的距离,
                    */
            private int getScrollY() {
                // Positions before the first visible item that were never recorded add nothing, so
                // the sum covers only heights actually seen.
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
                // A partly hidden first child has a top of zero or less, so subtracting it adds
                // the hidden part to the heights above.
                return height - itemRecod.top;
            }


            // Holds the last seen height and top of the item at one position; both default to 0
            // for positions not yet recorded.
            class ItemRecod {
                int height = 0;
                int top = 0;
            }


        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh always reloads from page 1 (page is reset when it succeeds). Status 1
                // replaces the list contents instead of appending.
                if (type==0){
                    getNews(1);
                }else {
                    getCompany(1);
                }

                // 刷新动作...
            }
        });
        // This layout's own refresh callback does nothing; refresh comes from swipeRefreshLayout,
        // and only load-more is handled here.
        refreshView.setOnRefreshListener(new PullToRefreshNoDownLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshNoDownLayout pullToRefreshLayout) {
            }


            @Override
            public void onLoadMore(PullToRefreshNoDownLayout pullToRefreshLayout) {
                // page is advanced before the request, and the callbacks step it back with page--
                // on failure or a non-zero status. Example: page 3 becomes 4 and is requested; if
                // that fails it returns to 3. An empty successful page leaves it at 4.
                page++;
                if (type==0){
                    getNews(2);
                }else {
                    getCompany(2);
                }
                // 加载操作....加载更多

            }
        });


        // Reaches the SearchView's inner text field through the appcompat id search_src_text to
        // make the hint and text white and the text size 14 sp.
        SearchView.SearchAutoComplete mSearchAutoComplete = (SearchView.SearchAutoComplete)
                searchView.findViewById(R.id.search_src_text);
        mSearchAutoComplete.setHintTextColor(getResources().getColor(android.R.color.white));
        mSearchAutoComplete.setTextColor(getResources().getColor(android.R.color.white));
        mSearchAutoComplete.setTextSize(14);
        // Returning false lets SearchView also run its default submit handling after this
        // listener.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Logger.e(query);
                keyword=query;
                // page is reset before the first load so a new keyword starts from page 1. Status
                // 0 opens a dialog that every status-0 branch in the callbacks closes.
                page = 1;
                if (type==0){
                    showDialog("");
                    getNews(0);
                }else if (type==1){
                    showDialog("");
                    getCompany(0);

                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });






        // Both known types hide selectImg; any other type leaves it as laid out.
        switch (type){
            case 0:
                selectImg.setVisibility(View.GONE);
                break;
            case 1:
                selectImg.setVisibility(View.GONE);
                break;
        }

    }

    // status: 0 首次加载, 1 刷新, 2 加载更多
    private void getCompany(final int status) {
        // A refresh always asks for page 1, while first load and load-more send the current page.
        // Example: after two load-mores page is 3; a refresh sends 1, and page only becomes 1 if
        // that refresh returns rows.
        final int requestPage = status == 1 ? 1 : page;
        Logger.e(page+"***"+rows+"***"+keyword);
        com.solvero.zgjt.api.Retrofit.getApiService().searchCompanyList(requestPage,rows,keyword)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                        try {
                            // A missing body is routed to onFailure(null), so the indicator
                            // started for this status is still stopped.
                            if (response.body() == null) {
                                onFailure(null);
                                return;
                            }
                            // string() reads the whole body and may throw IOException, which the
                            // catch below sends to onFailure.
                            mCompanyDatas= new Gson().fromJson(response.body().string(), CompanyListModel.class);
                            // A status of "0" is the only value treated as success; any other
                            // value shows the server's message.
                            if (mCompanyDatas.getStatus().equals("0")){
                                if (mCompanyDatas.getData().size()!=0){
                                    loadFailed.setVisibility(View.GONE);
                                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                                    // Statuses 0 and 1 replace the list (addGroup with true) while
                                    // 2 appends (false), and mCompanyList gets the same change so
                                    // click positions stay aligned.
                                    switch (status){
                                        case 0:
                                            closeDialog();
                                            mCompanyList.clear();
                                            mCompanyList.addAll(mCompanyDatas.getData());
                                            mCompanyAdapter.addGroup(mCompanyDatas.getData(),true);
                                            break;
                                        case 1:
                                            page = 1;
                                            mCompanyList.clear();
                                            mCompanyList.addAll(mCompanyDatas.getData());
                                            swipeRefreshLayout.setRefreshing(false);
                                            mCompanyAdapter.addGroup(mCompanyDatas.getData(),true);
                                            break;
                                        case 2:
                                            mCompanyList.addAll(mCompanyDatas.getData());
                                            // loadmoreFinish gets 0 when rows were added, 2 when a
                                            // page came back empty and 1 on an error status or
                                            // failure.
                                            refreshView.loadmoreFinish(0);
                                            mCompanyAdapter.addGroup(mCompanyDatas.getData(),false);
                                            break;
                                    }

                                }else {
                                    // An empty page means no results on first load, nothing new on
                                    // refresh, or the end of the data on load-more. Each case
                                    // stops its own indicator.
                                    switch (status){
                                        case 0:
                                            closeDialog();
                                            swipeRefreshLayout.setVisibility(View.GONE);
                                            loadFailed.setText("未找到相关新闻");
                                            loadFailed.setVisibility(View.VISIBLE);
                                            break;
                                        case 1:
                                            swipeRefreshLayout.setRefreshing(false);
                                            MyToast.showToast(mContext,"刷新成功");
                                            break;
                                        case 2:
                                            refreshView.loadmoreFinish(2);
                                            MyToast.showToast(mContext,"没有更多数据");
                                            break;
                                    }
                                }
                            }else {
                                // On an error status, first load hides the list and shows
                                // loadFailed, and every status toasts the server's msg.
                                switch (status){
                                    case 0:
                                        closeDialog();
                                        swipeRefreshLayout.setVisibility(View.GONE);
                                        loadFailed.setVisibility(View.VISIBLE);
                                        loadFailed.setText("暂无数据");
                                        MyToast.showToast(mContext,mCompanyDatas.getMsg());
                                        break;
                                    case 1:
                                        swipeRefreshLayout.setRefreshing(false);
                                        MyToast.showToast(mContext,mCompanyDatas.getMsg());
                                        break;
                                    case 2:
                                        refreshView.loadmoreFinish(1);
                                        // Undoes the page++ from onLoadMore so the next load-more
                                        // asks for the same page again.
                                        page--;
                                        MyToast.showToast(mContext,mCompanyDatas.getMsg());
                                        break;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Sends read errors through the same path as network failures, so the
                            // screen ends in the same state.
                            onFailure(e);
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        switch (status){
                            case 0:
                                closeDialog();
                                swipeRefreshLayout.setVisibility(View.GONE);
                                loadFailed.setText("暂无数据");
                                loadFailed.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                swipeRefreshLayout.setRefreshing(false);
                                break;
                            case 2:
                                refreshView.loadmoreFinish(1);
                                page--;
                                break;
                        }
                    }
                });
    }

    /**
     * Closes the screen when the finish button is clicked.
     */
    @OnClick({R.id.ib_finish, R.id.select_img,R.id.loadfailed})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.ib_finish:
                finish();
                break;
        }
    }


    // status: 0 首次加载, 1 刷新, 2 加载更多
    private void getNews(final int status) {

        // Refresh forces page 1, while status 0 and 2 use the page already set by the query submit
        // or by onLoadMore.
        final int requestPage = status == 1 ? 1 : page;
        Logger.e(keyword+"***"+page+"***"+rows);
        com.solvero.zgjt.api.Retrofit.getApiService().searchArticle(keyword,requestPage,rows)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                        try {
                            // A null body goes to onFailure(null) so the dialog, spinner or
                            // load-more footer for this status is still cleared.
                            if (response.body() == null) {
                                onFailure(null);
                                return;
                            }
                             mDatas= new Gson().fromJson(response.body().string(), SearchNewsListModel.class);
                            if (mDatas.getStatus().equals("0")){
                                // Any non-empty page brings the list back into view and hides
                                // loadFailed, which an earlier empty or failed first load may have
                                // shown.
                                if (mDatas.getData().size()!=0){
                                    loadFailed.setVisibility(View.GONE);
                                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                                    switch (status){
                                        case 0:
                                            closeDialog();
                                            mList.clear();
                                            mList.addAll(mDatas.getData());
                                            mAdapter.addGroup(mDatas.getData(),true);
                                            break;
                                        case 1:
                                            // page returns to 1 only when a refresh brings back
                                            // rows; an empty or failed refresh leaves it
                                            // unchanged.
                                            page = 1;
                                            mList.clear();
                                            mList.addAll(mDatas.getData());
                                            swipeRefreshLayout.setRefreshing(false);
                                            mAdapter.addGroup(mDatas.getData(),true);
                                            break;
                                        case 2:
                                            // Load-more appends to mList before the adapter
                                            // appends the same rows, keeping click positions in
                                            // step.
                                            mList.addAll(mDatas.getData());
                                            refreshView.loadmoreFinish(0);
                                            mAdapter.addGroup(mDatas.getData(),false);
                                            break;
                                    }

                                }else {
                                    switch (status){
                                        case 0:
                                            closeDialog();
                                            swipeRefreshLayout.setVisibility(View.GONE);
                                            loadFailed.setText("未找到相关新闻");
                                            loadFailed.setVisibility(View.VISIBLE);
                                            break;
                                        case 1:
                                            swipeRefreshLayout.setRefreshing(false);
                                            MyToast.showToast(mContext,"刷新成功");
                                            break;
                                        case 2:
                                            refreshView.loadmoreFinish(2);
                                            MyToast.showToast(mContext,"没有更多数据");
                                            break;
                                    }
                                }
                            }else {
                                switch (status){
                                    case 0:
                                        closeDialog();
                                        swipeRefreshLayout.setVisibility(View.GONE);
                                        loadFailed.setText("暂无数据");
                                        loadFailed.setVisibility(View.VISIBLE);
                                        MyToast.showToast(mContext,mDatas.getMsg());
                                        break;
                                    case 1:
                                        swipeRefreshLayout.setRefreshing(false);
                                        MyToast.showToast(mContext,mDatas.getMsg());
                                        break;
                                    case 2:
                                        refreshView.loadmoreFinish(1);
                                        // Steps page back after an error status so a later
                                        // load-more retries the same page.
                                        page--;
                                        MyToast.showToast(mContext,mDatas.getMsg());
                                        break;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            onFailure(e);
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Mirrors the error-status branches without the toast: first load shows
                        // loadFailed, refresh stops the spinner, and load-more reports code 1 and
                        // undoes page++.
                        switch (status){
                            case 0:
                                closeDialog();
                                swipeRefreshLayout.setVisibility(View.GONE);
                                loadFailed.setText("暂无数据");
                                loadFailed.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                swipeRefreshLayout.setRefreshing(false);
                                break;
                            case 2:
                                refreshView.loadmoreFinish(1);
                                page--;
                                break;
                        }
                    }
                });
    }
}
