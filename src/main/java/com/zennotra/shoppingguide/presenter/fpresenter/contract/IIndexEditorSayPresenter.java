/*
 * Contract for a screen showing one web page: set up, load, reload and handle the back key;
 * IndexEditorSayPresenter implements it.
 */
package com.zennotra.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

// 小编说页面
public interface IIndexEditorSayPresenter {

    void initView();

    void loadPage();

    void refresh();

    // 网页有历史时后退并返回 true
    boolean onKeyDown(int keyCode, KeyEvent event);
}
