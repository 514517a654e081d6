/*
 * Contract for one tag's goods list: set up the list, load it by type, and track the scroll
 * position.
 */
package com.zennotra.shoppingguide.presenter.fpresenter.contract;

// 九块九一个标签的商品列表
public interface NineNineListPresenter {

    // 悬浮页码跟随列表最后可见位置
    void updatePosition(int position);

    void initList();

    // 70002 首次加载，70001 下拉刷新
    void loadData(int loadType);
}
