/*
 * Shows a paged list of schools that match a keyword passed in the starting intent, with three
 * sort tabs and, when a city was passed, a popup grid of that city's districts read from the local
 * area database. onCreate looks up the city's province in that database, then into() wires the
 * views. The sort tabs and the district grid both end in LoadData, which picks one of three search
 * calls from the saved coordinates and the shared General.areaid_2. Each response goes to
 * setShujvZhuangtai, which fills or extends the adapter and advances page, or to SetZhuangtai when
 * the request fails. The fields sort_type, areaid_3, page and is_first carry state between these
 * calls.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.GridViewAreaTypeAdapter;
import com.solvero.zgjt.adapter.SimulationTestListAdapter;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.dao.DBOpenHelper;
import com.solvero.zgjt.model.SchoolModel;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.view.MyGridView;
import com.solvero.zgjt.widget.PullToRefreshLayout;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit.Response;
import retrofit.Retrofit;

@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class SearchpageActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        General.initSystemBar(this, R.color.black);
        setContentView(R.layout.activity_searchpage);

        // The ParallaxBack annotation makes the library supply a swipe-back layout; it is fetched
        // here so its edge mode and scroll threshold can be set for this screen.
        ParallaxBackLayout parallaxBackLayout = ParallaxHelper.getParallaxBackLayout(this, true);
        parallaxBackLayout.setEdgeMode(0);
        parallaxBackLayout.setScrollThresHold(0.2f);

        context = this;
        // The "lat" and "lng" keys of this preferences file are read on every LoadData call to
        // choose the search endpoint.
        preferences = context.getSharedPreferences("system", Context.MODE_PRIVATE);
        city = getIntent().getStringExtra("city");
        keyWord = getIntent().getStringExtra("keyWord");
        // The helper stays open for the life of the activity, and mDatabase backs every area query
        // here. onDestroy closes it.
        mHelper = new DBOpenHelper(context, "area.db", null, 2);
        mDatabase = mHelper.getWritableDatabase();
        final String[] provinceHolder = new String[]{""};
        // A missing city extra is turned into an empty string, so the query matches no rows rather
        // than binding null.
        Cursor cursorProvince = mDatabase.rawQuery("select distinct province from area where city = ?", new String[]{city == null ? "" : city});
        while (cursorProvince.moveToNext()) {
            provinceHolder[0] = cursorProvince.getString(0);
        }
        cursorProvince.close();
        // Each row overwrites the holder, so if several provinces share the city name the last row
        // wins. With no rows, province stays null.
        if (!"".equals(provinceHolder[0])) {
            province = provinceHolder[0];
        }

        // into() must run after city and province are set, because it calls showArea and builds
        // the grid from its result.
        into();
    }

    @Override
    protected void onDestroy() {
        // Closes the helper that opened mDatabase in onCreate, so the database is released when
        // the screen goes away.
        mHelper.close();
        super.onDestroy();
    }

    private String city, keyWord;
    private TextView txt_0, txt_1, txt_2, txt_3;// 选择栏目
    private ImageView img_3;
    private View view_lin;
    private ListView search_listview;
    private SimulationTestListAdapter TestListAdapter;

    private String[] AreasTYpe;// 地区更多

    private PopupWindow mWindow;
    private View PopuView;
    private MyGridView gridView_area_type;
    private GridViewAreaTypeAdapter AreaTypeAdapter;

    private LinearLayout lin_3;

    private SharedPreferences preferences;
    private Context context;
    private PullToRefreshLayout refreshView;
    private TextView txt_none;

    private DBOpenHelper mHelper;
    private SQLiteDatabase mDatabase;
    private String province;

    /**
     * Sort tab codes 1 to 3 go to the server as the sort parameter. The default of 3 matches the
     * SetLanmu(3) call at the end of into().
     */
    private int sort_type = 3;
    /**
     * Empty means no district filter. It keeps its last value if a district lookup finds no code.
     */
    private String areaid_3 = "";//区域ID
    private int page = 1;
    private int rows = 10;
    /**
     * Stays false until a refresh returns at least one row. Until then, failures show the tappable
     * retry view instead of a toast.
     */
    private boolean is_first = false;
    /**
     * Views are found before anything uses them: initSort needs txt_0 to txt_3 and img_3, and the
     * popup grid needs AreasTYpe, which showArea fills first.
     */
    private void into() {
        findViewById(R.id.login_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        // Tapping the search field closes this screen the same way as the back button, with the
        // same slide-out animation.
        findViewById(R.id.searchpage_shuru).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        refreshView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // Pull-down asks for page 1 again, while pull-up asks for the current value of page.
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                LoadData(true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                LoadData(false);
            }
        });
        txt_none = (TextView) findViewById(R.id.txt_none);
        txt_none.setVisibility(View.GONE);
        // Once a load has succeeded, the retry view is not clickable, so this handler only runs
        // from the failure state set in SetZhuangtai.
        txt_none.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_none.setText("正在加载，请稍后...");
                LoadData(true);
            }
        });
        view_lin = findViewById(R.id.view_lin);
        txt_0 = (TextView) findViewById(R.id.txt_0);
        txt_1 = (TextView) findViewById(R.id.txt_1);
        txt_2 = (TextView) findViewById(R.id.txt_2);
        lin_3 = (LinearLayout) findViewById(R.id.lin_3);
        txt_3 = (TextView) findViewById(R.id.txt_3);

        img_3 = (ImageView) findViewById(R.id.img_3);

        txt_0.setOnClickListener(this);
        txt_1.setOnClickListener(this);
        txt_2.setOnClickListener(this);
        lin_3.setOnClickListener(this);

        // The district tab and its popup exist only when a city was passed. Without one, AreasTYpe
        // stays null and the grid gets no adapter.
        if (!"".equals(city) && city != null) {
            lin_3.setVisibility(View.VISIBLE);
            txt_3.setText(city);
            showArea();
        } else {
            lin_3.setVisibility(View.GONE);
        }

        PopuView = LayoutInflater.from(context).inflate(R.layout.popupwindow_screening, null);

        gridView_area_type = (MyGridView) PopuView.findViewById(R.id.gridView_area_type);
        // The grid gets an adapter and a click handler only when showArea produced entries.
        // Otherwise the popup shows an empty grid.
        if (AreasTYpe != null && AreasTYpe.length > 0) {
            AreaTypeAdapter = new GridViewAreaTypeAdapter(context, AreasTYpe);
            gridView_area_type.setAdapter(AreaTypeAdapter);
            gridView_area_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Grid positions match AreasTYpe indexes one to one, because showArea put the
                    // catch-all entry at index 0 ahead of the database rows.
                    AreaTypeAdapter.SetText(position);
                    if (position == 0) {//不限
                        areaid_3 = "";
                    } else {
                        final String[] areaCode = new String[]{""};
                        // Looks up the code for the chosen district under both province and city,
                        // since a district name alone may repeat across cities. The last matching
                        // row wins.
                        Cursor cursorProvince = mDatabase.rawQuery("select distinct areacode from area where province = ? and city = ? and area = ?",
                                new String[]{province, city, AreasTYpe[position]});
                        while (cursorProvince.moveToNext()) {
                            areaCode[0] = cursorProvince.getString(0);
                        }
                        cursorProvince.close();
                        if (!"".equals(areaCode[0])) {
                            // Parsing and reprinting drops leading zeros and surrounding spaces,
                            // e.g. " 0105" becomes "105". A code that is not a number throws
                            // NumberFormatException here.
                            areaid_3 = "" + Integer.parseInt(areaCode[0].trim());
                        }
                    }
                    // The popup is closed before the reload, and any district choice restarts the
                    // list at page 1 under the current sort_type.
                    mWindow.dismiss();
                    LoadData(true);
                }
            });
        }

        mWindow = new PopupWindow(PopuView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        mWindow.setFocusable(true);
        // Focusable plus outside-touchable, with a non-null background, let a tap outside the
        // popup or the back key close it.
        mWindow.setOutsideTouchable(true);
        mWindow.setBackgroundDrawable(new BitmapDrawable());

        // Highlights the third tab and starts the first load. The adapter is created just below,
        // before any response callback can reach it.
        SetLanmu(3);

        TestListAdapter = new SimulationTestListAdapter(context);
        search_listview = (ListView) findViewById(R.id.recycler_view);
        search_listview.setAdapter(TestListAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_0:
                SetLanmu(1);
                break;
            case R.id.txt_1:
                SetLanmu(2);
                break;
            case R.id.txt_2:
                SetLanmu(3);
                break;
            // The district tab only changes the highlight and toggles the popup. SetLanmu(4)
            // leaves sort_type alone and does not reload.
            case R.id.lin_3:
                SetLanmu(4);
                if (mWindow.isShowing()) {
                    mWindow.dismiss();
                } else
                    mWindow.showAsDropDown(view_lin);
                break;
            default:
                break;
        }
    }

    /**
     * Codes 1 to 3 set the sort and reload from page 1, while 4 only updates the tab highlight
     * through initSort.
     */
    private void SetLanmu(int sort) {
        if (sort < 4) {
            sort_type = sort;
            LoadData(true);
        }
        initSort(sort);
    }

    /**
     * Every tab is reset to the plain colour and icon first, so exactly one of codes 1 to 4 ends
     * highlighted. Any other code leaves none highlighted.
     */
    void initSort(int sor) {
        txt_0.setTextColor(getResources().getColor(R.color.order_option_font));
        txt_1.setTextColor(getResources().getColor(R.color.order_option_font));
        txt_2.setTextColor(getResources().getColor(R.color.order_option_font));
        txt_3.setTextColor(getResources().getColor(R.color.order_option_font));
        img_3.setBackgroundResource(R.drawable.cityselect);
        switch (sor) {
            case 1:
                txt_0.setTextColor(getResources().getColor(R.color.baiji_view));
                break;
            case 2:
                txt_1.setTextColor(getResources().getColor(R.color.baiji_view));
                break;
            case 3:
                txt_2.setTextColor(getResources().getColor(R.color.baiji_view));
                break;
            case 4:
                txt_3.setTextColor(getResources().getColor(R.color.baiji_view));
                img_3.setBackgroundResource(R.drawable.cityselected);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the district list shown in the popup grid. It is only called when city is non-empty,
     * so the bound city is never null.
     */
    private void showArea() {
        ArrayList<String> mAreas = new ArrayList<>();
        Cursor cursor = mDatabase.rawQuery("select area from area where city = ?", new String[]{city});
        while (cursor.moveToNext()) {
            mAreas.add(cursor.getString(0));
        }
        cursor.close();
        // One extra slot holds the catch-all label. For example, three districts give an array of
        // length 4, indexes 1 to 3 holding the names.
        AreasTYpe = new String[mAreas.size() + 1];
        AreasTYpe[0] = "不限";
        for (int i = 0; i < mAreas.size(); i++) {
            AreasTYpe[i + 1] = new String(mAreas.get(i));
        }
    }

    /**
     * When there is no network, nothing is sent and no refresh or load-more finish is signalled.
     * Each result is passed on with isRefresh, so the outcome is applied to the right gesture.
     */
    private void LoadData(final boolean isRefresh) {
        // A missing key gives 0.0, so coordinates count as absent only when both stored values are
        // exactly zero.
        float lat = Float.parseFloat(preferences.getString("lat", "0.0"));
        float lng = Float.parseFloat(preferences.getString("lng", "0.0"));
        if (Util.CheckNetwork(context)) {
            // Only a refresh asks for page 1 (page is reset when it succeeds). Load-more sends the
            // current page, which advances only after a non-empty result.
            final int requestPage = isRefresh ? 1 : page;
            // With no coordinates and no area id, the search uses sort and keyword only.
            // Coordinates of zero with an area id set use the area-filtered call below, and real
            // coordinates use the third call.
            if (lat == 0.0 && lng == 0.0 && General.areaid_2 == 0) {
                com.solvero.zgjt.api.Retrofit.getApiService()
                        .school_new_listing_notid_sou("" + requestPage, "" + rows, "" + sort_type,keyWord)
                        .enqueue(new retrofit.Callback<SchoolModel>() {
                            @Override
                            public void onResponse(Response<SchoolModel> response, Retrofit retrofit) {
                                if (response.code() == 200) {
                                    if (response.body() != null && response.body().getStatus() == 0) {
                                        setShujvZhuangtai(isRefresh, response);
                                    } else {
                                        if (response.body() != null) {
                                            SetZhuangtai(isRefresh, response.body().getMsg());
                                        } else {
                                            SetZhuangtai(isRefresh, "加载失败，请稍后重试 ...");
                                        }
                                    }
                                } else {
                                    SetZhuangtai(isRefresh, "加载失败，请稍后重试 ...");
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                SetZhuangtai(isRefresh, "加载失败，请稍后重试 ...");
                            }
                        });
            } else if (lat == 0.0 && lng == 0.0) {
                com.solvero.zgjt.api.Retrofit.getApiService()
                        .school_new_listing_sou("" + requestPage, "" + rows, "" + sort_type, General.areaid_2, areaid_3,keyWord)
                        .enqueue(new retrofit.Callback<SchoolModel>() {
                            @Override
                            public void onResponse(Response<SchoolModel> response, Retrofit retrofit) {
                                if (response.code() == 200) {
                                    if (response.body() != null && response.body().getStatus() == 0) {
                                        setShujvZhuangtai(isRefresh, response);
                                    } else {
                                        if (response.body() != null) {
                                            SetZhuangtai(isRefresh, response.body().getMsg());
                                        } else {
                                            SetZhuangtai(isRefresh, "加载失败，请稍后重试 ...");
                                        }
                                    }
                                } else {
                                    SetZhuangtai(isRefresh, "加载失败，请稍后重试 ...");
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                SetZhuangtai(isRefresh, "加载失败，请稍后重试 ...");
                            }
                        });
            } else {
                com.solvero.zgjt.api.Retrofit.getApiService()
                        .school_new_listing_sou("" + requestPage, "" + rows, "" + sort_type, "" + lat, "" + lng, General.areaid_2, areaid_3,keyWord)
                        .enqueue(new retrofit.Callback<SchoolModel>() {
                            @Override
                            public void onResponse(Response<SchoolModel> response, Retrofit retrofit) {
                                if (response.code() == 200) {
                                    if (response.body() != null && response.body().getStatus() == 0) {
                                        // Logs the number of rows returned, counting a null list
                                        // as 0.
                                        Logger.e("" + (response.body().getData() == null ? 0 : response.body().getData().size()));
                                        setShujvZhuangtai(isRefresh, response);
                                    } else {
                                        if (response.body() != null) {
                                            SetZhuangtai(isRefresh, response.body().getMsg());
                                        } else {
                                            SetZhuangtai(isRefresh, "加载失败，请稍后重试 ...");
                                        }
                                    }
                                } else {
                                    SetZhuangtai(isRefresh, "加载失败，请稍后重试 ...");
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                SetZhuangtai(isRefresh, "加载失败，请稍后重试 ...");
                            }
                        });
            }

        }
    }

    /**
     * Ends whichever gesture started the load, passing 1 on failure where a success passes 0. The
     * message in tishi is only used once the list has loaded before.
     */
    private void SetZhuangtai(boolean isRefresh, String tishi) {
        if (isRefresh) {
            refreshView.refreshFinish(1);
        } else {
            refreshView.loadmoreFinish(1);
        }
        // Before the first successful load there is no list to keep, so the retry view replaces
        // the server or fallback message.
        if (!is_first) {
            txt_none.setVisibility(View.VISIBLE);
            txt_none.setText("加载失败，点击重试...");
            txt_none.setClickable(true);
        } else {
            Toast.makeText(context, tishi, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Applies a successful response. A refresh clears the list even when the new result is empty,
     * and restarts page at 1.
     * page grows by one per non-empty page, so after the first page of 10 rows the next request
     * asks for page 2.
     */
    private void setShujvZhuangtai(boolean isRefresh, Response<SchoolModel> response) {
        // Only reached when the status is 0 and the body is not null, as both callers check this
        // first.
        List<SchoolModel.DataBean> mItemLists = response.body().getData();
        if (isRefresh) {
            TestListAdapter.clearGroup();
            page = 1;
            // An empty refresh leaves is_first and page unchanged, so a later failure still shows
            // the retry view.
            if (mItemLists != null && mItemLists.size() > 0) {
                txt_none.setVisibility(View.GONE);
                txt_none.setClickable(false);
                TestListAdapter.addGroup(mItemLists, true);
                page++;
                is_first = true;
            } else {
                txt_none.setVisibility(View.VISIBLE);
                txt_none.setText("暂无相关数据 ...");
                txt_none.setClickable(false);
                // The server message is shown alongside the empty-state text, even though the
                // status reported success.
                Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
            }
            refreshView.refreshFinish(0);
        } else {
            // A non-empty page is appended with a success signal of 0, while an empty one signals
            // 2 and leaves page unchanged, so the next pull-up asks for the same page again.
            if (response.body().getData() != null && response.body().getData().size() > 0) {
                refreshView.loadmoreFinish(0);
                TestListAdapter.addGroup(mItemLists, false);
                page++;
            } else {
                refreshView.loadmoreFinish(2);
                Toast.makeText(context, "没有更多数据了 ...", Toast.LENGTH_LONG).show();
            }
        }
    }
}
