/*
 * Contract for a presenter that pages one round's goods, resets its state and reloads by load
 * type.
 */
package com.zennotra.shoppingguide.presenter.fpresenter.contract;

// 咚咚抢一个场次的商品列表
public interface DdqListPresenter {

    // 首次加载；70001 为下拉刷新
    int LOAD_FIRST = 70004;

    void loadPage(int position);

    void resetData();

    void requestData(int loadType);
}
