/*
 * Shows a four-tab pager of enrollment listings and keeps the selected city and area id in
 * General's static fields. onCreate reads the saved province and city from the "system"
 * preferences and opens the area database. It then links a FixedIndicatorView to a ViewPager whose
 * pages are EnrollFragment instances, each told its tab index. The refresh image opens
 * SwitchcityActivity; on a RESULT_OK return, the picked city id and name replace the stored values
 * and the registered MyLocationListener is notified. The search bar opens SchoolHistoryActivity
 * for the current city.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.dao.DBOpenHelper;
import com.solvero.zgjt.fragment.EnrollFragment;
import com.orhanobut.logger.Logger;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class EnrollActivity extends BaseActivity {
    @Bind(R.id.main_icon)
    ImageView mainIcon;
    @Bind(R.id.search_logo)
    ImageView searchLogo;
    @Bind(R.id.search_rl)
    RelativeLayout searchRl;
    @Bind(R.id.refresh_img)
    ImageView refreshImg;
    @Bind(R.id.loadfailed)
    TextView loadfailed;
    @Bind(R.id.indicator)
    FixedIndicatorView indicator;
    @Bind(R.id.main_home_viewpager)
    ViewPager viewPager;

    private Context mContext;
    private IndicatorViewPager indicatorViewPager;

    private SQLiteDatabase mDatabase;
    private DBOpenHelper mHelper;
    private String province, city;
    /**
     * Area id stays 0 until a city is picked in onActivityResult.
     */
    private int areaid_2 = 0;
    private SharedPreferences preferences;
    /**
     * Only one listener is kept. A later call to registerMyLocationListener replaces the earlier
     * one, and onActivityResult calls it after a new city is stored.
     */
    private MyLocationListener mLocationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll);
        ButterKnife.bind(this);
        mContext = this;
        // Runs before any page fragment is created, so each new activity resets the shared area id
        // to 0.
        General.areaid_2 = areaid_2;

        preferences = getSharedPreferences("system", Context.MODE_PRIVATE);
        mHelper = new DBOpenHelper(this, "area.db", null, 2);
        mDatabase = mHelper.getWritableDatabase();

        // Both keys must be present. If either is missing, province and city stay null, and
        // General.city is then set to null.
        if (preferences.contains("province") && preferences.contains("city")) {
            province = preferences.getString("province", "");
            city = preferences.getString("city", "");
        }
        General.city = city;
        // A red slide bar, 5 units thick, marks the selected tab.
        indicator.setScrollBar(new ColorBar(getApplicationContext(), Color.RED, 5));
        float unSelectSize = 12;
        // Selected tab text is red and unselected text is grey. Both sizes are 12, so the text
        // colour changes during a swipe but the size does not.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.parseColor("#ff0d02"), Color.parseColor("#333333")).setSize(unSelectSize, unSelectSize));
        // With four tabs and an off-screen limit of 4, every page fragment stays alive once
        // created instead of being torn down on a swipe.
        viewPager.setOffscreenPageLimit(4);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        refreshImg.setImageResource(R.drawable.adressindexed);
        refreshImg.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.search_rl, R.id.refresh_img})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.search_rl:
                Intent intent_school = new Intent(EnrollActivity.this, SchoolHistoryActivity.class);
                // Passes the local city. It matches General.city because both are always assigned
                // together.
                intent_school.putExtra("city", city);
                startActivity(intent_school);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.refresh_img:
                Intent address_intent = new Intent(mContext, SwitchcityActivity.class);
                // Request code 10 is not checked on return. onActivityResult matches on resultCode
                // RESULT_OK instead.
                address_intent.putExtra("city", General.city);
                startActivityForResult(address_intent, 10);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
        }
    }

    public void registerMyLocationListener(MyLocationListener myLocationListener) {
        mLocationListener = myLocationListener;
    }

    public interface MyLocationListener {
        public void onLocation();
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * tabNames and tabIcons are read by the same position, so they must keep the same order
         * and length; getCount uses tabNames alone.
         */
        private String[] tabNames = {"推荐", "口碑好", "练车近", "价格低"};
        private int[] tabIcons = {R.drawable.tuijian, R.drawable.select_1, R.drawable.select_2, R.drawable.select_3};
        private LayoutInflater inflater;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses convertView when one is given, otherwise inflates tab_main. The cast requires
            // that layout's root to be a TextView.
            TextView textView = (TextView) (convertView == null ? inflater.inflate(R.layout.tab_main, container, false) : convertView);
            textView.setText(tabNames[position]);
            // Puts the tab icon above the label and nothing on the other three sides.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[position], 0, 0);
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Builds a new fragment on each call. The "tabposition" argument tells it which tab it
            // serves; for example, the third tab gets position 2.
            EnrollFragment enrollFragment = new EnrollFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tabposition", position);
            enrollFragment.setArguments(bundle);
            return enrollFragment;
        }

    }

    @Override
    protected void onDestroy() {
        // Closing the helper also closes mDatabase, which was opened from it in onCreate.
        mHelper.close();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e(resultCode + "****" + requestCode);

        // This switches on resultCode, not requestCode. Only RESULT_OK carries a picked city.
        switch (resultCode) {
            case RESULT_OK:
                // An empty cityid means no city was chosen, so the stored values stay as they
                // were.
                if (!"".equals(data.getExtras().getString("cityid"))) {
                    // trim runs before parseInt, so an id sent as " 12 " becomes 12.
                    areaid_2 = Integer.parseInt(data.getExtras().getString("cityid").trim());
                    General.areaid_2 = areaid_2;
                    // Reads the name under the key "citynmae", which must match the key the picker
                    // puts in its result.
                    city = data.getExtras().getString("citynmae");
                    General.city = city;
                    Logger.e(areaid_2 + "***" + city);
                    // The listener is called last, after both the local and the General values
                    // hold the new city.
                    mLocationListener.onLocation();
                }
                break;
            default:

                break;
        }
    }

}
