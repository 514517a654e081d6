package com.zennotra.shoppingguide.presenter.fpresenter;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zennotra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.zennotra.shoppingguide.ui.activity.SearchResultActivity;
import com.zennotra.shoppingguide.ui.fragment.contract.AllSearchView;
import com.zennotra.shoppingguide.ui.widget.CleanableEditText;
import com.zennotra.shoppingguide.util.common.KeyboardUtil;

/**
 * 全网搜索：在全部商品中搜索关键字（不记历史），剪贴板中的关键字可直接搜索
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {

    private AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    /**
     * 每次页面可见都会调用，只设置监听
     */
    @Override
    public void init() {
        view.getLinearSearchTvBac().setVisibility(View.GONE);
        view.getEdtSearchKeyword().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchInput();
                    return true;
                }
                return false;
            }
        });
        view.getLinearRightIconSearchAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput();
            }
        });
    }

    /**
     * act 1：打开全部商品中该关键字的搜索结果
     */
    @Override
    public void search(Goods_Search_Hot_New goods_search_hot_new) {
        if (goods_search_hot_new.getAct() != 1) {
            return;
        }
        Context context = view.getHostActivity();
        String keyword = goods_search_hot_new.getDescribe().trim();
        KeyboardUtil.hideSoftInput(view.getEdtSearchKeyword(), 0);
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(SearchResultActivity.EXTRA_KEYWORD, keyword);
        context.startActivity(intent);
    }

    /**
     * 剪贴板关键字：填入输入框后搜索
     */
    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New goods_search_hot_new) {
        CleanableEditText edtSearchKeyword = view.getEdtSearchKeyword();
        edtSearchKeyword.setText(goods_search_hot_new.getName());
        edtSearchKeyword.setSelection(edtSearchKeyword.length());
        view.getTvSearchKeyword().setText(goods_search_hot_new.getName());
        search(goods_search_hot_new);
    }

    private void searchInput() {
        String keyword = view.getEdtSearchKeyword().getText().toString().trim();
        if (!keyword.equals("")) {
            Goods_Search_Hot_New item = new Goods_Search_Hot_New();
            item.setAct(1);
            item.setName(keyword);
            item.setDescribe(keyword);
            search(item);
        }
    }
}
