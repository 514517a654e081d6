package com.zennotra.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.adapter.RecGoodsGridAdapter;
import com.zennotra.shoppingguide.net.ApiParamUtil;
import com.zennotra.shoppingguide.presenter.apresenter.PresenterHelper;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.TodayNewsArrivalPresenter;
import com.zennotra.shoppingguide.ui.fragment.contract.TodayNewsArrivalView;

import java.util.Map;

/**
 * 今日上新：轮播图 + 今日上新商品（分页）；看完后底部按钮接着加载昨日精选
 */
public class TodayNewsArrivalPresenterImpl extends BaseGoodsListPresenter implements TodayNewsArrivalPresenter {

    private TodayNewsArrivalView view;
    /**
     * 正在加载的是昨日精选
     */
    private boolean yesterday;

    public TodayNewsArrivalPresenterImpl(TodayNewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        setupList(new RecGoodsGridAdapter(view.getHostActivity(), RecGoodsGridAdapter.STYLE_NEW_ARRIVAL));
        // 底部“查看昨日精选”按钮由 PresenterHelper 转到这里
        PresenterHelper.setNewsArrivalPresenter(this);
    }

    @Override
    public void loadData() {
        yesterday = false;
        adapter.setYesterdayShown(false);
        loadHeaderImages("");
        requestPage(1, LOAD_REFRESH);
    }

    @Override
    public void loadYesterdayGoods() {
        yesterday = true;
        adapter.setYesterdayShown(false);
        // 昨日精选的第 1 页接在今日上新后面
        requestPage(1, LOAD_MORE);
    }

    @Override
    protected void onGoodsLoaded(boolean hasMore) {
        // 今日上新看完后显示“查看昨日精选”
        adapter.setYesterdayShown(!hasMore && !yesterday);
    }

    @Override
    protected void onErrorReload() {
        view.reloadNews();
        loadData();
    }

    @Override
    protected void putFilterParams(Map<String, Object> params) {
        params.put("day", ApiParamUtil.encode(yesterday ? "yesterday" : "today"));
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
        return view.getContentLayout();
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
        return view.getFooterLayout();
    }

    @Override
    protected View getErrorLayout() {
        return view.getErrorReloadLayout();
    }

    @Override
    protected View getErrorReloadButton() {
        return view.getErrorReloadLayout().findViewById(R.id.btn_error_reload);
    }

    @Override
    protected View getLoadingLayout() {
        return null;
    }
}
