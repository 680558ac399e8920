/*
 * Shows an exercise ranking list for the km_type given in the arguments, switchable between the
 * current city and the whole country. Choosing a column sets areaid_2 and loads the list through
 * getRanking, which pull-to-refresh also calls. The API result is passed to the adapter's addGroup
 * or reported with a toast. View lookup happens in onActivityCreated, after onCreateView has
 * stored the inflated layout in createView.
 */
package com.solvero.zgjt.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.RankingAdapter;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.model.RankingModel;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.widget.MySwipeRefreshLayout;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 排行
 */
public class RankingFragment extends Fragment implements View.OnClickListener {
    private ImageView city_img, national_img;
    private LinearLayout city_lin, national_lin;
    private TextView city_name_txt;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private ListView recycler_listview;
    private Context context;
    /**
     * Ranking subject type read from the arguments; stays 0 when no arguments are given.
     */
    private int km_type;
    /**
     * Area filter sent with the request: General.areaid_2 for the city column, 0 for the national
     * column.
     */
    private int areaid_2 = 0;
    /**
     * Loading dialog of the current non-refresh request, set back to null once dismissed.
     */
    private Dialog dialog;
    private RankingAdapter mRankingAdapter;
    private View createView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            km_type = bundle.getInt("km_type");
        }
        createView = inflater.inflate(R.layout.fragment_ranking, container, false);

        return createView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        into();
    }

    private void into() {
        city_lin = (LinearLayout) createView.findViewById(R.id.city_lin);
        city_lin.setOnClickListener(this);
        city_name_txt = (TextView) createView.findViewById(R.id.city_name_txt);
        // The city label takes General.city as it is at this moment; nothing in this class updates
        // it later.
        city_name_txt.setText(General.city);
        city_img = (ImageView) createView.findViewById(R.id.city_img);
        national_lin = (LinearLayout) createView.findViewById(R.id.national_lin);
        national_lin.setOnClickListener(this);
        national_img = (ImageView) createView.findViewById(R.id.national_img);
        swipeRefreshLayout = (MySwipeRefreshLayout) createView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRanking(true);
            }
        });
        // Selecting the city column also starts the first load; the request is enqueued, so its
        // callback runs after the adapter below has been created and attached.
        setColumnState(1);

        //Adapter
        mRankingAdapter = new RankingAdapter(context);
        recycler_listview = (ListView) createView.findViewById(R.id.recycler_view);
        recycler_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Pull-to-refresh is enabled only while the first row is the top visible item, so
                // swiping down inside the list scrolls it instead of refreshing; the check runs
                // only when the scroll state changes.
                if (recycler_listview.getFirstVisiblePosition() == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        recycler_listview.setAdapter(mRankingAdapter);
    }

    @Override
    public void onClick(View v) {
        // Tapping either column header reloads the list for that area, even if it is already
        // selected.
        switch (v.getId()) {
            case R.id.city_lin:
                setColumnState(1);
                break;
            case R.id.national_lin:
                setColumnState(2);
                break;
            default:
                break;
        }
    }

    /**
     * State 1 selects the city and state 2 the whole country. Both markers are hidden first, so
     * exactly one is visible afterwards. Any other value hides both and still reloads with the
     * previous areaid_2.
     */
    private void setColumnState(int state) {

        city_img.setVisibility(View.INVISIBLE);
        national_img.setVisibility(View.INVISIBLE);
        switch (state) {
            case 1:
                areaid_2 = General.areaid_2;
                city_img.setVisibility(View.VISIBLE);
                break;
            case 2:
                areaid_2 = 0;
                national_img.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        getRanking(false);
    }

    /**
     * is_down is true for a pull-to-refresh, which already shows the swipe spinner, and false
     * otherwise, which shows a modal loading dialog instead; every outcome below clears whichever
     * indicator was started.
     */
    private void getRanking(final boolean is_down) {
        if (!is_down) {
            dialog = Util.createLoadingDialog(getContext(), "正在加载...");
            dialog.show();
        }
        // Network is checked before enqueuing, so an offline device gets an immediate toast and no
        // request is made.
        if (Util.CheckNetwork(context)) {
            com.solvero.zgjt.api.Retrofit.getApiService().getExerciseRankingList(km_type, areaid_2).enqueue(new Callback<RankingModel>() {
                @Override
                public void onResponse(Response<RankingModel> response, Retrofit retrofit) {
                    if (!is_down) {
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Only HTTP 200 is treated as a result; within it, status 0 hands the list to
                    // the adapter and any other status shows the server's msg.
                    if (response.code() == 200) {
                        RankingModel rankingModel = response.body();
                        if (rankingModel.getStatus() == 0) {
                            mRankingAdapter.addGroup(rankingModel.getList(), true);
                        } else {
                            Toast.makeText(context, rankingModel.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(context, response.message(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!is_down) {
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // A failed call shows the throwable's message in a long toast.
                    Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            if (!is_down) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
            MyToast.showToast(context, "网络连接失败，请检查网络");
        }
    }
}
