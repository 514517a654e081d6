/*
 * Hosts search as two tabs over one content frame, with the tab switching itself left to
 * BaseTabActivity. createTab builds the coupon search fragment for index 0.
 */
package com.zennotra.shoppingguide.ui.activity;

import android.app.Fragment;
import android.os.Bundle;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.zennotra.shoppingguide.ui.fragment.search.DtkSearchFragment;

// 搜索页：默认搜券，顶部可切换到全网搜
public class SearchActivity extends BaseTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initTabs(new int[]{R.id.tv_search_type_dtk, R.id.tv_search_type_all}, R.id.frame_search_content);
        showTab(0);
    }

    @Override
    protected Fragment createTab(int index) {
        // Any index other than 0 gets the all-web search fragment, so a third tab id would show it
        // as well.
        return index == 0 ? DtkSearchFragment.newInstance("dtk") : AllSearchFragment.newInstance("all");
    }
}
