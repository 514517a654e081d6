/*
 * Contract for the rounds screen: load the rounds and react when a tab is selected.
 */
package com.zennotra.shoppingguide.presenter.fpresenter.contract;

// 咚咚抢页面
public interface IIndexDdqPresenter {

    // 取今天的场次
    void loadRounds();

    void onTabSelected(int position, String title);
}
