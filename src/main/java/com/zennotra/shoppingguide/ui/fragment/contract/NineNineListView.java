package com.zennotra.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zennotra.shoppingguide.ui.widget.BetterRecyclerView;
import com.zennotra.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 九块九一个标签的商品列表；悬浮按钮（页码、回到顶部）是九块九页的
 */
public interface NineNineListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    GoodsListOrderByView getOrderView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    // 悬浮按钮
    RelativeLayout getHeaderLayout();

    // 悬浮页码
    LinearLayout getFooterLayout();

    // 当前页
    TextView getTitleView();

    // 总页数
    TextView getSubtitleView();

    // 回到顶部
    LinearLayout getEmptyLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
