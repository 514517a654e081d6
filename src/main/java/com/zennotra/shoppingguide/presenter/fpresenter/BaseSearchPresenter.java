/*
 * Shared by the two search presenters. Input from the keyboard's search key or a search button is
 * trimmed, wrapped as a keyword item and passed to the subclass's search, which ends by opening
 * the result page through openResult.
 */
package com.zennotra.shoppingguide.presenter.fpresenter;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zennotra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zennotra.shoppingguide.ui.activity.SearchResultActivity;

// 搜券与全网搜共用：搜索输入框里的关键字，打开搜索结果页
public abstract class BaseSearchPresenter {

    /**
     * Receives typed keywords, tags and suggestions; each subclass decides what to skip and what
     * to record.
     */
    public abstract void search(Goods_Search_Hot_New goods_search_hot_new);

    // 键盘上的搜索键与搜索按钮
    protected void setSearchListeners(final EditText edtSearchKeyword, View searchButton) {
        edtSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchInput(edtSearchKeyword);
                    // Returning true consumes the search action; other editor actions fall through
                    // to default handling.
                    return true;
                }
                return false;
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput(edtSearchKeyword);
            }
        });
    }

    private void searchInput(EditText edtSearchKeyword) {
        String keyword = edtSearchKeyword.getText().toString().trim();
        // Blank or whitespace-only input is ignored.
        if (!keyword.equals("")) {
            search(keywordItem(keyword));
        }
    }

    /**
     * Sets act to 1 and both name and describe to the keyword, so the subclass checks pass: act
     * must be 1, and the keyword is read from describe.
     */
    protected static Goods_Search_Hot_New keywordItem(String keyword) {
        Goods_Search_Hot_New item = new Goods_Search_Hot_New();
        item.setAct(1);
        item.setName(keyword);
        item.setDescribe(keyword);
        return item;
    }

    /**
     * The keyword travels to SearchResultActivity as the EXTRA_KEYWORD extra.
     */
    protected static void openResult(Context context, String keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(SearchResultActivity.EXTRA_KEYWORD, keyword);
        context.startActivity(intent);
    }
}
