/*
 * Base for activities that switch fragments inside one container from a row of tab views. initTabs
 * must run before any click or showTab call, because it stores the ids and sizes the fragment
 * array. showTab creates a tab's fragment through createTab the first time, and after that only
 * hides and shows it; it also marks the matching tab view as selected. currentTab starts at -1,
 * which means nothing has been shown yet.
 */
package com.zennotra.shoppingguide.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;

// 标签切换页面：页面第一次显示时添加，之后显示/隐藏
public abstract class BaseTabActivity extends Activity implements View.OnClickListener {

    private int[] tabIds;
    private int containerId;
    private Fragment[] tabFragments;
    /**
     * Starts at -1, meaning no tab is shown yet; showTab then skips the hide step.
     */
    protected int currentTab = -1;

    protected abstract Fragment createTab(int index);

    protected void initTabs(int[] tabIds, int containerId) {
        this.tabIds = tabIds;
        this.containerId = containerId;
        tabFragments = new Fragment[tabIds.length];
        for (int tabId : tabIds) {
            // Each tab view gets this activity as its click listener, and onClick maps the view id
            // back to the tab index.
            findViewById(tabId).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    public void showTab(int index) {
        // Selecting the tab that is already shown does nothing.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabFragments[currentTab]);
            findViewById(tabIds[currentTab]).setSelected(false);
        }
        if (tabFragments[index] == null) {
            tabFragments[index] = createTab(index);
            transaction.add(containerId, tabFragments[index]);
        } else {
            transaction.show(tabFragments[index]);
        }
        // The transaction runs at once, so the fragment is attached before the selection state and
        // currentTab are updated; state loss is allowed.
        transaction.commitNowAllowingStateLoss();
        findViewById(tabIds[index]).setSelected(true);
        currentTab = index;
    }
}
