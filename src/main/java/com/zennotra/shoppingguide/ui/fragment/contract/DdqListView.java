/*
 * Gives code outside the fragment access to one rush-buy round's list page. It exposes the round's
 * data, the list with its refresh wrapper and layout manager, and the empty, loading and
 * error-reload views with the retry button. It also exposes the floating page-number and
 * back-to-top controls.
 */
package com.zennotra.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zennotra.shoppingguide.model.RushBuyRoundBean;
import com.zennotra.shoppingguide.ui.widget.BetterRecyclerView;

// 咚咚抢一个场次的商品列表
public interface DdqListView {

    Activity getHostActivity();

    RushBuyRoundBean getRushBuyRound();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getRefreshLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopLayout();
}
