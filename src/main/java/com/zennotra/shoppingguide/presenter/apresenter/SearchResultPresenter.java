/*
 * Shows the goods matching one keyword in a two-column grid inside the host activity, using the
 * shared paging of BaseGoodsListPresenter. loadResult builds the layout manager, attaches the
 * adapter and asks for page 1. The base class then calls putFilterParams for each request and
 * onGoodsLoaded after each page. Views are looked up in the activity on each call rather than
 * kept.
 */
package com.zennotra.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.adapter.RecGoodsGridAdapter;
import com.zennotra.shoppingguide.adapter.holder.FooterViewHolder;
import com.zennotra.shoppingguide.net.ApiParamUtil;
import com.zennotra.shoppingguide.presenter.fpresenter.BaseGoodsListPresenter;

import java.util.Map;

// 搜索结果：匹配关键字的商品
public class SearchResultPresenter extends BaseGoodsListPresenter {

    private Activity activity;
    private String keyword;
    private GridLayoutManager layoutManager;

    public SearchResultPresenter(Activity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    /**
     * Must run before any scrolling or paging, because getLayoutManager returns null until this
     * line sets it and setupList needs it.
     */
    public void loadResult() {
        layoutManager = new GridLayoutManager(activity, 2);
        getRecyclerView().setLayoutManager(layoutManager);
        setupList(new RecGoodsGridAdapter(activity, RecGoodsGridAdapter.STYLE_PLAIN));
        requestPage(1, LOAD_FIRST);
    }

    @Override
    protected void putFilterParams(Map<String, Object> params) {
        params.put("keyword", ApiParamUtil.encode(keyword));
    }

    /**
     * An empty result shows the blank footer and the empty-result text instead of the base class's
     * footer. Any loaded goods hide that text again.
     */
    @Override
    protected void onGoodsLoaded(boolean hasMore) {
        boolean empty = adapter.getGoodsCount() == 0;
        if (empty) {
            adapter.setFooterStatus(FooterViewHolder.STATUS_BLANK);
        } else {
            super.onGoodsLoaded(hasMore);
        }
        activity.findViewById(R.id.tv_search_result_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected Activity getActivity() {
        return activity;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return (RecyclerView) activity.findViewById(R.id.recycler_search_result);
    }

    @Override
    protected GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * This page has no pull-to-refresh; the base class skips the refresh spinner when this is
     * null.
     */
    @Override
    protected SwipeToLoadLayout getSwipeLayout() {
        return null;
    }

    @Override
    protected View getFloatLayout() {
        return activity.findViewById(R.id.relative_float_btn);
    }

    @Override
    protected View getErrorLayout() {
        return activity.findViewById(R.id.linear_error_reload);
    }

    @Override
    protected View getLoadingLayout() {
        return activity.findViewById(R.id.linear_loading);
    }
}
