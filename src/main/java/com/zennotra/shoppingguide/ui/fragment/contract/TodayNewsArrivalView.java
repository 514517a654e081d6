/*
 * Adds to GoodsGridView the floating page-number and back-to-top views, a cut line view, and
 * reloadNews, through which callers ask the new-arrival list to load again.
 */
package com.zennotra.shoppingguide.ui.fragment.contract;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

// 今日上新列表；悬浮按钮（页码、回到顶部）是今日页的
public interface TodayNewsArrivalView extends GoodsGridView {

    // 悬浮页码
    LinearLayout getFloatBtnNumLayout();

    // 当前页
    TextView getCurrentNumText();

    // 总页数
    TextView getTotalNumText();

    // 回到顶部
    LinearLayout getFloatToTopLayout();

    View getCutLineView();

    void reloadNews();
}
