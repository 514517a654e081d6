/*
 * Exposes the all-web search page's host activity and its keyword input, search icon area,
 * background row and keyword text, so code outside the fragment can use them.
 */
package com.zennotra.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotra.shoppingguide.ui.widget.CleanableEditText;

// 全网搜索页的控件
public interface AllSearchView {

    Activity getHostActivity();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearRightIconSearchAll();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();
}
