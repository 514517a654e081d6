/*
 * Loads the goods of one rush-buy round through ddq/goods in a single request and shows them with
 * the round's banners. requestData shows the loading view on first load, then either fills the
 * list through showGoods or reacts through showError. resetData clears the adapter reference and
 * the empty and error views before the round is loaded again. Results that arrive after the layout
 * is gone are dropped.
 */
package com.zennotra.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.zennotra.shoppingguide.adapter.DdqGoodsListAdapter;
import com.zennotra.shoppingguide.model.GoodsNormalBean;
import com.zennotra.shoppingguide.model.GoodsPageBean;
import com.zennotra.shoppingguide.model.response.ResponseData;
import com.zennotra.shoppingguide.net.ApiClient;
import com.zennotra.shoppingguide.net.ApiParamUtil;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.zennotra.shoppingguide.ui.fragment.contract.DdqListView;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

// 咚咚抢一个场次的商品：一次取完，没有分页
public class DdqListPresenterImpl implements DdqListPresenter {

    private DdqListView view;
    /**
     * Created on the first successful load, when the list has no adapter yet; later loads only
     * replace its goods.
     */
    private DdqGoodsListAdapter adapter;

    public DdqListPresenterImpl(DdqListView view) {
        this.view = view;
    }

    // 没有分页与悬浮页码
    @Override
    public void loadPage(int position) {
    }

    @Override
    public void resetData() {
        // Drops the adapter reference; showGoods builds a new one only when the RecyclerView
        // itself has no adapter.
        adapter = null;
        view.getEmptyBaseLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
    }

    @Override
    public void requestData(final int loadType) {
        // Only the first load shows the full loading view. A refresh relies on the refresh
        // layout's spinner, which showGoods and showError both stop.
        if (loadType == LOAD_FIRST) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> params = ApiParamUtil.params("ddq/goods");
        // The round id is read from the view, so the request always uses whichever round the view
        // currently holds.
        params.put("id", ApiParamUtil.encode(view.getRushBuyRound().getId()));
        ApiClient.request(ApiClient.create(ApiClient.API_URL).getDdqGoods(ApiParamUtil.buildBody(params, view.getHostActivity())),
                new Action1<ResponseData<GoodsPageBean>>() {
                    @Override
                    public void call(ResponseData<GoodsPageBean> response) {
                        if (isViewGone()) {
                            return;
                        }
                        // Status 0 shows the goods; any other status is handled like a network
                        // failure.
                        if (response.getStatus() == 0) {
                            showGoods(response.getData().getList());
                        } else {
                            showError(loadType);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (!isViewGone()) {
                            showError(loadType);
                        }
                    }
                });
    }

    // 布局已销毁时丢掉结果，再次可见时重新加载
    private boolean isViewGone() {
        return view.getRecyclerView() == null;
    }

    private void showGoods(List<GoodsNormalBean> goodsList) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getRefreshLayout().setRefreshing(false);
        // An empty round shows the empty layout over an empty list.
        view.getEmptyBaseLayout().setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
        // The first result sets a new adapter carrying the round's banners; later results swap the
        // goods inside it.
        if (view.getRecyclerView().getAdapter() == null) {
            adapter = new DdqGoodsListAdapter(view.getHostActivity(), view.getRushBuyRound().getBanners(), goodsList);
            view.getRecyclerView().setAdapter(adapter);
        } else {
            adapter.setGoodsList(goodsList);
        }
    }

    // 首次加载失败显示重新加载，刷新失败保留原来的列表
    private void showError(int loadType) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getRefreshLayout().setRefreshing(false);
        if (loadType == LOAD_FIRST) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            // The retry asks again as a first load, so the loading view shows again.
            view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestData(LOAD_FIRST);
                }
            });
        }
    }
}
