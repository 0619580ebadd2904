/*
 * Feeds a ViewPager from a fixed fragment list given at construction. The page count is the size
 * of the fragment list, while the titles come from a separate list that may be shorter.
 */
package com.fenlalia.xuanpan.ui.main.estimate.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the lucky-day screen: getItem hands back the fragment from the list itself, and
 * setList sets the tab titles.
 */
public class ChoosingAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private List<String> mTitles = new ArrayList<>();

    public ChoosingAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    public void setList(List<String> titles) {
        // A null list becomes empty, and notifyDataSetChanged makes the tab strip read the titles
        // again.
        this.mTitles = titles == null ? new ArrayList<String>() : titles;
        notifyDataSetChanged();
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
        // Positions past the end of the titles get an empty title; for example, 3 fragments with 2
        // titles leave the third tab blank.
        return position < mTitles.size() ? mTitles.get(position) : "";
    }
}
