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
    LinearLayout getFooterLayout();

    // 当前页
    TextView getTitleView();

    // 总页数
    TextView getSubtitleView();

    // 回到顶部
    LinearLayout getEmptyLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
