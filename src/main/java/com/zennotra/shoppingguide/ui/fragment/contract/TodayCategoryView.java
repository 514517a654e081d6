/*
 * Lets code outside the fragment drive one category list on the today page. It exposes the
 * category id, the list, refresh wrapper and grid layout manager, and the floating page-number and
 * back-to-top views. It also exposes the loading and error-reload views, the sort bar and a cut
 * line view. It does not extend GoodsGridView, so it declares its own list, refresh and error
 * getters under different names.
 */
package com.zennotra.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zennotra.shoppingguide.ui.widget.BetterRecyclerView;
import com.zennotra.shoppingguide.ui.widget.GoodsListOrderByView;

// 今日一个分类的商品列表；悬浮按钮（页码、回到顶部）是今日页的
public interface TodayCategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    SwipeToLoadLayout getRefreshLayout();

    GridLayoutManager getGridLayoutManager();

    // 悬浮按钮
    RelativeLayout getFloatBtnLayout();

    // 悬浮页码
    LinearLayout getFloatBtnNumLayout();

    // 当前页
    TextView getCurrentNumText();

    // 总页数
    TextView getTotalNumText();

    // 回到顶部
    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    // 排序头部滑出后悬停在顶部的排序栏
    GoodsListOrderByView getOrderView();

    View getCutLineView();
}
