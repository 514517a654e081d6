/*
 * Turns a keyword from the input box, the search button or the clipboard into a search result
 * page. init wires the shared listeners of BaseSearchPresenter, which build a keyword item and
 * call search. search hides the keyboard and opens the result page without writing any history.
 */
package com.zennotra.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.zennotra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.zennotra.shoppingguide.ui.fragment.contract.AllSearchView;
import com.zennotra.shoppingguide.ui.widget.CleanableEditText;
import com.zennotra.shoppingguide.util.common.KeyboardUtil;

// 全网搜索：在全部商品中搜索关键字（不记历史）
public class AllSearchPresenterImpl extends BaseSearchPresenter implements AllSearchPresenter {

    private AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    // 每次页面可见都会调用，只设置监听
    @Override
    public void init() {
        view.getLinearSearchTvBac().setVisibility(View.GONE);
        // setOnEditorActionListener and setOnClickListener replace earlier listeners, so calling
        // init on every visit does not stack them.
        setSearchListeners(view.getEdtSearchKeyword(), view.getLinearRightIconSearchAll());
    }

    @Override
    public void search(Goods_Search_Hot_New goods_search_hot_new) {
        // Only items whose act is 1 are searched; others are ignored. The keyword comes from
        // describe, not from name.
        if (goods_search_hot_new.getAct() != 1) {
            return;
        }
        String keyword = goods_search_hot_new.getDescribe().trim();
        KeyboardUtil.hideSoftInput(view.getEdtSearchKeyword(), 0);
        openResult(view.getHostActivity(), keyword);
    }

    // 剪贴板关键字：填入输入框后搜索
    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New goods_search_hot_new) {
        // The name fills the box with the cursor at the end, while search below uses the item's
        // describe as the keyword.
        CleanableEditText edtSearchKeyword = view.getEdtSearchKeyword();
        edtSearchKeyword.setText(goods_search_hot_new.getName());
        edtSearchKeyword.setSelection(edtSearchKeyword.length());
        view.getTvSearchKeyword().setText(goods_search_hot_new.getName());
        search(goods_search_hot_new);
    }
}
