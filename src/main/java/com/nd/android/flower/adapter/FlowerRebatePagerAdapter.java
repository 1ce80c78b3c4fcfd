/*
 * Backs a ViewPager of rebate tabs with a fixed list of fragments, one page for each entry.
 */
package com.nd.android.flower.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The rebate tabs' pages, in order.
 */
public class FlowerRebatePagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept as passed in, so the caller's list order is the tab order and its size is the tab
     * count.
     */
    private final List<Fragment> fragments;

    public FlowerRebatePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
