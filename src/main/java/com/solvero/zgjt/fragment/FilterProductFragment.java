/*
 * Shows a list of product categories inside a side drawer owned by the host activity, and reports
 * the user's choice through FinishClickListener. onCreateView finds the drawer views in the
 * activity, binds the fields, attaches the adapter and starts one asynchronous request whose
 * parsed reply fills the adapter. Tapping a row or reset passes a category id or null to the
 * listener and closes the drawer. The listener must therefore be set with setFinishClickListener
 * before either happens.
 */
package com.solvero.zgjt.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.ProductFilterAdapter;
import com.solvero.zgjt.model.ProductFilterModel;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class FilterProductFragment extends Fragment {
    @Bind(R.id.top_finish)
    ImageButton topFinish;
    @Bind(R.id.header_view)
    RelativeLayout headerView;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.bt_reset)
    Button btReset;
    @Bind(R.id.bt_finish)
    Button btFinish;
    private ProductFilterAdapter mAdapter;
    /**
     * Holds the last parsed reply. Row taps index into its data list, which is the same list
     * handed to the adapter, so list position and data position match.
     */
    private ProductFilterModel filterModel;
    private DrawerLayout mDrawerLayout;
    private FrameLayout mDrawerContent;
    FinishClickListener mFinishClickListener;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_product, container, false);
        // The drawer and its content panel belong to the activity layout, not this fragment, so
        // they are looked up through getActivity(). Both are needed later to close the drawer.
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        mDrawerContent = (FrameLayout) getActivity().findViewById(R.id.drawer_content);
        // Binding has to come before the next lines, because listView stays null until then.
        ButterKnife.bind(this, view);
        mAdapter = new ProductFilterAdapter(getActivity());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only for a non-empty data list, and the tapped position is then used
                // directly as an index into that list.
                if (FilterProductFragment.this.filterModel.getData() != null && FilterProductFragment.this.filterModel.getData().size() != 0) {
                    int catid = FilterProductFragment.this.filterModel.getData().get(position).getCatid();
                    mFinishClickListener.onClick(catid);
                    mDrawerLayout.closeDrawer(mDrawerContent);
                }

            }
        });
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        Call<ResponseBody> result = com.solvero.zgjt.api.Retrofit.getApiService().getMallTypeList("");
        result.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                try {
                    if (response.body() == null) {
                        return;
                    }
                    // string() reads the whole body, which can be consumed only once. Gson then
                    // maps the JSON onto ProductFilterModel. An I/O failure while reading is
                    // caught below and only printed.
                    filterModel = new Gson().fromJson(response.body().string(), ProductFilterModel.class);
                    // Only a status of exactly "0" fills the list. Comparing from the literal side
                    // also copes with a null status.
                    if ("0".equals(filterModel.getStatus())) {
                        if (null != filterModel.getData() && filterModel.getData().size() != 0) {
                            List<ProductFilterModel.DataBean> data = filterModel.getData();
                            mAdapter.addGroup(data, false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the list empty and tells the user nothing.
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @OnClick({R.id.top_finish, R.id.bt_finish, R.id.bt_reset})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.top_finish:
                mDrawerLayout.closeDrawer(mDrawerContent);
                break;
            case R.id.bt_finish:
                mDrawerLayout.closeDrawer(mDrawerContent);
                break;
            case R.id.bt_reset:
                // Reset passes null instead of a category id, which is why the listener takes an
                // Integer rather than an int.
                mFinishClickListener.onClick(null);
                mDrawerLayout.closeDrawer(mDrawerContent);
                break;
        }
    }

    public void setFinishClickListener(FinishClickListener finishClickListener) {
        mFinishClickListener = finishClickListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("onDestroyView");
        // Unbinding nulls the bound view fields, so no views are kept after onDestroyView.
        ButterKnife.unbind(this);
    }

    public interface FinishClickListener {
        void onClick(Integer catId);
    }
}
