/*
 * Contract for the new-arrivals list: set up, load today's goods, and continue with yesterday's
 * goods.
 */
package com.zennotra.shoppingguide.presenter.fpresenter.contract;

// 今日上新列表
public interface TodayNewsArrivalPresenter {

    // 悬浮页码跟随列表最后可见位置
    void updatePosition(int position);

    void initList();

    void loadData();

    // 今日上新看完后接着加载昨日精选
    void loadYesterdayGoods();
}
