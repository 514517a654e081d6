/*
 * Loads a paged goods grid from goods/list and keeps the list, footer, loading, error and floating
 * page-number views in step. A subclass supplies its views and filter params, calls setupList
 * once, then calls requestPage. The scroll listener asks for the next page when the end of the
 * list shows, and each response lands in onPageLoaded or onPageFailed. currentPage, pageSize,
 * total and loading are shared by those callbacks and decide hasMore and the page numbers.
 */
package com.zennotra.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.adapter.RecGoodsGridAdapter;
import com.zennotra.shoppingguide.adapter.holder.FooterViewHolder;
import com.zennotra.shoppingguide.model.GoodsPageBean;
import com.zennotra.shoppingguide.model.response.ResponseData;
import com.zennotra.shoppingguide.net.ApiClient;
import com.zennotra.shoppingguide.net.ApiParamUtil;
import com.zennotra.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zennotra.shoppingguide.util.log.AppLog;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

// 商品网格列表：按页加载 goods/list，悬浮页码与回到顶部，出错重新加载
public abstract class BaseGoodsListPresenter {

    // 首次加载、下拉刷新、加载下一页
    protected static final int LOAD_FIRST = 70002;
    /**
     * These codes are only compared for equality. LOAD_FIRST also toggles the loading and error
     * views, and LOAD_MORE makes page 1 append instead of replace.
     */
    protected static final int LOAD_REFRESH = 70001;
    protected static final int LOAD_MORE = 70003;

    // 滑过这个位置后显示悬浮按钮
    private static final int FLOAT_SHOW_POSITION = 6;

    protected RecGoodsGridAdapter adapter;
    protected String order = GoodsListOrderByView.ORDER_DEFAULT;

    private int currentPage;
    /**
     * Starts at 1 rather than 0, so the divisions in updatePosition and hasMore work before the
     * first page arrives; onPageLoaded keeps it at least 1.
     */
    private int pageSize = 1;
    private int total;
    /**
     * True while a request is out, which stops the scroll listener from asking for the same next
     * page twice.
     */
    private boolean loading;
    /**
     * Handle of the latest goods/list request, so that a newer request can cancel it.
     */
    private Subscription subscription;

    // 各页面的控件
    protected abstract Activity getActivity();

    protected abstract RecyclerView getRecyclerView();

    protected abstract GridLayoutManager getLayoutManager();

    protected abstract SwipeToLoadLayout getSwipeLayout();

    // 悬浮按钮（layout_float_btn）
    protected abstract View getFloatLayout();

    // 出错布局（layout_error_reload）
    protected abstract View getErrorLayout();

    protected abstract View getLoadingLayout();

    // 筛选参数（分类、日期、九块九标签、关键字）
    protected abstract void putFilterParams(Map<String, Object> params);

    /**
     * The reload button goes back to page 1 with the full loading view.
     */
    protected void onErrorReload() {
        requestPage(1, LOAD_FIRST);
    }

    /**
     * Default footer is loading while more pages remain and no-more otherwise. Subclasses may
     * override it, as the search result does for empty lists.
     */
    protected void onGoodsLoaded(boolean hasMore) {
        adapter.setFooterStatus(hasMore ? FooterViewHolder.STATUS_LOADING : FooterViewHolder.STATUS_NO_MORE);
    }

    /**
     * Hook for subclasses, called after each scroll step.
     */
    protected void onListScrolled() {
    }

    /**
     * Must run once, after getLayoutManager returns a manager and before requestPage, because the
     * response callbacks use adapter.
     */
    protected void setupList(RecGoodsGridAdapter goodsAdapter) {
        adapter = goodsAdapter;
        adapter.setupGrid(getLayoutManager());
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动时显示页码，停下时显示回到顶部
                boolean idle = newState == 0;
                // State 0 is RecyclerView's idle state.
                setVisible(floatView(R.id.linear_float_btn_num), !idle);
                setVisible(floatView(R.id.linear_float_btn_to_top), idle);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPosition = getLayoutManager().findLastVisibleItemPosition();
                updatePosition(lastPosition);
                onListScrolled();
                // 最后一个商品露出时加载下一页
                if (lastPosition >= adapter.getItemCount() - 2 && !loading && hasMore()) {
                    // For example, with 42 adapter items the request fires once the last visible
                    // position reaches 40. loading blocks repeats until that page comes back.
                    requestPage(currentPage + 1, LOAD_MORE);
                }
            }
        });
        getErrorLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorReload();
            }
        });
    }

    /**
     * Clears paging so hasMore is false until a page arrives. It neither cancels a running request
     * nor empties the adapter.
     */
    protected void resetPaging() {
        currentPage = 0;
        total = 0;
        loading = false;
    }

    /**
     * For example, after page 2 with size 20 and total 45, 40 < 45 means more pages remain; after
     * page 3, 60 ≥ 45 means none remain. With total 0 this is false.
     */
    protected boolean hasMore() {
        return currentPage * pageSize < total;
    }

    // 悬浮页码：position 为列表最后可见位置
    public void updatePosition(int position) {
        if (adapter == null || getFloatLayout() == null) {
            return;
        }
        // Ceiling division: total 45 and pageSize 20 give (45 + 19) / 20 = 3 pages.
        int totalPages = (total + pageSize - 1) / pageSize;
        // Removes header rows and clamps the result into the goods range. For example, position 25
        // with one header and 40 goods gives index 24, so the page below is 24 / 20 + 1 = 2.
        int goodsIndex = Math.max(0, Math.min(position - adapter.getHeaderCount(), adapter.getGoodsCount() - 1));
        int page = Math.min(totalPages, goodsIndex / pageSize + 1);
        ((TextView) floatView(R.id.tv_float_btn_num_current)).setText(String.valueOf(page));
        ((TextView) floatView(R.id.tv_float_btn_num_total)).setText(String.valueOf(totalPages));
        // Stays hidden until the last visible position passes 6.
        setVisible(getFloatLayout(), position > FLOAT_SHOW_POSITION);
        // The listener is set again on each call; tapping it jumps to the top and hides the float
        // layout.
        floatView(R.id.linear_float_btn_to_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecyclerView().scrollToPosition(0);
                getFloatLayout().setVisibility(View.GONE);
            }
        });
    }

    // 第 1 页替换列表（LOAD_MORE 的第 1 页接在后面），其余页追加
    protected void requestPage(final int page, final int type) {
        if (subscription != null) {
            // 新的请求取代还没回来的请求
            subscription.unsubscribe();
        }
        // Set before the request goes out, so the scroll listener cannot send another one in the
        // meantime.
        loading = true;
        if (type == LOAD_FIRST) {
            setVisible(getLoadingLayout(), true);
            setVisible(getErrorLayout(), false);
        }
        // The request body holds page and sort from order, then the subclass filters. A change to
        // order takes effect on the next requestPage.
        Map<String, Object> params = ApiParamUtil.params("goods/list");
        params.put("page", ApiParamUtil.encode(page));
        params.put("sort", ApiParamUtil.encode(order));
        putFilterParams(params);
        subscription = ApiClient.request(ApiClient.create(ApiClient.API_URL).getGoodsList(ApiParamUtil.buildBody(params, getActivity())),
                new Action1<ResponseData<GoodsPageBean>>() {
                    @Override
                    public void call(ResponseData<GoodsPageBean> response) {
                        // A non-zero status or missing data is treated as a failure, the same as a
                        // network error.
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

    /**
     * pageSize is taken as at least 1 so hasMore and updatePosition never divide by zero. Page 1
     * replaces the list and scrolls to the top unless it came through LOAD_MORE; other pages
     * append. currentPage only advances here, so a failed page is asked for again on the next
     * scroll.
     */
    private void onPageLoaded(int page, int type, GoodsPageBean data) {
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

    /**
     * Clears loading so a later scroll or reload can try again. Goods already shown are kept, and
     * the message goes only to the log.
     */
    private void onPageFailed(String message) {
        AppLog.log("goods list error-->" + message);
        loading = false;
        stopLoadingViews();
        // 列表还是空的才显示出错页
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

    // 头部图片：cid 为空时是上新轮播图，否则是分类头图
    protected void loadHeaderImages(String cid) {
        // This request is separate from the paged one and is never cancelled. Failures are only
        // logged and the header stays as it was. adapter must already be set by setupList.
        Map<String, Object> params = ApiParamUtil.params("goods/banner");
        params.put("cid", ApiParamUtil.encode(cid));
        ApiClient.request(ApiClient.create(ApiClient.API_URL).getGoodsBanner(ApiParamUtil.buildBody(params, getActivity())),
                new Action1<ResponseData<List<String>>>() {
                    @Override
                    public void call(ResponseData<List<String>> response) {
                        if (response.getStatus() == 0 && response.getData() != null) {
                            adapter.setHeaderImages(response.getData());
                        }
                    }
                }, ApiClient.LOG_ERROR);
    }

    /**
     * Returns null when the page has no float layout; setVisible below accepts null.
     */
    private View floatView(int id) {
        return getFloatLayout() == null ? null : getFloatLayout().findViewById(id);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
