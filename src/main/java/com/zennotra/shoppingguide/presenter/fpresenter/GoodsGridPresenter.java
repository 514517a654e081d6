/*
 * Base for goods grids whose views come from a GoodsGridView. Each getter reads the view again on
 * every call, so the paging code in BaseGoodsListPresenter always works on the view's current
 * widgets. Subclasses still supply getLoadingLayout and putFilterParams.
 */
package com.zennotra.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zennotra.shoppingguide.ui.fragment.contract.GoodsGridView;

// 控件来自 GoodsGridView 的商品网格（九块九、今日上新）
public abstract class GoodsGridPresenter<V extends GoodsGridView> extends BaseGoodsListPresenter {

    /**
     * Set once by the constructor and used by every getter below.
     */
    protected V view;

    protected GoodsGridPresenter(V view) {
        this.view = view;
    }

    @Override
    protected Activity getActivity() {
        return view.getHostActivity();
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return view.getRecyclerView();
    }

    @Override
    protected GridLayoutManager getLayoutManager() {
        return view.getLayoutManager();
    }

    @Override
    protected SwipeToLoadLayout getSwipeLayout() {
        return view.getSwipeLayout();
    }

    @Override
    protected View getFloatLayout() {
        return view.getFloatBtnLayout();
    }

    @Override
    protected View getErrorLayout() {
        return view.getErrorReloadLayout();
    }
}
