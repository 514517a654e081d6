/*
 * Lets code outside the fragment reach the today page's widgets. These are the tab bar and
 * HackyViewPager, the title logo row and image, the hot-search text, a floating ad image and the
 * DragFloatView, a grid, the error-reload row and the cut line indicator. It also exposes the page
 * itself as a BaseFragment.
 */
package com.zennotra.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.zennotra.shoppingguide.ui.widget.DragFloatView;
import com.zennotra.shoppingguide.ui.widget.HackyViewPager;
import com.zennotra.shoppingguide.ui.widget.tablayout.CustomTabLayout;

// 今日页面的 View 接口
public interface TodayNewsView {

    CustomTabLayout getTabLayout();

    Activity getHostActivity();

    TextView getTvTitleTodayHotSearchDesc();

    LinearLayout getLinearIndexTitleLogo();

    ImageView getImageTitleTodayLogo();

    BaseFragment getFragment();

    ImageView getImageFloatIndexAd();

    DragFloatView getDragFloatView();

    GridView getDeployGrid();

    HackyViewPager getViewPager();

    LinearLayout getLinearErrorReload();

    View getCutLineIndicator();
}
