/*
 * Shows one tab of a lazily created home screen, chosen by the "position" argument. Tab 0 puts a
 * banner and a recommend grid in a list header above a news list. That list is first filled from
 * the "content" argument, then refreshed or paged through getInfoTest by GetHomeTabList, and
 * setDateStart renders each result. Every other tab loads its category's articles through
 * getArticle in setDateCommon into one of two adapters. Both paths share the page counter and a
 * status code: 0 for the first fill, 1 for a pull-down refresh and 2 for load-more, which decides
 * whether rows are appended or replaced and which spinner or footer is ended.
 */
package com.solvero.zgjt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.SafeMovieActivity;
import com.solvero.zgjt.adapter.ArticleAdapter;
import com.solvero.zgjt.adapter.CharacterAdapter;
import com.solvero.zgjt.adapter.HomeArticleAdapter;
import com.solvero.zgjt.adapter.MovieGdAdapter;
import com.solvero.zgjt.adapter.RecommendAdapter;
import com.solvero.zgjt.model.ArticleModel;
import com.solvero.zgjt.model.InfoModel;
import com.solvero.zgjt.model.MovieModel;
import com.solvero.zgjt.util.JumpHelper;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.view.MyGridView;
import com.solvero.zgjt.view.MyListView;
import com.solvero.zgjt.widget.BannerView;
import com.solvero.zgjt.widget.MySwipeRefreshLayout;
import com.solvero.zgjt.widget.PullToRefreshNoDownLayout;
import com.solvero.zgjt.widget.PullableGridView;
import com.solvero.zgjt.widget.PullableListView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.shizhefei.fragment.LazyFragment;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Only the views of the branch taken in onCreateViewLazy are assigned, so the home-only fields
 * stay null on category tabs and the category-only fields stay null on the home tab.
 */
public class HomeDetailFragment extends LazyFragment implements View.OnClickListener {

    private boolean iscreat;
    private View mRootView;
    /**
     * Index into the tab list argument; 0 selects the home layout, and any other value selects the
     * article list for that tab's category.
     */
    private int position;
    private MyListView lvNews;
    private BannerView mBannerView;
    private PullableListView mHomeList;
    private ImageView ivRecommend, ivNews, ivMovie;
    private MyGridView gvRecommend, gvMovie;
    private ArrayList<String> titleslist;//轮播图链接标题
    private List<String> imgList;//轮播图图片网址
    /**
     * Mirrors the news rows held by homeAdapter; clicks on the home list read it at the clicked
     * position minus one, so it must get the same additions and clears as the adapter.
     */
    private List<InfoModel.DataBean.PicListBean> mPicList;//首页推荐列表
    private JumpHelper jumpHelper;//跳转帮助类
    private HomeArticleAdapter homeAdapter;
    /**
     * Filled from the "tablist" argument; onCreateViewLazy reads the catname, and setDateCommon
     * the catid, of the entry at position.
     */
    private List<InfoModel.DataBean.CategoryListBean> mHomeTabs;
    private static ArrayList<InfoModel.DataBean.CategoryListBean> tabslist = new ArrayList<>();
    /**
     * Read once from the "content" argument and used only for the first fill with status 0;
     * refreshes and load-more use the freshly parsed model instead.
     */
    private InfoModel mInfo;//首页总的实体类
    private ArticleModel mArticleDatas; //文章数据
    private MovieModel mVideoDatas; //电影数据
    private PullableListView mArticleList;
    private PullableGridView mMoiveGrid;
    private PullToRefreshNoDownLayout refreshView;//上拉加载
    private PullToRefreshNoDownLayout refreshView1;//上拉加载
    private ArticleAdapter articleAdapter;
    /**
     * 1 when the tab shows CharacterAdapter rows, 0 when it shows ArticleAdapter rows;
     * setDateCommon uses it to pick which adapter to fill.
     */
    private int common_type;
    private CharacterAdapter characterAdapter;
    private MovieGdAdapter movieGdAdapter;
    /**
     * Page index starting at 1, shared by refresh (reset to 1 when it succeeds) and load-more
     * (incremented).
     */
    private int page=1;
    /**
     * Page size sent as the rows parameter with every request, next to the page number.
     */
    private int rows=10;
    /**
     * Mirrors the rows handed to the category adapter; that list has no header, so item clicks
     * index it directly and it must stay in step with the adapter.
     */
    private List<ArticleModel.DataBean> mDatas;
    /**
     * Pull-down refresh of the category list; swipeRefreshLayout1 is the one for the home list.
     */
    private MySwipeRefreshLayout swipeRefreshLayout;
    private MySwipeRefreshLayout swipeRefreshLayout1;
    private int catId;
    /**
     * False for the first home fill and set true when a swipe refresh starts; its current value
     * goes to every RecommendAdapter built in setDateStart.
     */
    private boolean isloading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iscreat=true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        //获取传递过来的数据
        Bundle bundle = getArguments();
        // A missing "position" falls back to 0 and so to the home layout.
        position = bundle.getInt("position", 0);
        // The category branch calls mHomeTabs.get(position), so this list needs an entry at every
        // position other than 0.
        mHomeTabs = (List<InfoModel.DataBean.CategoryListBean>) bundle.getSerializable("tablist");
        jumpHelper=new  JumpHelper(getActivity());
        // These lists are created before either branch runs, because the first fill appends to
        // them and the click listeners read them.
        titleslist = new ArrayList<>();
        imgList = new ArrayList<>();
        mPicList=new ArrayList<>();
        mDatas=new ArrayList<>();
        if (position == 0) {
            setContentView(R.layout.fragment_home_common);
            mHomeList = (PullableListView) findViewById(R.id.article_listview);
            refreshView1 = (PullToRefreshNoDownLayout) findViewById(R.id.refresh_view);
            //下拉刷新
            swipeRefreshLayout1 = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
            // Inflated without a parent; it holds the banner and the recommend grid that
            // setDateStart fills.
            View header_view = View.inflate(getActivity(),R.layout.fragment_home_list_header, null);
            mBannerView=  (BannerView) header_view.findViewById(R.id.fragment_home_banner);
            ivRecommend = (ImageView) header_view.findViewById(R.id.iv_recommend);
            gvRecommend = (MyGridView) header_view.findViewById(R.id.gv_recommend);
            // With the header added, list positions are shifted by one, so click handlers on this
            // list subtract 1; the header itself is no item, so a tap on it is not a row's.
            mHomeList.addHeaderView(header_view, null, false);

            // Must be present, since the first fill below calls getData on it.
            mInfo = (InfoModel) bundle.getSerializable("content");
            // Allows the swipe refresh only while the list sits at its very top, so a downward
            // drag in the middle of the list scrolls it rather than starting a refresh.
            mHomeList.setOnScrollListener(new AbsListView.OnScrollListener() {
                // Height and top of each adapter position seen as the first visible child, with
                // the header at position 0.
                private SparseArray recordSp = new SparseArray(0);
                private int mCurrentfirstVisibleItem = 0;
                private int high = 0;
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    mCurrentfirstVisibleItem = firstVisibleItem;
                    View firstView = view.getChildAt(0);
                    if (null != firstView) {
                        ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);
                        if (null == itemRecod) {
                            itemRecod = new ItemRecod();
                        }
                        // The record is re-measured on every scroll event, and append stores it
                        // under the position, replacing an older entry.
                        itemRecod.height = firstView.getHeight();
                        itemRecod.top = firstView.getTop();
                        recordSp.append(firstVisibleItem, itemRecod);
                        high = getScrollY();
                    }

                    // When the list has no child, high keeps its last value, so the refresh stays
                    // enabled or disabled as before.
                    if (high <= 0) {
                        swipeRefreshLayout1.setEnableRefresh(true);
                    } else {
                        swipeRefreshLayout1.setEnableRefresh(false);
                    }
                }

                class ItemRecod {
                    int height = 0;
                    int top = 0;
                }

                // Estimates the scroll offset as the summed heights of all positions above the
                // first visible one, minus that one's top, which is zero or negative. Example:
                // heights 300 and 120 are recorded for positions 0 and 1, and position 2 is first
                // with top -40, so the result is 420 + 40 = 460 and refresh is disabled. At the
                // top the result is 0 - 0 = 0. Positions never recorded, for example ones skipped
                // by a fast fling, add nothing.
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

            });
            swipeRefreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Set before the request, so the RecommendAdapter built when the refresh
                    // succeeds receives true.
                    isloading=true;
                    // A refresh asks for page 1 and restarts paging only when it succeeds. Status
                    // 1 tells the handlers to replace the rows rather than append them.
                    GetHomeTabList(1);
                }
            });
            refreshView1.setOnRefreshListener(new PullToRefreshNoDownLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshNoDownLayout pullToRefreshLayout) {

                }

                @Override
                public void onLoadMore(PullToRefreshNoDownLayout pullToRefreshLayout) {
                    // The page is raised before the request, and GetHomeTabList lowers it again on
                    // a read error, a failure or no network. Example: 1 becomes 2, and a failed
                    // load returns it to 1.
                    page++;
                    GetHomeTabList(2);
                }
            });
            isloading=false;
            // Must exist before setDateStart, which adds the first news rows to it.
            homeAdapter=new HomeArticleAdapter(getActivity());
            mHomeList.setAdapter(homeAdapter);
            // The first fill uses the data passed in, with no network request; status 0 appends
            // slides, recommends and news rows.
            setDateStart(mInfo.getData(),0);
        } else {
            // Both branches use the same layout; only the adapters, the header and the request
            // differ.
            setContentView(R.layout.fragment_home_common);
            mArticleList = (PullableListView) findViewById(R.id.article_listview);
            swipeRefreshLayout =  (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
            refreshView = (PullToRefreshNoDownLayout) findViewById(R.id.refresh_view);
            //判断列表是否人物风采或者专题报道
            String catName = mHomeTabs.get(position).getCatname();
            // Tabs with either of these two category names get CharacterAdapter, and all others
            // get ArticleAdapter.
            if (catName.equals("人物风采") || catName.equals("专题报道")) {
                common_type = 1;
                characterAdapter=new CharacterAdapter(getActivity());
                mArticleList.setAdapter(characterAdapter);
            }else{
                common_type = 0;
                articleAdapter=new ArticleAdapter(getActivity());
                mArticleList.setAdapter(articleAdapter);
            }
            // The same top-of-list check as on the home tab, here gating swipeRefreshLayout; this
            // list has no header, so position 0 is the first article.
            mArticleList.setOnScrollListener(new AbsListView.OnScrollListener() {
                private SparseArray recordSp = new SparseArray(0);
                private int mCurrentfirstVisibleItem = 0;
                private int high = 0;
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    mCurrentfirstVisibleItem = firstVisibleItem;
                    View firstView = view.getChildAt(0);
                    if (null != firstView) {
                        ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);
                        if (null == itemRecod) {
                            itemRecod = new ItemRecod();
                        }
                        itemRecod.height = firstView.getHeight();
                        itemRecod.top = firstView.getTop();
                        recordSp.append(firstVisibleItem, itemRecod);
                        high = getScrollY();
                    }

                    if (high <= 0) {
                        swipeRefreshLayout.setEnableRefresh(true);
                    } else {
                        swipeRefreshLayout.setEnableRefresh(false);
                    }
                }

                class ItemRecod {
                    int height = 0;
                    int top = 0;
                }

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
            });
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Status 1 asks for page 1; setDateCommon resets the page and replaces the
                    // rows only when the server status is "0".
                    setDateCommon(1);
                }
            });
            refreshView.setOnRefreshListener(new PullToRefreshNoDownLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshNoDownLayout pullToRefreshLayout) {
                }

                @Override
                public void onLoadMore(PullToRefreshNoDownLayout pullToRefreshLayout) {
                    // setDateCommon lowers the page again only on failure or a server status other
                    // than "0"; an empty page keeps the raised number and ends the footer with
                    // code 2.
                    page++;
                    setDateCommon(2);
                }
            });

            // Paging restarts at 1 before the first category fill.
            page=1;
            setDateCommon(0);
        }
    }

    /**
     * 首页信息
     */
    private void GetHomeTabList(final int status) {
        // Status 1 is a pull-down refresh and ends the swipe spinner. Any other status is a
        // load-more and ends the footer through loadmoreFinish. When offline, no request is
        // sent: a toast is shown, the spinner or footer is ended and a load-more's page step is undone.
        if (Util.CheckNetwork(getActivity())) {
            // A refresh always asks for page 1 but leaves page alone until it succeeds. Example:
            // with page at 3, a refresh asks for 1 and, on success, sets page to 1, so the next
            // load-more asks for 2; a failed refresh keeps 3.
            final int requestPage = status == 1 ? 1 : page;
            Logger.e(page+"***"+rows);
            com.solvero.zgjt.api.Retrofit.getApiService().getInfoTest(requestPage,rows).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                    try {
                        // A missing body is thrown as IOException, so it takes the same path as a
                        // read error in the catch below.
                        if (response.body() == null) {
                            throw new IOException(response.message());
                        }
                        String string = response.body().string();
                        InfoModel infoModel = new Gson().fromJson(string,InfoModel.class);
                        if(infoModel.getData()!=null){
                            // Only a non-empty news list counts as new data; it goes to
                            // setDateStart with the same status, after the spinner is stopped or
                            // the footer is ended with code 0.
                            if(infoModel.getData().getPicList()!=null&&infoModel.getData().getPicList().size()!=0) {
                                if (status == 1) {
                                    page = 1;
                                    swipeRefreshLayout1.setRefreshing(false);
                                }else{
                                    refreshView1.loadmoreFinish(0);
                                }
                                setDateStart(infoModel.getData(),status);
                            }else{
                                // An empty news list keeps the old rows; on refresh a toast is
                                // shown, and on load-more the footer ends with code 2 while the
                                // raised page number stays.
                                if (status == 1) {
                                    swipeRefreshLayout1.setRefreshing(false);
                                    MyToast.showToast(getActivity(),"暂无最新数据");
                                }else{
                                    refreshView1.loadmoreFinish(2);
                                }
                            }
                        }else{
                            // A model without data ends the spinner, or ends the footer with code
                            // 2, and then shows the server's message.
                            if (status == 1) {
                                swipeRefreshLayout1.setRefreshing(false);
                            }else{
                                refreshView1.loadmoreFinish(2);
                            }
                            MyToast.showToast(getActivity(),infoModel.getMsg());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A read error ends the spinner, or undoes the page step and ends the
                        // footer with code 1.
                        if (status == 1) {
                            swipeRefreshLayout1.setRefreshing(false);
                        }else{
                            page--;
                            refreshView1.loadmoreFinish(1);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // Transport failures get the same handling as read errors, plus a toast with
                    // the throwable's message.
                    if (status == 1) {
                        swipeRefreshLayout1.setRefreshing(false);
                    }else{
                        page--;
                        refreshView1.loadmoreFinish(1);
                    }
                    MyToast.showToast(getActivity(),t.getMessage());
                }
            });

        } else {
            if (status == 1) {
                swipeRefreshLayout1.setRefreshing(false);
            }else{
                page--;
                refreshView1.loadmoreFinish(1);
            }
            MyToast.showToast(getActivity(),"暂无网络，请稍后再试");
        }

    }

    /**
     * 分类文章列表
     */
    private void setDateCommon(final int status) {
        // The category id is read from the tab at position on every call.
        int catid = mHomeTabs.get(position).getCatid();
        // Same page rule as GetHomeTabList: a refresh asks for page 1, and other statuses ask for
        // the current page.
        final int requestPage = status == 1 ? 1 : page;
        Logger.e(catid+"***"+page+"***"+rows);
        com.solvero.zgjt.api.Retrofit.getApiService().getArticle(catid,requestPage,rows).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                try {
                    // A missing body goes to onFailure(null): the spinner is ended for status 1,
                    // the page step is undone with footer code 1 for status 2, and nothing happens
                    // for status 0.
                    if (response.body() == null) {
                        onFailure(null);
                        return;
                    }
                    // The first fill appends to mDatas and passes false to addGroup; a server
                    // status other than "0" leaves the list empty without a message.
                    if(status==0){
                        mArticleDatas =new Gson().fromJson(response.body().string(), ArticleModel.class);
                        if(mArticleDatas.getStatus().equals("0")){
                            mDatas.addAll(mArticleDatas.getData());
                            if(common_type==0){
                                articleAdapter.addGroup(mArticleDatas.getData(),false);
                            }else{
                                characterAdapter.addGroup(mArticleDatas.getData(),false);
                            }
                            // The listener is replaced on every response. After this branch,
                            // clicks index mDatas, the rows the adapter holds.
                            mArticleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    jumpHelper.jumpUrl(mDatas.get(position).getLinkurl(),mDatas.get(position).getTitle(),false,null);
                                }
                            });
                        }
                    }else if(status==1){
                        // The spinner is stopped before parsing, so it ends even when the server
                        // status is not "0"; the rows and page are replaced only on "0".
                        swipeRefreshLayout.setRefreshing(false);
                        mArticleDatas =new Gson().fromJson(response.body().string(), ArticleModel.class);
                        if(mArticleDatas.getStatus().equals("0")){
                            page = 1;
                            // Clearing mDatas here matches the true passed to addGroup below,
                            // keeping click positions in step with the shown rows.
                            mDatas.clear();
                            mDatas.addAll(mArticleDatas.getData());
                            if(common_type==0){
                                articleAdapter.addGroup(mArticleDatas.getData(),true);
                            }else{
                                characterAdapter.addGroup(mArticleDatas.getData(),true);
                            }
                            mArticleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    jumpHelper.jumpUrl(mDatas.get(position).getLinkurl(),mDatas.get(position).getTitle(),false,null);
                                }
                            });
                        }
                    }else{
                        mArticleDatas =new Gson().fromJson(response.body().string(), ArticleModel.class);
                        if(mArticleDatas.getStatus().equals("0")){
                            // A non-empty page ends the footer with code 0 and appends to mDatas.
                            // An empty or missing page ends it with code 2 and keeps the raised
                            // page number. addGroup is called in both cases.
                            if (mArticleDatas.getData() != null && mArticleDatas.getData().size() != 0) {
                                refreshView.loadmoreFinish(0);
                                mDatas.addAll(mArticleDatas.getData());
                            } else {
                                refreshView.loadmoreFinish(2);
                            }
                            if(common_type==0){
                                articleAdapter.addGroup(mArticleDatas.getData(),false);
                            }else{
                                characterAdapter.addGroup(mArticleDatas.getData(),false);
                            }
                            mArticleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    jumpHelper.jumpUrl(mDatas.get(position).getLinkurl(),mDatas.get(position).getTitle(),false,null);
                                }
                            });
                        }else{
                            // A status other than "0" ends the footer with code 1, undoes the
                            // page step and shows a toast.
                            page--;
                            refreshView.loadmoreFinish(1);
                            MyToast.showToast(getActivity(), "暂无数据");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Read errors take the same path as transport failures.
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Status 0 has no spinner or footer to end, so only statuses 1 and 2 are handled
                // here, and no toast is shown.
                if (status == 1) {
                    swipeRefreshLayout.setRefreshing(false);
                } else if (status == 2) {
                    page--;
                    refreshView.loadmoreFinish(1);
                }
            }
        });
    }

    /**
     * 视频列表
     */
    private void setDateEnd(final int status) {
        // Requests the current page whatever the status. Status 1 stops swipeRefreshLayout and
        // passes true to addGroup, while the other statuses pass false. Any status other than 0 or
        // 1 ends the footer through refreshFinish(0), even when the server status is not "0". Read
        // errors are only printed, and failures are ignored.
        com.solvero.zgjt.api.Retrofit.getApiService().getVideo(page,rows).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                try {
                    if(status==0){
                        mVideoDatas =new Gson().fromJson(response.body().string(), MovieModel.class);
                        if(mVideoDatas.getStatus().equals("0")){
                            movieGdAdapter.addGroup(mVideoDatas.getData(),false);
                            mMoiveGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent=new Intent(getActivity(), SafeMovieActivity.class);
                                    intent.putExtra("title",mVideoDatas.getData().get(position).getTitle());
                                    intent.putExtra("desc",mVideoDatas.getData().get(position).getIntroduce());
                                    intent.putExtra("video",mVideoDatas.getData().get(position).getVideo());
                                    startActivity(intent);
                                }
                            });
                        }
                    }else if(status==1){
                        swipeRefreshLayout.setRefreshing(false);
                        mVideoDatas =new Gson().fromJson(response.body().string(), MovieModel.class);
                        if(mVideoDatas.getStatus().equals("0")){
                            movieGdAdapter.addGroup(mVideoDatas.getData(),true);
                            mMoiveGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent=new Intent(getActivity(), SafeMovieActivity.class);
                                    intent.putExtra("title",mVideoDatas.getData().get(position).getTitle());
                                    intent.putExtra("desc",mVideoDatas.getData().get(position).getIntroduce());
                                    intent.putExtra("video",mVideoDatas.getData().get(position).getVideo());
                                    startActivity(intent);
                                }
                            });
                        }
                    }else{
                        mVideoDatas =new Gson().fromJson(response.body().string(), MovieModel.class);
                        if(mVideoDatas.getStatus().equals("0")){
                            refreshView.refreshFinish(0);
                            movieGdAdapter.addGroup(mVideoDatas.getData(),false);
                            mMoiveGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent=new Intent(getActivity(), SafeMovieActivity.class);
                                    intent.putExtra("title",mVideoDatas.getData().get(position).getTitle());
                                    intent.putExtra("desc",mVideoDatas.getData().get(position).getIntroduce());
                                    intent.putExtra("video",mVideoDatas.getData().get(position).getVideo());
                                    startActivity(intent);
                                }
                            });
                        }else{
                            refreshView.refreshFinish(0);
                            MyToast.showToast(getActivity(), "暂无数据");
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * 首页数据
     */
    private void setDateStart(final InfoModel.DataBean datebean,int status) {
                //设置banner样式
                mBannerView.setBannerStyle(5);
                // Status 0 appends slides to the banner lists and status 1 clears them first;
                // status 2 leaves the banner unchanged, since load-more only adds news rows.
                if(status==0){
                    for (int i = 0; i < datebean.getSlideList().size(); i++) {
                        titleslist.add(datebean.getSlideList().get(i).getTitle());
                        imgList.add(datebean.getSlideList().get(i).getThumb());
                    }
                    mBannerView.setBannerTitleList(titleslist);
                    mBannerView.setImages(imgList);
                }else if(status==1){
                    titleslist.clear();
                    imgList.clear();
                    for (int i = 0; i < datebean.getSlideList().size(); i++) {
                        titleslist.add(datebean.getSlideList().get(i).getTitle());
                        imgList.add(datebean.getSlideList().get(i).getThumb());
                    }
                    mBannerView.setBannerTitleList(titleslist);
                    mBannerView.setImages(imgList);
                }
                //设置自动轮播
                mBannerView.isAutoPlay(true);
                //设置点击监听
                if (status == 0 || status == 1) {
                    mBannerView.setOnBannerClickListener(new BannerView.OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(View view, int position) {
                            Logger.e(datebean.getSlideList().get(position-1).getLinkurl());//轮播位置从1开始，需减一
                            new JumpHelper(getActivity()).jumpUrl(datebean.getSlideList().get(position - 1).getLinkurl(), datebean.getSlideList().get(position - 1).getTitle(), false, null);
                        }
                    });
                }
        //设置推荐列表
        RecommendAdapter recommendAdapter = new RecommendAdapter(getActivity(),isloading);
        if(status==1){
            recommendAdapter.addGroup(datebean.getRecommendList(),true);
        }else if(status==0){
            recommendAdapter.addGroup(datebean.getRecommendList(), false);
        }else {
            recommendAdapter.addGroup(datebean.getRecommendList(), true);
        }
        gvRecommend.setAdapter(recommendAdapter);
        // The grid has no header, so its positions index datebean's recommend list directly.
        gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override//设置点击监听
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.e(datebean.getRecommendList().get(position).getLinkurl());
                jumpHelper.jumpUrl(datebean.getRecommendList().get(position).getLinkurl(), datebean.getRecommendList().get(position).getTitle(), false, null);
            }
        });

        //设置资讯列表
        if(status==0){
            // With status 0, datebean is mInfo.getData(), so reading mInfo here gives the same
            // news list.
            mPicList.addAll(mInfo.getData().getPicList());
            homeAdapter.addGroup(mInfo.getData().getPicList(),false);
        }else if(status==1){
            // A refresh clears mPicList and passes true so the adapter replaces its rows, while
            // load-more appends to both. Example: 10 rows plus a load-more of 10 gives 20, and a
            // refresh that returns 10 rows brings it back to 10.
            mPicList.clear();
            mPicList.addAll(datebean.getPicList());
            homeAdapter.addGroup(datebean.getPicList(),true);
        }else{
            mPicList.addAll(datebean.getPicList());
            homeAdapter.addGroup(datebean.getPicList(),false);
        }

        //设置资讯列表点击监听，位置减一以跳过列表头
        mHomeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.e(position+"***"+mPicList.get(position-1).getLinkurl());
                jumpHelper.jumpUrl(mPicList.get(position-1).getLinkurl(), mPicList.get(position-1).getTitle(), false, null);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (Util.isFastClick()) {
            switch (v.getId()) {
                default:
                    break;
            }
        }
    }
}
