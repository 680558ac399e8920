/*
 * Shows a tabbed pager with one page for each entry in titles, which gives five pages. onCreate
 * binds the views and makes the finish button close the activity. initView then connects a
 * MyAdapter to the pager, links the tab strip to it and selects the starting page. MyAdapter
 * creates each page's fragment only when it is first requested and stores it in an activity field,
 * so later requests for that position reuse the same instance.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvero.zgjt.R;
import com.solvero.zgjt.fragment.SubjectsFourFragment;
import com.solvero.zgjt.fragment.SubjectsOneFragment;
import com.solvero.zgjt.fragment.SubjectsThreeFragment;
import com.solvero.zgjt.fragment.SubjectsTwoFragment;
import com.solvero.zgjt.fragment.TakePhotosFragment;
import com.solvero.zgjt.widget.PagerSlidingTabStrip;

/**
 * 学车时必备工具
 */
public class StudyDrivingActivity extends BaseActivity {
    @Bind(R.id.finish)
    ImageButton finish;
    @Bind(R.id.tv_record)
    TextView tvRecord;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.lin)
    LinearLayout lin;
    @Bind(R.id.pager)
    ViewPager pager;

    private Context mContext;
    private DisplayMetrics dm;
    /**
     * initView passes this value to setCurrentItem; with its default of 0 the first tab opens.
     */
    private int page;//跳转至指定页
    private TakePhotosFragment takePhotosFragment;
    private SubjectsOneFragment oneFragment;
    private SubjectsTwoFragment twoFragment;
    private SubjectsThreeFragment threeFragment;
    private SubjectsFourFragment fourFragment;
    /**
     * The order of this array sets both the page count and the tab labels. Indexes 0–4 match the
     * cases in getItem.
     */
    private String[] titles = {"科目一", "科目二", "科目三", "科目四", "领证"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_driving);
        ButterKnife.bind(this);
        mContext = this;
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {
        dm = getResources().getDisplayMetrics();
        pager.setAdapter(new MyAdapter(getSupportFragmentManager(), titles));
        // The tab strip is linked after the adapter is set, so it can read the adapter's page
        // count and titles.
        tabs.setViewPager(pager);
        pager.setCurrentItem(page);
    }

    public class MyAdapter extends FragmentPagerAdapter {
        String[] _titles;

        public MyAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this._titles = titles;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return _titles[position];
        }

        @Override
        public int getCount() {
            return _titles.length;
        }

        /**
         * The matching field is filled on the first call for a position, and later calls return
         * that same instance. A position outside 0–4 falls through the switch and returns null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fg = null;
            switch (position) {
                case 0:
                    if (oneFragment == null) {
                        oneFragment = new SubjectsOneFragment();
                    }
                    fg = oneFragment;
                    break;
                case 1:
                    if (twoFragment == null) {
                        twoFragment = new SubjectsTwoFragment();
                    }
                    fg = twoFragment;
                    break;
                case 2:
                    if (threeFragment == null) {
                        threeFragment = new SubjectsThreeFragment();
                    }
                    fg = threeFragment;
                    break;
                case 3:
                    if (fourFragment == null) {
                        fourFragment = new SubjectsFourFragment();
                    }
                    fg = fourFragment;
                    break;
                case 4:
                    if (takePhotosFragment == null) {
                        takePhotosFragment = new TakePhotosFragment();
                    }
                    fg = takePhotosFragment;
                    break;
            }
            return fg;
        }
    }
}
