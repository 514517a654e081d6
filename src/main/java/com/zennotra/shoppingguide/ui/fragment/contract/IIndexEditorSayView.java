/*
 * Exposes the editor-recommendation page's swipe refresh wrapper, AdvancedWebView, progress bar,
 * host activity, and error layout with its retry button, for code outside the fragment.
 */
package com.zennotra.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

// 小编说页面的控件
public interface IIndexEditorSayView {

    SwipeToLoadLayout getSwipeLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    Activity getHostActivity();

    LinearLayout getErrorLayout();

    Button getErrorButton();
}
