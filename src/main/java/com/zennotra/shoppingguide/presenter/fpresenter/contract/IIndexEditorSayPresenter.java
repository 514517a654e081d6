package com.zennotra.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * 小编说页面
 */
public interface IIndexEditorSayPresenter {

    /**
     * 设置网页控件，监听加载进度、完成和出错
     */
    void initView();

    /**
     * 加载小编说页面
     */
    void loadPage();

    /**
     * 重新加载
     */
    void refresh();

    /**
     * 返回键：网页有历史时后退并返回 true
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
