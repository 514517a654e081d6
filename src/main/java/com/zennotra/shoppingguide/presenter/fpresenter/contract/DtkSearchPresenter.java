/*
 * Contract for a search screen presenter: set up, load, search with an entry, and refresh.
 */
package com.zennotra.shoppingguide.presenter.fpresenter.contract;

import com.zennotra.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {

    void init();

    void loadData();

    void search(Goods_Search_Hot_New goods_search_hot_new);

    void refresh();
}
