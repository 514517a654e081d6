package com.zennotra.shoppingguide.presenter.fpresenter.contract;

/**
 * 个人中心
 */
public interface IndexPersonalPresenter {

    /**
     * 显示缓存大小、版本名称和顶部logo
     */
    void loadData();

    /**
     * 打开交易页面：30001 购物车，30002 订单，30003 物流，30004 售后
     */
    void jumpTo(int code);

    /**
     * 记录点击并打开页面：20005 足迹，20006 意见反馈，20007 人工服务，20008 关于我们
     */
    void logClick(int code);

    void clearCache();

    void share();

    /**
     * 向服务器查询最新版本，与当前版本比较
     */
    void checkUpdate();
}
