package com.zennotra.shoppingguide.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.zennotra.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * 搜索页：默认搜券（DtkSearchFragment），顶部可切换到全网搜（AllSearchFragment）
 */
public class SearchActivity extends Activity implements View.OnClickListener {

    private static final int[] TYPE_IDS = {R.id.tv_search_type_dtk, R.id.tv_search_type_all};

    private final Fragment[] searchFragments = new Fragment[TYPE_IDS.length];
    private int currentType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        for (int typeId : TYPE_IDS) {
            findViewById(typeId).setOnClickListener(this);
        }
        showType(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TYPE_IDS.length; i++) {
            if (TYPE_IDS[i] == v.getId()) {
                showType(i);
            }
        }
    }

    private void showType(int index) {
        if (index == currentType) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (currentType >= 0) {
            transaction.hide(searchFragments[currentType]);
            findViewById(TYPE_IDS[currentType]).setSelected(false);
        }
        if (searchFragments[index] == null) {
            searchFragments[index] = index == 0 ? DtkSearchFragment.newInstance("dtk") : AllSearchFragment.newInstance("all");
            transaction.add(R.id.frame_search_content, searchFragments[index]);
        } else {
            transaction.show(searchFragments[index]);
        }
        transaction.commitNowAllowingStateLoss();
        findViewById(TYPE_IDS[index]).setSelected(true);
        currentType = index;
    }
}
