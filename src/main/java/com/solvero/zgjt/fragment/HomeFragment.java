/*
 * Shows a home screen whose tabs come from a network request. initView inflates the layout, binds
 * the views and calls GetHomeTabList, which requests one page of rows, parses the JSON body with
 * Gson into InfoModel and, on status "0" with data, fills mHomeTabs, inserts an extra tab at index
 * 0 and calls initTabs. initTabs builds one HomeDetailFragment per tab and joins the
 * ScrollIndicatorView and ViewPager through IndicatorViewPager and HomeAdapter, which reads
 * mHomeTabs and mHomeFragmentList by the same position. On failure the content is hidden and the
 * loadfailed label is shown, and clicking it repeats the request.
 */
package com.solvero.zgjt.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.SearchActivity;
import com.solvero.zgjt.model.InfoModel;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.google.gson.Gson;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class HomeFragment extends BaseFragment {
    private View contentView;

    @Bind(R.id.main_icon)
    ImageView mainIcon;
    @Bind(R.id.search_logo)
    ImageView searchLogo;
    @Bind(R.id.search_rl)
    RelativeLayout searchRl;
    @Bind(R.id.refresh_img)
    ImageView refreshImg;
    @Bind(R.id.main_home_viewpager)
    ViewPager mainHomeViewpager;
    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.loadfailed)
    TextView loadfailed;
    @Bind(R.id.content)
    LinearLayout content;
    /**
     * Sent as the page number and page size of the tab request; nothing here changes them, so
     * every request asks for page 1 with 10 rows.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * The last parsed response, which is also handed whole to the fragment of the first tab.
     */
    private InfoModel infoModel;
    /**
     * Tab i here must match fragment i in mHomeFragmentList, because HomeAdapter looks both up by
     * the same position.
     */
    private List<InfoModel.DataBean.CategoryListBean> mHomeTabs = new ArrayList<>();
    private List<Fragment> mHomeFragmentList = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();
    private IndicatorViewPager indicatorViewPager;
    private HomeAdapter adapter;

    /**
     * An empty argument Bundle is set so that getArguments returns a Bundle rather than null.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must happen before GetHomeTabList, because its callback writes to the bound
        // views.
        ButterKnife.bind(this, view);
        GetHomeTabList();
        return view;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.search_rl, R.id.loadfailed})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.search_rl:
                // SearchActivity receives the int 0 under the extra key "type".
                Intent intent=new Intent(getActivity(), SearchActivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("type",0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.loadfailed:
                // The retry label re-runs the same request; tabs from an earlier successful load
                // are not cleared first.
                GetHomeTabList();
                break;
        }
    }

    private void GetHomeTabList() {
        // When offline, only a toast is shown: no dialog opens and the visibility of content and
        // loadfailed is left as it was.
        if (Util.CheckNetwork(getActivity())) {
            showDialog("");
            com.solvero.zgjt.api.Retrofit.getApiService().getInfoTest(page, rows).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                    try {
                        // The dialog is closed before the body is read, so it is gone even if
                        // reading fails and the retry label is shown.
                        closeDialog();
                        // loadfailed is nulled by ButterKnife.unbind in onDestroyView, so a null
                        // here means the view was destroyed while the request was in flight and no
                        // view may be touched.
                        if (loadfailed == null) {
                            return;
                        }
                        // A null body becomes "", for which Gson returns null, so the code falls
                        // into the outer else branch and toasts response.message().
                        String json = response.body() == null ? "" : response.body().string();
                        infoModel = new Gson().fromJson(json, InfoModel.class);
                        // The constant goes on the left of equals, so a missing status counts as a
                        // failure instead of throwing.
                        if (infoModel != null && "0".equals(infoModel.getStatus())) {
                            if (infoModel.getData() != null) {
                                loadfailed.setVisibility(View.GONE);
                                content.setVisibility(View.VISIBLE);
                                if (infoModel.getData().getCategoryList() != null) {
                                    // Loaded categories are appended to whatever mHomeTabs already
                                    // holds.
                                    for (int i = 0; i < infoModel.getData().getCategoryList().size(); i++) {
                                        mHomeTabs.add(infoModel.getData().getCategoryList().get(i));
                                    }
                                }
                                // Prepend the home tab before the loaded categories
                                InfoModel.DataBean.CategoryListBean categoryListBean = new InfoModel.DataBean.CategoryListBean();
                                categoryListBean.setCatname("首页");
                                // catid -1 marks the inserted tab. Inserting at 0 after the append
                                // shifts every loaded category by one: with 3 categories there are
                                // 4 tabs, and category k sits at index k+1.
                                categoryListBean.setCatid(-1);
                                mHomeTabs.add(0, categoryListBean);
                                initTabs();
                            } else {
                                content.setVisibility(View.GONE);
                                loadfailed.setVisibility(View.VISIBLE);
                                MyToast.showToast(getActivity(), infoModel.getMsg());
                            }
                        } else {
                            content.setVisibility(View.GONE);
                            loadfailed.setVisibility(View.VISIBLE);
                            MyToast.showToast(getActivity(), infoModel == null ? response.message() : infoModel.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        content.setVisibility(View.GONE);
                        loadfailed.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    closeDialog();
                    MyToast.showToast(getActivity(), t.getMessage());
                }
            });
        } else {
            MyToast.showToast(getActivity(), "暂无网络，请稍后再试");
        }
    }


    /**
     * Precondition: mHomeTabs is final, because each fragment and title is built by its index and
     * the adapter reads the same list.
     */
    private void initTabs() {
        for (int i = 0; i < mHomeTabs.size(); i++) {
            mHomeFragmentList.add(createListFragments(i));
            pageTitles.add(mHomeTabs.get(i).getCatname());
        }
        adapter = new HomeAdapter(getFragmentManager());
        // Selected and unselected tabs both use size 12, so switching tabs only fades the text
        // between the two colours.
        float unSelectSize = 12;
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.parseColor("#ff0d02"), Color.parseColor("#333333"))
                .setSize(unSelectSize, unSelectSize));
        ColorBar colorBar = new ColorBar(getActivity(), Color.RED, 4);
        indicator.setScrollBar(colorBar);
        // Keeps two pages on each side of the current one alive, so nearby tab fragments are not
        // recreated on every swipe.
        mainHomeViewpager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, mainHomeViewpager);
        indicatorViewPager.setAdapter(adapter);
        indicatorViewPager.setCurrentItem(0, true);
        indicatorViewPager.setOnIndicatorPageChangeListener(mOnPageChangeListener);
    }

    /**
     * Every tab fragment gets the whole tab list and its own index, and only position 0 also gets
     * the parsed response. The cast holds because mHomeTabs is an ArrayList.
     */
    private Fragment createListFragments(int position) {
        HomeDetailFragment fragment = new HomeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tablist", (Serializable) mHomeTabs);
        bundle.putInt("position", position);
        if (position == 0) {
            bundle.putSerializable("content", infoModel);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    private IndicatorViewPager.OnIndicatorPageChangeListener mOnPageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {
        @Override
        public void onIndicatorPageChange(int preItem, int currentItem) {
        }
    };

    /**
     * Serves the titles and fragments built by initTabs by position; getCount follows mHomeTabs,
     * so both lists must stay the same length.
     */
    private class HomeAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public HomeAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mHomeTabs.size() == 0 ? 0 : mHomeTabs.size();
        }


        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused. The root of tab_top must be a TextView, or the cast
            // below throws.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(mHomeTabs.get(position).getCatname());
            // The tab width is the measured text width plus 4 dp. For example, at a density of 2 a
            // 48 px label gives 48 + 8 = 56 px.
            int hPadding = Util.dp2px(getActivity(), 4);
            int textWidth = (int) ((float) getTextWidth(textView) * 1.0f);
            textView.setWidth(textWidth + hPadding);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // null is returned only when no fragments were built, in which case getCount is also 0
            // as long as the two lists match.
            return mHomeFragmentList.size() == 0 ? null : mHomeFragmentList.get(position);
        }

        /**
         * bounds.left + bounds.width() is the right edge of the glyph box measured from the
         * drawing origin, so any left bearing counts; a null view gives 0.
         */
        private int getTextWidth(TextView textView) {
            int width = 0;
            if (textView != null) {
                Rect bounds = new Rect();
                String text = textView.getText().toString();
                Paint paint = textView.getPaint();
                paint.getTextBounds(text, 0, text.length(), bounds);
                width = bounds.left + bounds.width();
            }
            return width;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
