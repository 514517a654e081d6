/*
 * Keeps one static today-new-arrival presenter so that list items can forward their button clicks
 * to it. Calls made before it is set do nothing.
 */
package com.zennotra.shoppingguide.presenter.apresenter;

import com.zennotra.shoppingguide.presenter.fpresenter.contract.TodayNewsArrivalPresenter;

// 列表条目里的按钮转给所在页面的 presenter
public class PresenterHelper {

    private static TodayNewsArrivalPresenter newsArrivalPresenter;

    /**
     * A later call replaces the earlier presenter, and passing null turns the forwarding off.
     */
    public static void setNewsArrivalPresenter(TodayNewsArrivalPresenter presenter) {
        newsArrivalPresenter = presenter;
    }

    // 今日上新底部“查看昨日精选”
    public static void loadYesterdayGoods() {
        if (newsArrivalPresenter != null) {
            newsArrivalPresenter.loadYesterdayGoods();
        }
    }
}
