/*
 * Adds to GoodsGridView what one nine-nine tab needs: its category tag, the sort bar, the floating
 * page-number texts and back-to-top view, the loading view and the retry button.
 */
package com.zennotra.shoppingguide.ui.fragment.contract;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotra.shoppingguide.ui.widget.GoodsListOrderByView;

// 九块九一个标签的商品列表；悬浮按钮（页码、回到顶部）是九块九页的
public interface NineNineListView extends GoodsGridView {

    String getCategoryTag();

    GoodsListOrderByView getOrderView();

    // 悬浮页码
    LinearLayout getFloatBtnNumLayout();

    // 当前页
    TextView getCurrentNumText();

    // 总页数
    TextView getTotalNumText();

    // 回到顶部
    LinearLayout getFloatToTopLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
