/*
 * Lists today's new goods and, once they run out, can continue with yesterday's goods in the same
 * list. The yesterday flag picks the "day" filter for each request and decides whether the adapter
 * offers the yesterday entry. Paging and requests come from GoodsGridPresenter. initList also
 * registers this presenter with PresenterHelper.
 */
package com.zennotra.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.zennotra.shoppingguide.adapter.RecGoodsGridAdapter;
import com.zennotra.shoppingguide.net.ApiParamUtil;
import com.zennotra.shoppingguide.presenter.apresenter.PresenterHelper;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.TodayNewsArrivalPresenter;
import com.zennotra.shoppingguide.ui.fragment.contract.TodayNewsArrivalView;

import java.util.Map;

// 今日上新：轮播图 + 商品，看完后可接着加载昨日精选
public class TodayNewsArrivalPresenterImpl extends GoodsGridPresenter<TodayNewsArrivalView> implements TodayNewsArrivalPresenter {

    // 正在加载昨日精选
    private boolean yesterday;

    public TodayNewsArrivalPresenterImpl(TodayNewsArrivalView view) {
        super(view);
    }

    @Override
    public void initList() {
        setupList(new RecGoodsGridAdapter(view.getHostActivity(), RecGoodsGridAdapter.STYLE_NEW_ARRIVAL));
        // After the adapter is set up, this presenter is registered with PresenterHelper.
        PresenterHelper.setNewsArrivalPresenter(this);
    }

    @Override
    public void loadData() {
        // A full reload always goes back to today's goods and hides the yesterday entry before
        // requesting page 1 as a refresh.
        yesterday = false;
        adapter.setYesterdayShown(false);
        loadHeaderImages("");
        requestPage(1, LOAD_REFRESH);
    }

    @Override
    public void loadYesterdayGoods() {
        yesterday = true;
        // The entry is hidden while yesterday's goods are requested, and page 1 is requested as
        // LOAD_MORE rather than as a refresh.
        adapter.setYesterdayShown(false);
        requestPage(1, LOAD_MORE);
    }

    @Override
    protected void onGoodsLoaded(boolean hasMore) {
        // The entry is shown only when today's goods have no more pages: hasMore false with
        // yesterday false shows it, and after yesterday's goods it stays hidden.
        adapter.setYesterdayShown(!hasMore && !yesterday);
    }

    @Override
    protected void onErrorReload() {
        // The view reloads its own part first, then the data reload starts from today again.
        view.reloadNews();
        loadData();
    }

    @Override
    protected void putFilterParams(Map<String, Object> params) {
        // The filter is "yesterday" while the flag is set and "today" otherwise.
        params.put("day", ApiParamUtil.encode(yesterday ? "yesterday" : "today"));
    }

    @Override
    protected View getLoadingLayout() {
        // Returns null because this list has no separate loading layout.
        return null;
    }
}
