package com.zennotra.shoppingguide.presenter.fpresenter.contract;

// 个人中心
public interface IndexPersonalPresenter {

    void loadData();

    // 30001 购物车，30002 订单，30003 物流，30004 售后
    void jumpTo(int code);

    // 20005 足迹，20006 意见反馈，20007 人工服务，20008 关于我们
    void logClick(int code);

    /**
     * Deletes the cache dir's contents and shows the size left.
     */
    void clearCache();

    void share();

    void checkUpdate();
}
