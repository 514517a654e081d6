/*
 * Lists the goods for one tag as a grid, reusing the paging, adapter setup and requests of
 * GoodsGridPresenter. This class adds the plain grid style, the tag filter and the loading layout.
 * A change of sort order stores the new order and reloads from page 1 with LOAD_FIRST.
 */
package com.zennotra.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.zennotra.shoppingguide.adapter.RecGoodsGridAdapter;
import com.zennotra.shoppingguide.net.ApiParamUtil;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.zennotra.shoppingguide.ui.fragment.contract.NineNineListView;
import com.zennotra.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.Map;

// 九块九一个标签的商品
public class NineNineListPresenterImpl extends GoodsGridPresenter<NineNineListView> implements NineNineListPresenter {

    public NineNineListPresenterImpl(NineNineListView view) {
        super(view);
    }

    @Override
    public void initList() {
        setupList(new RecGoodsGridAdapter(view.getHostActivity(), RecGoodsGridAdapter.STYLE_PLAIN));
        // The order bar starts from the inherited current order; on each change the new order is
        // stored before page 1 is requested.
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
        // Every page request is filtered by the view's category tag, encoded like the other
        // parameters.
        params.put("nine_tag", ApiParamUtil.encode(view.getCategoryTag()));
    }

    @Override
    protected View getLoadingLayout() {
        return view.getLoadingLayout();
    }
}
