/*
 * Builds one IndexDdqListFragment page per rush-buy round, creating each fragment from the round
 * at the matching position. updateData swaps the round list and asks the pager to refresh.
 */
package com.zennotra.shoppingguide.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import com.zennotra.shoppingguide.model.RushBuyRoundBean;
import com.zennotra.shoppingguide.ui.fragment.IndexDdqListFragment;

import java.util.List;

// 咚咚抢的 ViewPager 适配器：一个场次一页
public class DdqFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Must be non-null, because getCount and getItem read it without a check.
     */
    private List<RushBuyRoundBean> rounds;

    public DdqFragmentAdapter(FragmentManager fm, List<RushBuyRoundBean> rounds) {
        super(fm);
        this.rounds = rounds;
    }

    public void updateData(List<RushBuyRoundBean> rounds) {
        this.rounds = rounds;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return IndexDdqListFragment.newInstance(rounds.get(position));
    }

    @Override
    public int getCount() {
        return rounds.size();
    }
}
