/*
 * Collects the getters shared by goods grid pages: host activity, list, swipe wrapper, grid layout
 * manager, floating button area and error-reload area. NineNineListView and TodayNewsArrivalView
 * extend it, so code written against it serves both.
 */
package com.zennotra.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

// 九块九与今日上新的商品网格共有的控件
public interface GoodsGridView {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    // 悬浮按钮
    RelativeLayout getFloatBtnLayout();

    LinearLayout getErrorReloadLayout();
}
