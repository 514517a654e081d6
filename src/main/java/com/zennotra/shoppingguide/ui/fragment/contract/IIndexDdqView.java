/*
 * Exposes the rush-buy page's host activity, its loading view, error-reload layout and retry
 * button, and the tab container with its background, for code outside the fragment.
 */
package com.zennotra.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

// 咚咚抢页面
public interface IIndexDdqView {

    Activity getHostActivity();

    LinearLayout getLoadingView();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    FrameLayout getTabContainer();

    RelativeLayout getTabBackground();
}
