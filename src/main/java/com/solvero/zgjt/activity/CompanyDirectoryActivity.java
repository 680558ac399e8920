/*
 * Shows a paged list of companies from the getCompanyNew endpoint, with a side drawer that holds a
 * filter fragment setting location_id, hy_id, mode and type. Every load goes through getData, and
 * its mode argument picks the path: 0 for the first or a filtered load with a progress dialog, 1
 * for pull-down refresh, 2 for load-more. All three paths share page, the filter fields,
 * mCompanyList and the adapter. mCompanyList is kept in step with the adapter so that an item
 * click can read the tapped row's username. A scroll listener keeps pull-down refresh enabled only
 * while the list sits at its top.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.CompanyDirectoryAdapter;
import com.solvero.zgjt.fragment.FilterFragment;
import com.solvero.zgjt.model.CompanyListModel;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.widget.MySwipeRefreshLayout;
import com.solvero.zgjt.widget.PullToRefreshNoDownLayout;
import com.solvero.zgjt.widget.PullableListView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Response;
import retrofit.Retrofit;

/**
 * 描述：企业名录
 */

public class CompanyDirectoryActivity extends BaseActivity {

    @Bind(R.id.company_directory_listview)
    PullableListView companyDirectoryListview;


    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.drawer_content)
    FrameLayout mDrawerContent;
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
    /**
     * mContext is this activity, kept for intents, network checks and toasts inside the anonymous
     * listeners.
     */
    private Context mContext;
    private CompanyDirectoryAdapter mAdapter;
    /**
     * page is 1-based and is sent with every request except a refresh; rows is the page size sent
     * every time.
     */
    private int page=1;
    private int rows=10;
    /**
     * These are the filter values from the drawer. Until the filter is first confirmed, they are
     * passed to the API as null.
     */
    private Integer location_id,hy_id;
    private String mode,type;

    //企业名录

    private List<CompanyListModel.DataBean> mCompanyList;

    //新接口



    private CompanyListModel mNewCompanyDatas;



    /**
     * Order matters here. The content view and binding come first because every listener touches
     * bound views, and mCompanyList exists before any callback can read it. The fragment setup and
     * the first getData(0) come last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_company_directory);
        ButterKnife.bind(this);
        mContext=this;
        mCompanyList=new ArrayList<>();
        //解决滑动冲突
        companyDirectoryListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Maps each adapter position that has been the first visible row to its last seen
            // height and top offset. A position that was never first visible has no entry.
            private SparseArray recordSp = new SparseArray(0);
            private int mCurrentfirstVisibleItem = 0;
            private int high=0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mCurrentfirstVisibleItem = firstVisibleItem;
                // getChildAt(0) is the first visible row. When the list has no children it is
                // null, and high keeps its previous value.
                View firstView = view.getChildAt(0);
                if (firstView != null) {
                    ItemRecod itemRecord = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (itemRecord == null) {
                        itemRecord = new ItemRecod();
                    }
                    itemRecord.height = firstView.getHeight();
                    itemRecord.top = firstView.getTop();
                    recordSp.append(firstVisibleItem, itemRecord);
                     high = getScrollY();
                }
                // Refresh is allowed only at the very top, so a downward swipe inside a scrolled
                // list scrolls the list instead of starting the swipe layout.
                if (high <= 0) {
                    swipeRefreshLayout.setEnableRefresh(true);
                } else {
                    swipeRefreshLayout.setEnableRefresh(false);
                }

            }
            // Estimates the scroll offset as the recorded heights of the rows above the first
            // visible one, minus that row's top. For example, with rows 0 and 1 recorded at 100 px
            // each and row 2 first visible with top -30, the result is 200 + 30 = 230. At the top
            // (row 0, top 0) it is 0. Rows with no record add nothing to the sum.
            private int getScrollY() {
                int height = 0;
                for (int i = 0; i<mCurrentfirstVisibleItem; i++) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
                    if (itemRecod != null) {
                        height += itemRecod.height;
                    }
                }
                ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
                if (itemRecod == null) {
                    itemRecod = new ItemRecod();
                }
                return height - itemRecod.top;
            }

            class ItemRecod {
                  int height = 0;
                  int top = 0;
            }



        });

        //设置下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks for the first page (mode 1) so the response replaces the list instead of
                // extending it; page goes back to 1 only when that succeeds.
                getData(1);
            }
        });



        // Only load-more is handled here; pull-down refresh comes from swipeRefreshLayout instead.
        refreshView.setOnRefreshListener(new PullToRefreshNoDownLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshNoDownLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshNoDownLayout pullToRefreshLayout) {
                // page is raised before the request. Every empty or failing load-more path in
                // getData lowers it again, so the next attempt asks for the same page.
                page++;
                getData(2);
            }
        });

        mAdapter =new CompanyDirectoryAdapter(this);
        companyDirectoryListview.setAdapter(mAdapter);

        // position is used as an index into mCompanyList, so that list must hold the adapter's
        // rows in the same order. Each successful branch of getData updates both together.
        companyDirectoryListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.e(mCompanyList.get(position).getCompany());
                Intent intent=new Intent(mContext,CompanyDetailActivity.class);
                intent.putExtra("username",mCompanyList.get(position).getUsername());
                startActivity(intent);

            }
        });
        // Confirming the filter stores the four values, resets page to 1 and reloads with mode 0.
        // That shows the dialog and replaces the list.
        FilterFragment filterFragment=new FilterFragment();
        filterFragment.setFinishClickListener(new FilterFragment.FinishClickListener() {
            @Override
            public void onClick(Integer areaId, Integer hy_id, String mode, String type) {
                CompanyDirectoryActivity.this.location_id=null;
                CompanyDirectoryActivity.this.hy_id=null;
                CompanyDirectoryActivity.this.mode="";
                CompanyDirectoryActivity.this.type="";
                CompanyDirectoryActivity.this.location_id=areaId;
                CompanyDirectoryActivity.this.hy_id=hy_id;
                CompanyDirectoryActivity.this.mode=mode;
                CompanyDirectoryActivity.this.type=type;
                Logger.e(areaId+"**"+hy_id+"**"+CompanyDirectoryActivity.this.mode+"**"+CompanyDirectoryActivity.this.type);
                page=1;
                getData(0);
            }

        });
        // The filter fragment is placed in the drawer's content frame with an empty argument
        // bundle.
        FragmentManager fragmentManager=getSupportFragmentManager();
        Bundle bundle=new Bundle();
        filterFragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.drawer_content,filterFragment).commit();
        getData(0);
    }

    /**
     * Mode 0 is the initial or filtered load: it shows a dialog, replaces the list and toggles the
     * empty-state text. Mode 1 is pull-down refresh and replaces the list. Mode 2 is load-more and
     * appends to the list. With no network, the dialog is closed and a toast is shown.
     */
    private void getData(final int i) {
        // Only mode 0 opens the dialog, and every mode-0 exit below closes it again.
        if (i==0)
        {
            showDialog("");
        }
        if (Util.CheckNetwork(mContext))
        {
            // A refresh always requests page 1, whatever page holds. For example, after two
            // load-mores page is 3: the refresh asks for page 1 and sets page back to 1 only on
            // success, so a failed refresh leaves page at 3.
            final int requestPage = i==1 ? 1 : page;
            Logger.e(page+"***"+rows+"***"+location_id+"***"+hy_id+"***"+mode+"***"+type);
            // The call is asynchronous. onResponse or onFailure runs after this method has
            // returned, and both read the mode from the final parameter i.
            com.solvero.zgjt.api.Retrofit.getApiService().getCompanyNew(requestPage,rows,"",null,location_id,hy_id,mode,type).enqueue(new retrofit.Callback<ResponseBody>() {
                @Override
                public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                    try {
                        // A null body is turned into an IOException so it gets the same onFailure
                        // handling as a read error.
                        if (response.body() == null) {
                            throw new IOException("empty body");
                        }
                        mNewCompanyDatas = new Gson().fromJson(response.body().string(), CompanyListModel.class);
                        // Status "0" marks success. Any other status, including null, goes to the
                        // last branch.
                        if ("0".equals(mNewCompanyDatas.getStatus())) {
                            // A successful status with null or empty data is treated as no results
                            // rather than as an error.
                            if (mNewCompanyDatas.getData()!=null&&mNewCompanyDatas.getData().size()!=0)
                            {
                                Logger.e(""+mNewCompanyDatas.getData().size());
                                if (i == 0) {
                                    closeDialog();
                                        loadfailed.setVisibility(View.GONE);
                                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                                    // mCompanyList is cleared and refilled in step with the
                                    // adapter call, keeping item-click positions aligned after a
                                    // replace.
                                    mCompanyList.clear();
                                    mCompanyList.addAll(mNewCompanyDatas.getData());
                                    mAdapter.addGroup(mNewCompanyDatas.getData(), true);
                                } else if (i == 1) {
                                    page=1;
                                    mCompanyList.clear();
                                    mCompanyList.addAll(mNewCompanyDatas.getData());
                                    swipeRefreshLayout.setRefreshing(false);
                                    mAdapter.addGroup(mNewCompanyDatas.getData(), true);
                                } else if (i == 2) {
                                    // Load-more appends to mCompanyList without clearing it.
                                    // loadmoreFinish gets 0 on this path, 2 on the empty and
                                    // error-status paths, and 1 on request failure or no network.
                                    mCompanyList.addAll(mNewCompanyDatas.getData());
                                    refreshView.loadmoreFinish(0);
                                    mAdapter.addGroup(mNewCompanyDatas.getData(), false);
                                }
                            }
                            else {
                                if (i == 0) {
                                    closeDialog();
                                    // With no results on a first or filtered load, the list area
                                    // is hidden and loadfailed shows the empty-state text instead.
                                    loadfailed.setVisibility(View.VISIBLE);
                                    loadfailed.setText("没有相关数据");
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    MyToast.showToast(mContext, mNewCompanyDatas.getMsg());
                                } else if (i == 1) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    MyToast.showToast(mContext, mNewCompanyDatas.getMsg());
                                } else if (i == 2) {
                                    // This undoes the increment from onLoadMore, because the
                                    // requested page returned nothing.
                                    page--;
                                    refreshView.loadmoreFinish(2);
                                    MyToast.showToast(mContext, "没有更多数据");
                                }
                            }
                        } else {

                            // loadfailed is shown here with whatever text it already holds; only
                            // the empty-data branch sets its text.
                            if (i == 0) {
                                closeDialog();
                                loadfailed.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setVisibility(View.GONE);
                                MyToast.showToast(mContext, mNewCompanyDatas.getMsg());
                            } else if (i == 1) {
                                swipeRefreshLayout.setRefreshing(false);
                                MyToast.showToast(mContext, mNewCompanyDatas.getMsg());

                            } else if (i == 2) {
                                page--;
                                refreshView.loadmoreFinish(2);
                                MyToast.showToast(mContext, "没有更多数据");
                            }

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // onFailure is called directly so that a read error gets the same dialog
                        // and state cleanup as a failed request.
                        onFailure(e);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // closeDialog runs for every mode here, not only mode 0, and no toast is shown
                    // on this path.
                    closeDialog();
                    if (i==1)
                    {
                    swipeRefreshLayout.setRefreshing(false);
                }
                else if (i==2)
                {
                    page--;
                    refreshView.loadmoreFinish(1);
                }
                }
            });

        }
        else
        {
            // With no network, the dialog opened for mode 0 closes at once. Modes 1 and 2 undo
            // their refresh or load-more state just as a failed request does, and then a toast
            // reports the missing network.
            closeDialog();
            if (i==1)
            {
                swipeRefreshLayout.setRefreshing(false);
            }
            else if (i==2)
            {
                page--;
                refreshView.loadmoreFinish(1);
            }
            MyToast.showToast(mContext,"暂无网络");
        }
    }

    /**
     * Back first closes an open filter drawer and finishes the activity only when the drawer is
     * already closed. For the back key, super is never called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDrawerLayout.isDrawerOpen(mDrawerContent)) {
                mDrawerLayout.closeDrawer(mDrawerContent);
            } else {
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * One handler serves the three views wired in the binder and tells them apart by view id.
     */
    @OnClick({R.id.tv_finish, R.id.search_rl, R.id.refresh_img})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.search_rl:
                //打开搜索页面
                Intent intent = new Intent(mContext, SearchActivity.class);
                Bundle bundle = new Bundle();
                // The search screen receives type 1 in its extras bundle.
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.refresh_img:

                // Opens the filter drawer. Confirming the filter there calls the listener set in
                // onCreate, which reloads the list.
                mDrawerLayout.openDrawer(mDrawerContent);

                break;
        }
    }

}
