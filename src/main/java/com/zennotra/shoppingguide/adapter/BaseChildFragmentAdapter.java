/*
 * Feeds a ViewPager with a list of Fragments that callers replace through setData, and each page
 * position maps to the fragment at the same list index.
 */
package com.zennotra.shoppingguide.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

// ViewPager 的页面适配器（标题由标签栏显示）
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Starts empty, so getCount returns 0 until setData is called.
     */
    private List<? extends Fragment> fragments = new ArrayList<>();

    public BaseChildFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void setData(List<String> titles, List<? extends Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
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
