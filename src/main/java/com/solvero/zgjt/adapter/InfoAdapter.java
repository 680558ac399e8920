/*
 * Pager adapter backed by two parallel lists, one fragment and one tab title per page, so the same
 * position indexes both.
 */
package com.solvero.zgjt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页的标签页适配器：每页一个Fragment和它的标题
 */
public class InfoAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public InfoAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends to both lists together to keep them the same length; nothing here calls
     * notifyDataSetChanged, so pages added after the pager has the adapter are not announced to
     * it.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
