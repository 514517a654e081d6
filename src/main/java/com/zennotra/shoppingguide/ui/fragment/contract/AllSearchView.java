package com.zennotra.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotra.shoppingguide.ui.widget.CleanableEditText;

/**
 * 全网搜索页（AllSearchFragment）交给 presenter 的视图
 */
public interface AllSearchView {

    Activity getHostActivity();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearRightIconSearchAll();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();
}
