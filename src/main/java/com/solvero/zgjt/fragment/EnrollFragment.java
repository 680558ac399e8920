/*
 * Shows one tab of a paged school listing fetched through a Retrofit service, sorted by a code
 * chosen from the fragment's "tabposition" argument. On lazy creation it wires up the list,
 * swipe-refresh and load-more views, and resolves the area id. For the first tab it looks up the
 * saved province and city in area.db, copying that database out of assets first when the "exists"
 * flag is unset. It then loads page 1. LoadData picks one of three API calls depending on whether
 * coordinates and an area id are known, and its callbacks pass the result to setShujvZhuangtai on
 * success or SetZhuangtai on failure, both keyed by the same status (0 first load, 1 refresh, 2
 * load more). The page and position fields carry paging state between these calls, and the shared
 * General.areaid_2 lets resume and location callbacks reload when the area changes.
 */
package com.solvero.zgjt.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.EnrollActivity;
import com.solvero.zgjt.adapter.SimulationTestListAdapter;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.dao.DBOpenHelper;
import com.solvero.zgjt.model.SchoolModel;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.widget.MySwipeRefreshLayout;
import com.solvero.zgjt.widget.PullToRefreshNoDownLayout;
import com.solvero.zgjt.widget.PullableListView;
import com.orhanobut.logger.Logger;
import com.shizhefei.fragment.LazyFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Views, preferences and the database are set up in onCreateViewLazy, so every field below stays
 * null until it has run, and all listeners and callbacks assume it has.
 */
public class EnrollFragment extends LazyFragment {

    private View mRootview;
    private Context mContext;
    private SimulationTestListAdapter TestListAdapter;
    /**
     * Index of the last list row after the latest load; a load-more restores the selection to it
     * after re-attaching the adapter so the user stays where they were.
     */
    private int position;
    private Dialog loadingDialog;//等待框
    private MySwipeRefreshLayout swipeRefreshLayout;
    private PullToRefreshNoDownLayout refreshView;
    private PullableListView listView;
    private SharedPreferences preferences;
    /**
     * Page size, sent as a string with every request.
     */
    private int rows = 10;
    private String city = "";
    private String province = "";
    private DBOpenHelper mHelper;
    private SQLiteDatabase mDatabase;
    /**
     * Area code used to filter the listing; 0 means no area is known, which together with zero
     * coordinates selects the request without an area id.
     */
    private int areaid_2 = 0;
    /**
     * Next page to request: set to 1 before the first load and after a successful refresh, and
     * incremented after each non-empty result, so it is 2 once the first page has arrived.
     */
    private int page;
    /**
     * Sort code sent to the server; it stays 4 when tabposition is outside 0 to 3.
     */
    private int sort_type=4;
    private int tabposition;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        mContext = getActivity();
            // getArguments() must be non-null; a missing "tabposition" key reads as 0 and gives
            // sort type 4.
            tabposition = getArguments().getInt("tabposition");
            switch (tabposition){
                case 0:
                    sort_type=4;
                    break;
                case 1:
                    sort_type=3;
                    break;
                case 2:
                    sort_type=1;
                    break;
                case 3:
                    sort_type=2;
                    break;
            }
        Logger.e(""+sort_type);
        //得到DBOpenHelper对象
        mHelper = new DBOpenHelper(getActivity(), "area.db", null, 2);
        //得到一个可写的SQLiteDatabase对象
        mDatabase = mHelper.getWritableDatabase();
        // The "system" preferences hold the saved province, city, coordinates and the "exists"
        // flag for the copied area database.
        preferences = mContext.getSharedPreferences("system", Context.MODE_PRIVATE);
        setContentView(R.layout.fragment_enroll);
        TestListAdapter = new SimulationTestListAdapter(mContext);
        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshView = (PullToRefreshNoDownLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.list_view);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Height and top of each position seen as the first visible row, keyed by adapter
            // position, so the list's scroll offset can be rebuilt from them.
            private SparseArray recordSp = new SparseArray(0);
            private int mCurrentfirstVisibleItem = 0;
            private int high = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Runs on every scroll and re-measures the current top child, so each position the
                // user has scrolled past keeps its last measured height.
                mCurrentfirstVisibleItem = firstVisibleItem;
                View firstView = view.getChildAt(0);
                if (null != firstView) {
                    ItemRecod itemRecord = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (null == itemRecord) {
                        itemRecord = new ItemRecod();
                    }
                    itemRecord.height = firstView.getHeight();
                    itemRecord.top = firstView.getTop();
                    recordSp.append(firstVisibleItem, itemRecord);
                    high = getScrollY();
                }
                // Pull-to-refresh is enabled only while the list sits at its very top, so a
                // downward drag further down scrolls the list instead of starting a refresh.
                if (high <= 0) {
                    swipeRefreshLayout.setEnableRefresh(true);
                } else {
                    swipeRefreshLayout.setEnableRefresh(false);
                }
            }

            //获取scrollY值
            private int getScrollY() {
                // Sums the recorded heights of all positions above the first visible one and
                // subtracts that row's top, which is zero or negative. Example: two rows of 120 px
                // above and a top of -30 give 240 - (-30) = 270. Unrecorded positions count as
                // zero height.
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

            class ItemRecod {
                int height = 0;
                int top = 0;
            }

        });
        //顶部刷新监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Status 1 requests page 1 again and replaces the rows only if the reply succeeds.
                LoadData(1);
            }
        });
        //加载监听
        refreshView.setOnRefreshListener(new PullToRefreshNoDownLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshNoDownLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshNoDownLayout pullToRefreshLayout) {
                // status 2 marks a load-more request; page already points at the next page.
                LoadData(2);
            }
        });
        // Both values are read only when both keys exist; otherwise they stay empty and no area
        // lookup runs.
        if (preferences.contains("province") && preferences.contains("city")) {
            province = preferences.getString("province", "");
            city = preferences.getString("city", "");
        }
        // Only sort type 4 (the first tab, or an unknown tab) resolves the area from the database;
        // the other tabs take whatever General.areaid_2 already holds.
        if(sort_type==4){
            boolean exists = preferences.getBoolean("exists", false);
            Logger.e(""+exists);
            // A true "exists" flag means area.db was already copied from assets, so the lookup can
            // run directly.
            if (exists) {
        try {
            if (!"".equals(province) && !"".equals(city)) {
                final String[] areaCode = {""};
                // If the query returns several rows, the loop keeps the last citycode. With no
                // rows, areaCode stays empty and the area id is left unchanged.
                Cursor cursorProvince = mDatabase.rawQuery("select distinct citycode from area where province = ? and city = ?", new String[]{province, city});
                while (cursorProvince.moveToNext()) {
                    areaCode[0] = cursorProvince.getString(0);
                }
                cursorProvince.close();
                if (!"".equals(areaCode[0])) {
                    // A citycode that is not an integer throws here and is caught below, which
                    // skips the following assignment and leaves areaid_2 at its earlier value.
                    areaid_2 = Integer.parseInt(areaCode[0].trim());
                    General.areaid_2 = areaid_2;
                }
                Logger.e("" + areaid_2);
            }
            // Runs even when province or city is empty, so the fragment then falls back to the
            // shared General.areaid_2.
            areaid_2 = General.areaid_2;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.getMessage());
        }
    } else {
        // Without the flag, the database file is replaced by the copy bundled in assets, copied in
        // 1024-byte chunks.
        File file = mContext.getDatabasePath("area.db");
        Logger.e(file.getAbsolutePath() + "***" + file.exists());
        //文件是否存在,存在则将之前的删除
        if (file.exists()) {
            try {
                //删除无用老库
                file.delete();
                //将assets文件中的雷数据库导入现数据库
                FileOutputStream fos = null;
                //读取二进制文件open的方法，可返回一个inputStream
                InputStream is = null;
                File outFile = mContext.getDatabasePath("area.db");
                is = mContext.getAssets().open("area.db");
                fos = new FileOutputStream(outFile);
                byte[] buffer = new byte[1024];
                int lenght = 0;
                //循环读取到文件内
                while ((lenght = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, lenght);
                }
                Logger.e("exists");
                // The flag is committed before the area lookup, so a later launch skips the copy
                // even if the lookup below throws.
                preferences.edit().putBoolean("exists", true).commit();
                //关闭资源
                fos.close();
                is.close();
                if (!"".equals(province) && !"".equals(city)) {
                    final String[] areaCode = {""};
                    Cursor cursorProvince = mDatabase.rawQuery("select distinct citycode from area where province = ? and city = ?", new String[]{province, city});
                    while (cursorProvince.moveToNext()) {
                        areaCode[0] = cursorProvince.getString(0);
                    }
                    cursorProvince.close();
                    if (!"".equals(areaCode[0])) {
                        areaid_2 = Integer.parseInt(areaCode[0].trim());
                        General.areaid_2 = areaid_2;
                    }
                    Logger.e("" + areaid_2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // When no database file exists yet, the asset is copied straight to the path
            // getDatabasePath reports.
            try {
                //读取二进制文件open的方法，可返回一个inputStream
                InputStream is = mContext.getAssets().open("area.db");
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int lenght = 0;
                //循环读取到文件内
                while ((lenght = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, lenght);
                }
                Logger.e("exists");
                preferences.edit().putBoolean("exists", true).commit();
                //关闭资源
                fos.close();
                is.close();
                if (!"".equals(province) && !"".equals(city)) {
                    final String[] areaCode = {""};
                    Cursor cursorProvince = mDatabase.rawQuery("select distinct citycode from area where province = ? and city = ?", new String[]{province, city});
                    while (cursorProvince.moveToNext()) {
                        areaCode[0] = cursorProvince.getString(0);
                    }
                    cursorProvince.close();
                    if (!"".equals(areaCode[0])) {
                        areaid_2 = Integer.parseInt(areaCode[0].trim());
                        General.areaid_2 = areaid_2;
                    }
                    Logger.e("" + areaid_2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}else{
    areaid_2 = General.areaid_2;
    Logger.e("" + areaid_2);
        }
        // LoadData(0) resets page to 1 again and appends results without clearing the adapter.
        page = 1;
        LoadData(0);
    }

    @Override
    public void onDestroyView() {
        // Closing the helper also closes mDatabase, so no area lookup may run after the view is
        // destroyed.
        super.onDestroyView();
        if (mHelper != null) {
            mHelper.close();
        }
    }

    //地理位置改变的业务处理
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Picks up an area changed while this fragment was hidden, and reloads the list for it.
        if (areaid_2 != General.areaid_2) {
            areaid_2 = General.areaid_2;
            LoadData(1);
        }
        // The host activity must be an EnrollActivity for the cast below; the listener is
        // registered again on every resume.
        Logger.e("" + areaid_2);
        ((EnrollActivity) getActivity()).registerMyLocationListener(mLocationListener);
    }

    /**
     * When EnrollActivity reports a location, this always refreshes, even if the area id is
     * unchanged, unlike onResumeLazy, which compares first.
     */
    private EnrollActivity.MyLocationListener mLocationListener
            = new EnrollActivity.MyLocationListener() {
        @Override
        public void onLocation() {
            areaid_2 = General.areaid_2;
            Logger.e("" + areaid_2);
            LoadData(1);
        }
    };

    private int high = 0;

    private void LoadData(final int status) {
        // Coordinates are stored as strings. Missing keys default to "0.0", which counts as no
        // known location, and a stored value that is not a number makes parseFloat throw.
        float latitude = Float.parseFloat(preferences.getString("lat", "0.0"));
        float longitude = Float.parseFloat(preferences.getString("lng", "0.0"));
        // The first load and refresh always ask for page 1, whatever page held before; a refresh
        // resets page only when it succeeds.
        if (status == 0) {
            page = 1;
        }
        // Example: a load-more after two successful pages has page 3 and requests 3, while a
        // refresh requests 1 and leaves page at 3 until the reply succeeds.
        final int requestPage = status == 1 ? 1 : page;
        if (Util.CheckNetwork(mContext)) {
            Logger.e("" + sort_type);
            // Every callback below dismisses this dialog before handling the result, on success
            // and failure alike.
            loadingDialog = Util.createLoadingDialog(mContext, "");
            Logger.e(latitude + "***" + longitude + "***" + areaid_2);
            // Endpoint choice: no coordinates and no area id use the call without an area, no
            // coordinates with an area filter by area only, and any known coordinate sends
            // coordinates plus the area id, which may still be 0.
            if (latitude == 0 && longitude == 0 && areaid_2 == 0) {
                com.solvero.zgjt.api.Retrofit.getApiService().school_new_listing_notid(requestPage + "", rows + "", sort_type + "").enqueue(new Callback<SchoolModel>() {
                    @Override
                    public void onResponse(Response<SchoolModel> response, Retrofit retrofit) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Only HTTP 200 with body status 0 counts as success. Another body status
                        // shows the server's msg, and other HTTP codes or transport failures show
                        // a generic retry message.
                        if (response.code() == 200) {
                            if (response.body().getStatus() == 0) {
                                setShujvZhuangtai(status, response);
                            } else {
                                Logger.e(response.body().getMsg());
                                SetZhuangtai(status, response.body().getMsg());
                            }
                        } else {
                            SetZhuangtai(status, "加载失败，请稍后重试 ...");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        SetZhuangtai(status, "加载失败，请稍后重试 ...");
                    }
                });
            } else if (latitude == 0 && longitude == 0) {
                com.solvero.zgjt.api.Retrofit.getApiService().school_new_listing(requestPage + "", rows + "", sort_type + "", areaid_2).enqueue(new Callback<SchoolModel>() {
                    @Override
                    public void onResponse(Response<SchoolModel> response, Retrofit retrofit) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (response.code() == 200) {
                            if (response.body().getStatus() == 0) {
                                setShujvZhuangtai(status, response);
                            } else {
                                SetZhuangtai(status, response.body().getMsg());
                            }
                        } else {
                            SetZhuangtai(status, "加载失败，请稍后重试 ...");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        SetZhuangtai(status, "加载失败，请稍后重试 ...");
                    }
                });
            } else {
                Logger.e("" + areaid_2);
                com.solvero.zgjt.api.Retrofit.getApiService().school_new_listing(requestPage + "", rows + "", sort_type + "", latitude + "", longitude + "", areaid_2).enqueue(new Callback<SchoolModel>() {
                    @Override
                    public void onResponse(Response<SchoolModel> response, Retrofit retrofit) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (response.code() == 200) {
                            if (response.body().getStatus() == 0) {
                                setShujvZhuangtai(status, response);
                            } else {
                                SetZhuangtai(status, response.body().getMsg());
                            }
                        } else {
                            SetZhuangtai(status, "加载失败，请稍后重试 ...");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        SetZhuangtai(status, "加载失败，请稍后重试 ...");
                    }
                });
            }
        } else {
            // Without a network no request is sent; status still decides which loading indicator
            // is stopped.
            SetZhuangtai(status, "网络链接失败 ...");
        }
    }

    /**
     * isRefresh is the LoadData status. Each non-empty result advances page by one. Re-attaching
     * the adapter resets the list's scroll, which is why the load-more branch restores it with
     * setSelection.
     */
    private void setShujvZhuangtai(int isRefresh, Response<SchoolModel> response) {
        List<SchoolModel.DataBean> mItemLists = response.body().getData();
        Logger.e("" + (mItemLists == null ? 0 : mItemLists.size()));
        if (isRefresh == 1) {
            // A refresh clears the old rows and resets page only once its reply has succeeded, so
            // a failed refresh keeps the old list and paging state.
            TestListAdapter.clearGroup();
            page = 1;
            listView.setAdapter(TestListAdapter);
            swipeRefreshLayout.setRefreshing(false);
            // For sort type 4, an empty refresh leaves the list empty with no message, and
            // position is not updated. Other sort types scroll to the top on success and show the
            // server's msg when the result is empty.
            if(sort_type==4){
                if (mItemLists != null && mItemLists.size() > 0) {
                    swipeRefreshLayout.setRefreshing(false);
                    TestListAdapter.addGroup(mItemLists, true);
                    page++;
                }
            }else{
            if (mItemLists != null && mItemLists.size() > 0) {
                swipeRefreshLayout.setRefreshing(false);
                TestListAdapter.addGroup(mItemLists, true);
                listView.smoothScrollToPosition(0);
                position = mItemLists.size() - 1;
                page++;
            } else {
                swipeRefreshLayout.setRefreshing(false);
                Logger.e(response.body().getMsg());
                Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
            }
        }
            refreshView.refreshFinish(0);
        } else if (isRefresh == 0) {
            // First load: rows are appended to the adapter, and an empty first page shows a
            // no-more-data toast instead.
            if (response.body().getData() != null && response.body().getData().size() > 0) {
                swipeRefreshLayout.setRefreshing(false);
                listView.setAdapter(TestListAdapter);
                TestListAdapter.addGroup(mItemLists, false);
                position = mItemLists.size() - 1;
                page++;
            } else {
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext, "没有更多数据了 ...", Toast.LENGTH_LONG).show();
            }
        } else {
            if (response.body().getData() != null && response.body().getData().size() > 0) {
                refreshView.loadmoreFinish(0);
                // Example with 10 rows per page: after page 1, position is 9. Page 2 re-attaches
                // the adapter, selects row 9, appends ten rows, then sets position to 19 and page
                // to 3.
                listView.setAdapter(TestListAdapter);
                listView.setSelection(position);
                TestListAdapter.addGroup(mItemLists, false);
                Logger.e("" + position);
                position = TestListAdapter.getCount() - 1;
                page++;
            } else {
                // An empty load-more finishes the layout with code 2 and leaves page unchanged, so
                // the next pull asks for the same page again.
                refreshView.loadmoreFinish(2);
                Toast.makeText(mContext, "没有更多数据了 ...", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Failure path: statuses 0 and 1 stop the swipe spinner, and any other status ends the
     * load-more state with code 1. The message is logged and shown in every case.
     */
    private void SetZhuangtai(int isRefresh, String tishi) {
        if (isRefresh == 0) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            if (isRefresh == 1) {
                swipeRefreshLayout.setRefreshing(false);
            } else {
                refreshView.loadmoreFinish(1);
            }
        }
        Logger.e(tishi);
        MyToast.showToast(mContext, tishi);
    }
}
