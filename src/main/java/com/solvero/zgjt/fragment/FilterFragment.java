/*
 * Runs a filter panel shown inside a drawer. It fills a four-group expandable list (industry,
 * company type, business mode, area), and when the finish button is pressed it passes the chosen
 * industry id, mode, type and area id to a registered FinishClickListener. onCreateView binds the
 * views, registers an OnLocationListener with FilterTwoFragment and starts a one-shot AMap
 * location. On the first view creation only, it also calls initData, which sends four asynchronous
 * Retrofit requests and builds the groups at once from lists that the responses fill in later.
 * Area picks come back through onLocation. Reset and finish rebuild the area group and clear every
 * choice.
 */
package com.solvero.zgjt.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.ExpandableAdapter;
import com.solvero.zgjt.bean.CompanyClassifyBean;
import com.solvero.zgjt.interfaces.LocationListener;
import com.solvero.zgjt.model.CityModel;
import com.solvero.zgjt.model.CompanyHyModel;
import com.solvero.zgjt.model.CompanyModeModel;
import com.solvero.zgjt.model.CompanyTypeModel;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.view.MyExpandableListView;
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

public class FilterFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and nulled by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.top_finish)
    ImageButton topFinish;
    @Bind(R.id.bt_reset)
    Button      btReset;
    @Bind(R.id.bt_finish)
    Button      btFinish;
    @Bind(R.id.list_view)
    MyExpandableListView listview;

    /**
     * Looked up in the host activity, not in this fragment's view, so the activity layout must
     * contain drawer_content and drawer_layout for the close-drawer calls to work.
     */
    private FrameLayout mDrawerContent;
    private DrawerLayout mDrawerLayout;

    /**
     * Null until an area is picked through onLocation. It is cleared after each finish and on
     * reset.
     */
    private Integer areaid;

    /**
     * Raw area-list response; passed unchanged as the "data" argument to FilterTwoFragment, and
     * still null if that fragment is opened before the area request answers.
     */
    private CityModel cityModel;
    /**
     * Kept after parsing so that finish can map a chosen industry name back to its catid.
     */
    private CompanyHyModel companyHyModel;
    private CompanyModeModel companyModeModel;
    private List<CompanyHyModel.DataBean>   companyHyData;
    /**
     * Results gathered by finish. After each finish, hy_catid is set back to null while type and
     * mode become "", so a later finish with nothing chosen passes "" where the first one passed
     * null.
     */
    private Integer hy_catid;
    private String  type;
    private String  mode;


    /**
     * Empty until the first successful location fix overwrites it.
     */
    private String city = "";
    /**
     * Written only by the location callback in initLoaction.
     */
    private double lat, lng;
    private String province;
    private String district;
    private String street;
    public AMapLocationClient      mLocationClient   = null;
    public AMapLocationClientOption mLocationOption  = null;
    private ExpandableAdapter      expandableAdapter;
    /**
     * Exactly four groups in fixed order: 0 industry, 1 company type, 2 business mode, 3 area.
     * Finish reads groups by these indexes, and reset and finish rebuild the area group by
     * removing index 3 and appending a new group.
     */
    private List<CompanyClassifyBean> mDatas         = new ArrayList<>();
    /**
     * Group titles; index 3 is reused whenever the area group is rebuilt.
     */
    private List<String>              mList          = new ArrayList<>();
    /**
     * Each list below is stored by reference in a group of mDatas, so responses that arrive after
     * the groups are built still add to those groups.
     */
    private List<CompanyClassifyBean.DateBean> mFirstList  = new ArrayList<>();
    private List<CompanyClassifyBean.DateBean> mSecondList = new ArrayList<>();
    private List<CompanyClassifyBean.DateBean> mThirdList  = new ArrayList<>();
    /**
     * Area entries: the 定位 placeholder, plus at most one picked area placed in front of it.
     */
    private List<CompanyClassifyBean.DateBean> mFourthList = new ArrayList<>();

    /**
     * Guards against fetching the lists again when the view is recreated but this instance
     * survives; mDatas then keeps the groups built the first time.
     */
    private boolean isfirst;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("onCreate");
        // Set here and cleared in initData, so only the first onCreateView of this instance loads
        // data.
        isfirst = true;
    }

    /**
     * Only logs the visibility flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.e(isVisibleToUser+"");

    }





    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        // Must run after the fragment is attached, because getActivity() is dereferenced.
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        mDrawerContent = (FrameLayout) getActivity().findViewById(R.id.drawer_content);
        ButterKnife.bind(this, view);
        // Gives FilterTwoFragment the callback through which area picks reach onLocation; a new
        // listener is handed over on each view creation.
        FilterTwoFragment.setOnLocationListener(new OnLocationListener());
        expandableAdapter = new ExpandableAdapter(getActivity());
        listview.setAdapter(expandableAdapter);
        // The arrow icon is chosen from the state before the click. Returning false lets
        // ExpandableListView perform its default toggle afterwards, so a collapsed group shows
        // topselect and then expands, and an expanded group shows bottomselect and then collapses.
        listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                View groupView = null;
                if (listview.isGroupExpanded(groupPosition)) {
                    // Passes the clicked view as the convert view, so the icon change is applied
                    // to the row that was tapped.
                    groupView = expandableAdapter.getGroupView(groupPosition, listview.isGroupExpanded(groupPosition), v, parent);
                    ImageView expand = (ImageView) groupView.findViewById(R.id.iv_expand);
                    expand.setImageResource(R.drawable.bottomselect);
                } else {
                    groupView = expandableAdapter.getGroupView(groupPosition, listview.isGroupExpanded(groupPosition), v, parent);
                    ImageView expand = (ImageView) groupView.findViewById(R.id.iv_expand);
                    expand.setImageResource(R.drawable.topselect);
                }

                return false;
            }
        });
        // Runs on every view creation; the matching stop and destroy happen in onDestroyView.
        initLoaction();
        if (isfirst) {
            initData();
        }
        return view;
    }



    @Override
    public void onResume() {
        super.onResume();
    }


    //初始化定位
    private void initLoaction() {
        // Fields change only when a fix arrives with error code 0. A null location or an error
        // leaves the previous values in place and does not stop the client.
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        lat = aMapLocation.getLatitude();//获取纬度
                        lng = aMapLocation.getLongitude();//获取经度
                        aMapLocation.getAoiName();//获取定位点
                        aMapLocation.getPoiName();//获取POI名称
                        province = aMapLocation.getProvince();//省
                        city = aMapLocation.getCity();//市
                        Logger.e(city);
                        district = aMapLocation.getDistrict();//区
                        street = aMapLocation.getStreet();//街道
                        // Stops further updates after the first good fix.
                        mLocationClient.stopLocation();
                    }
                }
            }
        };

        mLocationClient = new AMapLocationClient(getActivity());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // One-shot mode together with the stopLocation call in the callback limits the client to a
        // single successful fix per start.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }


    /**
     * Sends four requests whose callbacks run later in any order, then builds the groups right
     * away. Lists that are still empty at that point are filled in place when their responses
     * arrive. No request is retried, and every onFailure does nothing.
     */
    private void initData() {
        //获取行业类别
        Call<ResponseBody> companyHylistCall = com.solvero.zgjt.api.Retrofit.getApiService().getCompanyHyList("");
        companyHylistCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                try {
                    // A response without a body is ignored silently, and the group's list stays as
                    // it is.
                    if (response.body() == null) return;
                    // The body is read as a string once here and then parsed by Gson.
                    companyHyModel = new Gson().fromJson(response.body().string(), CompanyHyModel.class);
                    // Data is used only when status is "0" and the list is non-empty; any other
                    // response leaves the industry group empty.
                    if ("0".equals(companyHyModel.getStatus()) && companyHyModel.getData() != null && companyHyModel.getData().size() != 0) {
                        companyHyData = companyHyModel.getData();
                        for (int i = 0; i < companyHyData.size(); i++) {
                            CompanyClassifyBean.DateBean datebean = new CompanyClassifyBean.DateBean();
                            datebean.setName(companyHyData.get(i).getCatname());
                            datebean.setIslocation(false);
                            datebean.setChoosed(false);
                            mFirstList.add(datebean);
                        }
                        CompanyClassifyBean.DateBean Datebean = new CompanyClassifyBean.DateBean();
                        Datebean.setName("全部");
                        Datebean.setIslocation(false);
                        Datebean.setChoosed(false);
                        // The 全部 entry is inserted at index 0 after the loop so that it comes
                        // first; for example, three industries give a four-entry list starting
                        // with 全部.
                        mFirstList.add(0, Datebean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
        //获取公司经营模式列表
        Call<ResponseBody> companyModelistCall = com.solvero.zgjt.api.Retrofit.getApiService().getCompanyModeList("");
        companyModelistCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                try {
                    if (response.body() == null) return;
                    companyModeModel = new Gson().fromJson(response.body().string(), CompanyModeModel.class);
                    if ("0".equals(companyModeModel.getStatus()) && companyModeModel.getData() != null && companyModeModel.getData().size() != 0) {
                        List<String> modeData = companyModeModel.getData();
                        CompanyClassifyBean.DateBean Datebean = new CompanyClassifyBean.DateBean();
                        Datebean.setName("全部");
                        Datebean.setChoosed(false);
                        Datebean.setIslocation(false);
                        // Here the 全部 entry is added before the loop, so it also ends up first.
                        mSecondList.add(Datebean);
                        for (int i = 0; i < modeData.size(); i++) {
                            CompanyClassifyBean.DateBean Datebean1 = new CompanyClassifyBean.DateBean();
                            Datebean1.setName(modeData.get(i));
                            Datebean1.setChoosed(false);
                            Datebean1.setIslocation(false);
                            mSecondList.add(Datebean1);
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

        //公司类型列表
        Call<ResponseBody> companyTypelistCall = com.solvero.zgjt.api.Retrofit.getApiService().getCompanyTypeList("");
        companyTypelistCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                try {
                    if (response.body() == null) return;
                    CompanyTypeModel companyTypeModel = new Gson().fromJson(response.body().string(), CompanyTypeModel.class);
                    // Unlike the other responses, no status check is made, and this group gets no
                    // 全部 entry.
                    if (companyTypeModel.getData() != null && companyTypeModel.getData().size() != 0) {
                        List<String> typdata = companyTypeModel.getData();
                        for (int i = 0; i < typdata.size(); i++) {
                            CompanyClassifyBean.DateBean Datebean1 = new CompanyClassifyBean.DateBean();
                            Datebean1.setName(typdata.get(i));
                            Datebean1.setChoosed(false);
                            Datebean1.setIslocation(false);
                            mThirdList.add(Datebean1);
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

        //获取地区列表
        Call<ResponseBody> areaListCall = com.solvero.zgjt.api.Retrofit.getApiService().getAreaList("");
        areaListCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                try {
                    if (response.body() == null) return;
                    cityModel = new Gson().fromJson(response.body().string(), CityModel.class);
                    // Only a status of "0" keeps the model for later use; any other status shows
                    // the server message in a toast.
                    if ("0".equals(cityModel.getStatus())) {
                        if (cityModel.getData() != null && cityModel.getData().size() != 0) {
                        }
                    } else {
                        MyToast.showToast(getActivity(), cityModel.getMsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
        // Cleared right after the requests are sent, not when they succeed, so a failed load is
        // not retried on later view creations.
        isfirst = false;


        mList.add("所属行业");
        mList.add("公司类型");
        mList.add("经营模式");
        mList.add("所在地区");

        // The area group starts with only the 定位 placeholder; choosing it opens FilterTwoFragment
        // through the adapter callback below.
        CompanyClassifyBean.DateBean Datebean1 = new CompanyClassifyBean.DateBean();
        Datebean1.setName("定位");
        Datebean1.setChoosed(false);
        Datebean1.setIslocation(false);
        mFourthList.add(Datebean1);


        CompanyClassifyBean Databean1 = new CompanyClassifyBean();
        Databean1.setFirstclassify(mList.get(0));
        Databean1.setDataBean(mFirstList);
        mDatas.add(Databean1);

        CompanyClassifyBean Databean = new CompanyClassifyBean();
        Databean.setFirstclassify(mList.get(1));
        // Group 1 takes mThirdList (company types) and group 2 takes mSecondList (business modes);
        // finish relies on this index order.
        Databean.setDataBean(mThirdList);
        mDatas.add(Databean);

        CompanyClassifyBean Databean2 = new CompanyClassifyBean();
        Databean2.setFirstclassify(mList.get(2));
        Databean2.setDataBean(mSecondList);
        mDatas.add(Databean2);

        CompanyClassifyBean Databean3 = new CompanyClassifyBean();
        Databean3.setFirstclassify(mList.get(3));
        Databean3.setDataBean(mFourthList);
        mDatas.add(Databean3);
        expandableAdapter.addGroup(mDatas, false);

        // Adds FilterTwoFragment on top of the drawer content instead of replacing it, and puts it
        // on the back stack so that Back returns to this panel. commitAllowingStateLoss lets the
        // transaction run even after the activity state has been saved.
        expandableAdapter.OnChoseLocationClick(new ExpandableAdapter.OnChoseLocationClick() {
            @Override
            public void OnChoseLocation(View view) {
                Fragment fragment = new FilterTwoFragment();
                Bundle mbundle = new Bundle();
                mbundle.putSerializable("data", cityModel);
                fragment.setArguments(mbundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
                ft.add(R.id.drawer_content, fragment);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
        });
    }


    /**
     * Reached through the bound listeners for the close arrow, reset and finish buttons.
     */
    @OnClick({R.id.top_finish, R.id.bt_reset, R.id.bt_finish})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.top_finish:
                // Only closes the drawer; choices are kept.
                mDrawerLayout.closeDrawer(mDrawerContent);
                break;
            case R.id.bt_reset:
                areaid = null;
                // Requires mDatas to hold all four groups, otherwise remove(3) throws; the area
                // group is removed and appended again, so it stays last.
                mDatas.remove(3);
                // Clearing the same list object drops any picked area and leaves only a fresh
                // placeholder.
                mFourthList.clear();
                CompanyClassifyBean.DateBean Datebean1 = new CompanyClassifyBean.DateBean();
                Datebean1.setName("定位");
                Datebean1.setChoosed(false);
                Datebean1.setIslocation(false);
                mFourthList.add(Datebean1);
                CompanyClassifyBean Databean3 = new CompanyClassifyBean();
                Databean3.setFirstclassify(mList.get(3));
                Databean3.setDataBean(mFourthList);
                mDatas.add(Databean3);


                // Unmarks every entry in every group, including the rebuilt placeholder.
                for (int i = 0; i < mDatas.size(); i++) {
                    for (int j = 0; j < mDatas.get(i).getDataBean().size(); j++) {
                        mDatas.get(i).getDataBean().get(j).setChoosed(false);
                    }
                }
                expandableAdapter.addGroup(mDatas, true);
                break;
            case R.id.bt_finish:
                // Scans groups 0 to 2 only; the area comes from areaid. When several entries in a
                // group are chosen, the last one scanned wins.
                for (int i1 = 0; i1 < mDatas.size(); i1++) {
                    for (int j = 0; j < mDatas.get(i1).getDataBean().size(); j++) {
                        if (i1 == 0) {
                            if (mDatas.get(i1).getDataBean().get(j).isChoosed()) {
                                // Matches the chosen name against catname. A chosen industry entry
                                // exists only if companyHyModel parsed, so it is non-null here.
                                // Choosing 全部 matches no catname unless one equals it, which
                                // leaves hy_catid unchanged.
                                for (int k = 0; k < companyHyModel.getData().size(); k++) {
                                    if (mDatas.get(i1).getDataBean().get(j).getName().equals(companyHyModel.getData().get(k).getCatname())) {
                                        hy_catid = companyHyModel.getData().get(k).getCatid();
                                        Logger.e(hy_catid + "");
                                    }
                                }
                            }
                        } else if (i1 == 1) {
                            if (mDatas.get(i1).getDataBean().get(j).isChoosed()) {
                                type = mDatas.get(i1).getDataBean().get(j).getName();
                                Logger.e(type);
                            }
                        } else if (i1 == 2) {
                            if (mDatas.get(i1).getDataBean().get(j).isChoosed()) {
                                mode = mDatas.get(i1).getDataBean().get(j).getName();
                                Logger.e(mode);
                            }
                        }
                    }
                }
                Logger.e(areaid + "");
                // setFinishClickListener must have been called before finish is pressed, because
                // the listener is used without a null check.
                mFinishClickListener.onClick(areaid, hy_catid, mode, type);
                mDrawerLayout.closeDrawer(mDrawerContent);
                // The same rebuild and clearing as reset, done after the listener has received the
                // values.
                mDatas.remove(3);
                mFourthList.clear();
                CompanyClassifyBean.DateBean Datebean = new CompanyClassifyBean.DateBean();
                Datebean.setName("定位");
                Datebean.setChoosed(false);
                Datebean.setIslocation(false);
                mFourthList.add(Datebean);
                CompanyClassifyBean Databean2 = new CompanyClassifyBean();
                Databean2.setFirstclassify(mList.get(3));
                Databean2.setDataBean(mFourthList);
                mDatas.add(Databean2);

                for (int i = 0; i < mDatas.size(); i++) {
                    for (int j = 0; j < mDatas.get(i).getDataBean().size(); j++) {
                        mDatas.get(i).getDataBean().get(j).setChoosed(false);
                    }
                }
                expandableAdapter.addGroup(mDatas, true);

                // areaid and hy_catid become null, while type and mode become "" rather than null.
                areaid=null;
                hy_catid=null;
                type="";
                mode="";
                break;
        }

    }


    /**
     * Receives the area picked in FilterTwoFragment and shows it as the chosen first entry of the
     * area group.
     */
    class OnLocationListener implements LocationListener {

        @Override
        public void onLocation(int area_id, String name) {
            areaid = area_id;
            CompanyClassifyBean.DateBean Datebean1 = new CompanyClassifyBean.DateBean();
            Datebean1.setName(name);
            Datebean1.setChoosed(true);
            Datebean1.setIslocation(true);
            // Keeps at most one picked area. The first pick turns [placeholder] into [pick,
            // placeholder]; a second pick finds size 2, drops the old pick at index 0 and inserts
            // the new one, so the size stays 2.
            if (mFourthList.size() == 2) {
                mFourthList.remove(0);

            }
            mFourthList.add(0, Datebean1);
            // Refreshes the adapter without calling addGroup; this relies on mFourthList being the
            // same list that area group holds.
            expandableAdapter.notifyDataSetChanged();

        }


    }

    /**
     * Receives the chosen values when finish is pressed; never set inside this class.
     */
    FinishClickListener mFinishClickListener;

    public void setFinishClickListener(FinishClickListener finishClickListener) {
        mFinishClickListener = finishClickListener;
    }

    /**
     * Stops and destroys the location client started in onCreateView before unbinding the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("onDestroyView");
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        ButterKnife.unbind(this);
    }



    /**
     * areaId is null when no area was picked. hyCatId is null when no industry matched. mode and
     * type are null on the first finish with nothing chosen, and "" on later ones.
     */
    public interface FinishClickListener {
        void onClick(Integer areaId, Integer hyCatId,String mode,String type);
    }
}
