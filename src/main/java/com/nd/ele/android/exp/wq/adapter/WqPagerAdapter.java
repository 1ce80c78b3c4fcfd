/*
 * Supplies one fragment per WqTabItem to a ViewPager, using each item's title resource, fragment
 * class and argument bundle. getItem first looks in fragmentMap under the item's id and otherwise
 * builds a fragment by reflection. getItemId returns that same id, which FragmentPagerAdapter uses
 * to tag and find the fragments it has added.
 */
package com.nd.ele.android.exp.wq.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WqPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<WqTabItem> mTabItems;

    private Map<Integer, Fragment> fragmentMap;

    public WqPagerAdapter(Context context, FragmentManager fm, List<WqTabItem> items) {
        super(fm);
        mContext = context;
        mTabItems = items;

        fragmentMap = new HashMap<>();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTabItems != null) {
            int resId = mTabItems.get(position).getTitleResId();
            return mContext.getString(resId);
        }
        return super.getPageTitle(position);
    }

    @Override
    public synchronized Fragment getItem(int position) {
        WqTabItem item = mTabItems.get(position);
        Fragment fragment = fragmentMap.get(item.getId());
        if (fragment == null) {
            fragment = buildItem(position);
        }
        return fragment;
    }

    private Fragment buildItem(int position) {
        WqTabItem item = mTabItems.get(position);
        try {
            // The fragment class needs an accessible no-argument constructor; if instantiation
            // fails the error is printed and null is returned.
            Fragment fragment = (Fragment) item.getFragmentClazz().newInstance();
            if (item.getArguments() != null) {
                // The item's own bundle is changed in place: "index" is set to this position
                // before the bundle becomes the fragment's arguments.
                item.getArguments().putInt("index", position);
                fragment.setArguments(item.getArguments());
            }
            return fragment;
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getCount() {
        return mTabItems == null ? 0 : mTabItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Without an item list the position itself serves as the id.
        return mTabItems == null ? position : mTabItems.get(position).getId() ;
    }
}
