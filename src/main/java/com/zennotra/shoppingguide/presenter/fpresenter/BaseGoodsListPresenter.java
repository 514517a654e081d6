package com.zennotra.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zennotra.shoppingguide.adapter.RecGoodsGridAdapter;
import com.zennotra.shoppingguide.adapter.holder.FooterViewHolder;
import com.zennotra.shoppingguide.model.response.ResponseGoodsBanner;
import com.zennotra.shoppingguide.model.response.ResponseGoodsList;
import com.zennotra.shoppingguide.net.ApiClient;
import com.zennotra.shoppingguide.net.ApiParamUtil;
import com.zennotra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zennotra.shoppingguide.util.log.AppLog;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 商品网格列表的公共逻辑：按页请求 goods/list，滑到底部加载下一页，下拉刷新，
 * 悬浮页码（当前页/总页数）与回到顶部，加载中与出错重新加载
 */
public abstract class BaseGoodsListPresenter {

    /**
     * 首次加载（显示加载中）、下拉刷新、加载下一页
     */
    protected static final int LOAD_FIRST = 70002;
    protected static final int LOAD_REFRESH = 70001;
    protected static final int LOAD_MORE = 70003;

    /**
     * 滑过这个位置后显示悬浮按钮
     */
    private static final int FLOAT_SHOW_POSITION = 6;

    protected RecGoodsGridAdapter adapter;
    protected String order = GoodsListOrderByView.ORDER_DEFAULT;

    private int currentPage;
    private int pageSize = 1;
    private int total;
    private boolean loading;
    private Subscription subscription;

    // 各页面的控件
    protected abstract Activity getActivity();

    protected abstract RecyclerView getRecyclerView();

    protected abstract GridLayoutManager getLayoutManager();

    protected abstract SwipeToLoadLayout getSwipeLayout();

    protected abstract View getFloatLayout();

    protected abstract View getFloatNumLayout();

    protected abstract TextView getCurrentNumText();

    protected abstract TextView getTotalNumText();

    protected abstract View getToTopLayout();

    protected abstract View getErrorLayout();

    protected abstract View getErrorReloadButton();

    /**
     * 没有加载中布局时返回 null
     */
    protected abstract View getLoadingLayout();

    /**
     * 本列表的筛选参数（分类、日期、九块九标签、关键字），值用 ApiParamUtil.encode 编码
     */
    protected abstract void putFilterParams(Map<String, Object> params);

    /**
     * 出错后点“重新加载”
     */
    protected void onErrorReload() {
        requestPage(1, LOAD_FIRST);
    }

    /**
     * 一页加载完成；hasMore 为 false 表示已到最后一页
     */
    protected void onGoodsLoaded(boolean hasMore) {
        adapter.setFooterStatus(hasMore ? FooterViewHolder.STATUS_LOADING : FooterViewHolder.STATUS_NO_MORE);
    }

    /**
     * 列表滚动后
     */
    protected void onListScrolled() {
    }

    /**
     * 设置列表：适配器、滚动翻页、出错重新加载
     */
    protected void setupList(RecGoodsGridAdapter goodsAdapter) {
        adapter = goodsAdapter;
        adapter.setupGrid(getLayoutManager());
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动时显示页码，停下（0，SCROLL_STATE_IDLE）时显示回到顶部
                boolean idle = newState == 0;
                setVisible(getFloatNumLayout(), !idle);
                setVisible(getToTopLayout(), idle);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPosition = getLayoutManager().findLastVisibleItemPosition();
                updatePosition(lastPosition);
                onListScrolled();
                // 最后一个商品露出时加载下一页（上新页的底部在没有更多之前高度为 0）
                if (lastPosition >= adapter.getItemCount() - 2 && !loading && hasMore()) {
                    requestPage(currentPage + 1, LOAD_MORE);
                }
            }
        });
        getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorReload();
            }
        });
    }

    /**
     * 清空分页状态
     */
    protected void resetPaging() {
        currentPage = 0;
        total = 0;
        loading = false;
    }

    protected boolean hasMore() {
        return currentPage * pageSize < total;
    }

    /**
     * 悬浮按钮：position 为列表最后可见位置，显示它所在的页与总页数；
     * 列表在顶部附近时隐藏。显示中的列表调用，回到顶部按钮也归它
     */
    public void updatePosition(int position) {
        if (adapter == null || getFloatLayout() == null) {
            return;
        }
        int totalPages = (total + pageSize - 1) / pageSize;
        int goodsIndex = Math.max(0, Math.min(position - adapter.getHeaderCount(), adapter.getGoodsCount() - 1));
        int page = Math.min(totalPages, goodsIndex / pageSize + 1);
        getCurrentNumText().setText(String.valueOf(page));
        getTotalNumText().setText(String.valueOf(totalPages));
        setVisible(getFloatLayout(), position > FLOAT_SHOW_POSITION);
        getToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecyclerView().scrollToPosition(0);
                getFloatLayout().setVisibility(View.GONE);
            }
        });
    }

    /**
     * 请求一页商品：第 1 页替换列表（LOAD_MORE 的第 1 页接在后面），其余页追加
     */
    protected void requestPage(final int page, final int type) {
        if (subscription != null) {
            // 新的请求（如换了排序）取代还没回来的请求
            subscription.unsubscribe();
        }
        loading = true;
        if (type == LOAD_FIRST) {
            setVisible(getLoadingLayout(), true);
            setVisible(getErrorLayout(), false);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("goods/list"));
        params.put("page", ApiParamUtil.encode(page));
        params.put("sort", ApiParamUtil.encode(order));
        putFilterParams(params);
        subscription = ApiClient.create(ApiClient.API_URL)
                .getGoodsList(ApiParamUtil.buildBody(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        if (response.getStatus() != 0 || response.getData() == null) {
                            onPageFailed(response.getMsg());
                            return;
                        }
                        onPageLoaded(page, type, response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onPageFailed(throwable.toString());
                    }
                });
    }

    private void onPageLoaded(int page, int type, ResponseGoodsList.GoodsPage data) {
        loading = false;
        stopLoadingViews();
        setVisible(getErrorLayout(), false);
        currentPage = page;
        total = data.getTotal();
        pageSize = Math.max(1, data.getPage_size());
        if (page == 1 && type != LOAD_MORE) {
            adapter.setGoods(data.getList());
            getRecyclerView().scrollToPosition(0);
        } else {
            adapter.addGoods(data.getList());
        }
        onGoodsLoaded(hasMore());
    }

    private void onPageFailed(String message) {
        AppLog.log("goods list error-->" + message);
        loading = false;
        stopLoadingViews();
        // 列表还是空的才显示出错页，否则留着已有的商品，再滑到底部会重试
        if (adapter.getGoodsCount() == 0) {
            setVisible(getErrorLayout(), true);
        }
    }

    private void stopLoadingViews() {
        setVisible(getLoadingLayout(), false);
        if (getSwipeLayout() != null) {
            getSwipeLayout().setRefreshing(false);
        }
    }

    /**
     * 头部图片 goods/banner：cid 为空时是上新轮播图，否则是该分类的头图
     */
    protected void loadHeaderImages(String cid) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("goods/banner"));
        params.put("cid", ApiParamUtil.encode(cid));
        ApiClient.create(ApiClient.API_URL)
                .getGoodsBanner(ApiParamUtil.buildBody(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsBanner>() {
                    @Override
                    public void call(ResponseGoodsBanner response) {
                        if (response.getStatus() == 0 && response.getData() != null) {
                            adapter.setHeaderImages(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 没有头图时头部不显示图片
                        AppLog.log("goods banner error-->" + throwable);
                    }
                });
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
