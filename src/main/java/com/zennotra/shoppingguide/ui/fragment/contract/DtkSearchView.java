/*
 * Lets code outside the fragment reach the coupon search page's host activity, launching intent
 * and widgets. These cover the keyword input and search trigger, the related-word layout and list,
 * and the hot, category and history tag groups with their containers, plus the clear-history
 * control.
 */
package com.zennotra.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennotra.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

// 搜券页的控件
public interface DtkSearchView {

    Activity getHostActivity();

    Intent getIntent();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearRightIconSearch();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    RelativeLayout getLayoutSearchWordRelative();

    ListView getListRelativeSearchWord();

    LinearLayout getLinearHotList();

    TagFlowLayout getFlowlayoutSearchHot();

    LinearLayout getLinearCategoryList();

    TagFlowLayout getFlowlayoutSearchCategory();

    LinearLayout getLinearHistoryList();

    TagFlowLayout getFlowlayoutSearchHistory();

    LinearLayout getLinearClearHistory();
}
