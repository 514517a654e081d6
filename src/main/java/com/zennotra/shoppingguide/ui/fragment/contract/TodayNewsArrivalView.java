package com.zennotra.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 今日上新列表；悬浮按钮（页码、回到顶部）是今日页的
 */
public interface TodayNewsArrivalView {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    // 悬浮按钮
    RelativeLayout getHeaderLayout();

    // 悬浮页码
    LinearLayout getContentLayout();

    // 当前页
    TextView getTitleView();

    // 总页数
    TextView getSubtitleView();

    // 回到顶部
    LinearLayout getFooterLayout();

    View getEmptyView();

    LinearLayout getErrorReloadLayout();

    /**
     * 重新加载今日页的数据
     */
    void reloadNews();
}
