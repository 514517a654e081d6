/*
 * Runs one category's goods list. Position 1 of the list holds an order bar, and a second, pinned
 * order bar in the view appears once that row scrolls out of sight. Paging, requests and layout
 * handling come from BaseGoodsListPresenter; this class supplies the views, the category filter
 * and the order handling. Both bars share orderChangeListener, which stores the order, syncs both
 * bars and reloads page 1. requestData sets up an adapter when the list has none, then loads the
 * header images and the first page.
 */
package com.zennotra.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zennotra.shoppingguide.adapter.RecGoodsGridAdapter;
import com.zennotra.shoppingguide.net.ApiParamUtil;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.zennotra.shoppingguide.ui.fragment.contract.TodayCategoryView;
import com.zennotra.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.Map;

// 今日分类：头图 + 排序栏 + 商品，排序栏滑出后顶部悬停一个
public class TodayCategoryPresenterImpl extends BaseGoodsListPresenter implements TodayCategoryPresenter {

    // 排序头部在列表中的位置
    private static final int ORDER_HEADER_POSITION = 1;

    private TodayCategoryView view;

    private GoodsListOrderByView.OnOrderChangeListener orderChangeListener = new GoodsListOrderByView.OnOrderChangeListener() {
        @Override
        public void onOrderChange(String newOrder) {
            order = newOrder;
            // 两个排序栏保持一致
            view.getOrderView().setOrder(order);
            // Passing this listener keeps the in-list order header calling back into the same
            // handler as the pinned bar.
            adapter.setOrder(order, this);
            requestPage(1, LOAD_FIRST);
        }
    };

    public TodayCategoryPresenterImpl(TodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void loadPage(int position) {
        // Only forwards to the inherited updatePosition.
        updatePosition(position);
    }

    @Override
    public void resetData() {
        resetPaging();
        // The paging state and the sort order are both reset, so the next request starts at
        // ORDER_DEFAULT.
        order = GoodsListOrderByView.ORDER_DEFAULT;
    }

    @Override
    public void prepareOrder() {
        GoodsListOrderByView orderView = view.getOrderView();
        orderView.setOrder(order);
        // The shared listener is set here, so a change made on the pinned bar also updates the
        // in-list header.
        orderView.setOnOrderChangeListener(orderChangeListener);
        // 列表在顶部时用列表里的排序头部
        orderView.setVisibility(View.GONE);
    }

    @Override
    public void requestData(int loadType) {
        // 页面布局重建后列表要重新设置适配器
        if (getRecyclerView().getAdapter() == null) {
            setupList(new RecGoodsGridAdapter(view.getHostActivity(), RecGoodsGridAdapter.STYLE_CATEGORY));
            // The new adapter gets the current order and the shared listener, so its header row
            // matches the pinned bar.
            adapter.setOrder(order, orderChangeListener);
        }
        loadHeaderImages(view.getCategoryId());
        requestPage(1, loadType);
    }

    @Override
    protected void onErrorReload() {
        // A retry repeats the full first load, the header images included, not only the goods
        // page.
        requestData(LOAD_FIRST);
    }

    @Override
    protected void onListScrolled() {
        // For example, a first visible position of 2 means the header row at 1 has scrolled off,
        // so the pinned bar is shown; at 0 or 1 it stays hidden.
        boolean orderHeaderGone = getLayoutManager().findFirstVisibleItemPosition() > ORDER_HEADER_POSITION;
        view.getOrderView().setVisibility(orderHeaderGone ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void putFilterParams(Map<String, Object> params) {
        // Every page request is filtered by the view's category id.
        params.put("cid", ApiParamUtil.encode(view.getCategoryId()));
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
        return view.getGridLayoutManager();
    }

    @Override
    protected SwipeToLoadLayout getSwipeLayout() {
        return view.getRefreshLayout();
    }

    @Override
    protected View getFloatLayout() {
        return view.getFloatBtnLayout();
    }

    @Override
    protected View getErrorLayout() {
        return view.getErrorReloadLayout();
    }

    @Override
    protected View getLoadingLayout() {
        return view.getLoadingLayout();
    }
}
