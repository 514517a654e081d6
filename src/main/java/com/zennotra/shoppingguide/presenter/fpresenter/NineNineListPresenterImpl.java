package com.zennotra.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zennotra.shoppingguide.adapter.RecGoodsGridAdapter;
import com.zennotra.shoppingguide.net.ApiParamUtil;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.zennotra.shoppingguide.ui.fragment.contract.NineNineListView;
import com.zennotra.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.Map;

/**
 * 九块九一个标签的商品（分页），按排序栏的选择排序
 */
public class NineNineListPresenterImpl extends BaseGoodsListPresenter implements NineNineListPresenter {

    private NineNineListView view;

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        setupList(new RecGoodsGridAdapter(view.getHostActivity(), RecGoodsGridAdapter.STYLE_PLAIN));
        view.getOrderView().setOrder(order);
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String newOrder) {
                order = newOrder;
                requestPage(1, LOAD_FIRST);
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        requestPage(1, loadType);
    }

    @Override
    protected void putFilterParams(Map<String, Object> params) {
        params.put("nine_tag", ApiParamUtil.encode(view.getCategoryTag()));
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
        return view.getHeaderLayout();
    }

    @Override
    protected View getFloatNumLayout() {
        return view.getFooterLayout();
    }

    @Override
    protected TextView getCurrentNumText() {
        return view.getTitleView();
    }

    @Override
    protected TextView getTotalNumText() {
        return view.getSubtitleView();
    }

    @Override
    protected View getToTopLayout() {
        return view.getEmptyLayout();
    }

    @Override
    protected View getErrorLayout() {
        return view.getErrorReloadLayout();
    }

    @Override
    protected View getErrorReloadButton() {
        return view.getErrorReloadButton();
    }

    @Override
    protected View getLoadingLayout() {
        return view.getLoadingLayout();
    }
}
