/*
 * Two-tab score screen that switches a container between a test-history fragment (tab 1) and a
 * ranking fragment (tab 2). km_type and the initial tab come from the intent, defaulting to 0 and
 * 1. setPattern styles the two header labels for the chosen tab and then calls initFragment.
 * initFragment hides every existing fragment and then shows or adds the chosen one, creating each
 * fragment at most once per field lifetime with km_type as its argument.
 */
package com.solvero.zgjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.fragment.RankingFragment;
import com.solvero.zgjt.fragment.TestHistoryFragment;

/**
 * 成绩排名
 */
public class ScoresRankingActivity extends BaseActivity implements View.OnClickListener {
    private TextView txt_results;
    private TextView txt_ranking;
    /**
     * Passed unchanged to both fragments as their "km_type" argument.
     */
    private int km_type;
    /**
     * The tab currently selected (1 or 2); setPattern updates it only for those two values.
     */
    private int pattern;
    private TestHistoryFragment testHistoryFragment;
    private RankingFragment rankingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_scoresranking);

        Intent intent = getIntent();
        km_type = intent.getIntExtra("km_type",0);
        pattern = intent.getIntExtra("pattern",1);


        into();
        // Must follow into(), because setPattern styles txt_results and txt_ranking, which into()
        // looks up.
        setPattern(pattern);
    }

    private void into() {
        txt_results = (TextView) findViewById(R.id.txt_results);
        txt_ranking = (TextView) findViewById(R.id.txt_ranking);

        findViewById(R.id.login_finish).setOnClickListener(this);
        txt_results.setOnClickListener(this);
        txt_ranking.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_finish:
                finish();
                overridePendingTransition(0,R.anim.base_slide_right_out);
                break;
            case R.id.txt_results:
                setPattern(1);
                break;
            case R.id.txt_ranking:
                setPattern(2);
                break;

        }
    }

    /**
     * 设置头部显示
     *
     * @param i
     */
    private void setPattern(int i) {
        // Any value other than 1 or 2 leaves the styling and pattern as they were. For example, an
        // intent pattern of 3 reaches initFragment(3), which hides everything and adds nothing.
        switch (i) {
            case 1:
                txt_results.setBackgroundResource(R.drawable.order_t_bg);
                txt_results.setTextColor(getResources().getColor(R.color.right_view_bg));

                txt_ranking.setBackgroundResource(R.drawable.back_f_bg);
                txt_ranking.setTextColor(getResources().getColor(R.color.white));

                pattern = 1;
                break;
            case 2:

                txt_results.setBackgroundResource(R.drawable.order_f_bg);
                txt_results.setTextColor(getResources().getColor(R.color.white));

                txt_ranking.setBackgroundResource(R.drawable.back_t_bg);
                txt_ranking.setTextColor(getResources().getColor(R.color.right_view_bg));

                pattern = 2;
                break;
        }
        initFragment(pattern);    //初始化选项卡
    }




    /**
     * 选项卡
     *
     * @param index
     * @return
     */
    public Fragment initFragment(int index) {
        Fragment fragment = null;

        FragmentManager fm = getSupportFragmentManager();
        // Looking the fragments up by tag recovers instances the fragment manager restored after
        // recreation, so they are reused instead of being added a second time.
        if (testHistoryFragment == null) {
            testHistoryFragment = (TestHistoryFragment) fm.findFragmentByTag("testHistoryFragment");
        }
        if (rankingFragment == null) {
            rankingFragment = (RankingFragment) fm.findFragmentByTag("rankingFragment");
        }
        FragmentTransaction ft = fm.beginTransaction();
        //让特定的fragment显示
        hideFragment(ft);
        switch (index) {

            case 1:
                // The first visit adds the fragment under its tag; later visits only show the
                // existing instance, keeping its state.
                if (testHistoryFragment == null) {
                    testHistoryFragment = new TestHistoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("km_type", km_type);
                    testHistoryFragment.setArguments(bundle);
                    ft.add(R.id.framelagout,testHistoryFragment, "testHistoryFragment");
                } else {
                    ft.show(testHistoryFragment);
                }
                fragment = testHistoryFragment;
                break;

            case 2:
                if (rankingFragment == null) {
                    rankingFragment = new RankingFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("km_type", km_type);
                    rankingFragment.setArguments(bundle);
                    ft.add(R.id.framelagout, rankingFragment, "rankingFragment");

                } else {
                    ft.show(rankingFragment);
                }
                fragment = rankingFragment;
                break;

        }
        // commit only schedules the transaction, so the returned fragment may not be attached or
        // visible yet when the caller receives it.
        ft.commit();
        return fragment;
    }

    /**
     * Null checks let this run before either fragment exists, as on the first call.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (testHistoryFragment!= null) {
            ft.hide(testHistoryFragment);
        }
        if (rankingFragment != null) {
            ft.hide(rankingFragment);
        }
    }
}
