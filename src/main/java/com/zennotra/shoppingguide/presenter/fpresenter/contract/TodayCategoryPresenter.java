/*
 * Contract for one category's goods list: track position, reset, set up the order bar, and request
 * data.
 */
package com.zennotra.shoppingguide.presenter.fpresenter.contract;

// 今日一个分类的商品列表
public interface TodayCategoryPresenter {

    // 悬浮页码跟随列表最后可见位置
    void loadPage(int position);

    void resetData();

    void prepareOrder();

    // 70002 首次加载，70001 下拉刷新
    void requestData(int loadType);
}
