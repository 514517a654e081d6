/*
 * Runs the coupon search page: hot-word, category and history tag sections, a suggestion list that
 * follows the input box, and searches that record history. init wires the text watcher, buttons
 * and list clicks, and loadData fetches the two tag sections and shows the history. Every path
 * ends in search, which writes history, refreshes the history tags, puts the keyword back in the
 * box and opens the result page. searchedKeyword and fillingKeyword are shared by search, the text
 * watcher and the suggestion callback, so stale suggestions never show.
 */
package com.zennotra.shoppingguide.presenter.fpresenter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.cache.prefs.SearchHistoryStore;
import com.zennotra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zennotra.shoppingguide.model.response.ResponseData;
import com.zennotra.shoppingguide.net.ApiClient;
import com.zennotra.shoppingguide.net.ApiParamUtil;
import com.zennotra.shoppingguide.net.ApiService;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.zennotra.shoppingguide.ui.fragment.contract.DtkSearchView;
import com.zennotra.shoppingguide.ui.widget.CleanableEditText;
import com.zennotra.shoppingguide.util.common.KeyboardUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

// 搜券：热词、分类、历史标签，输入时的联想词，搜索记入历史
public class DtkSearchPresenterImpl extends BaseSearchPresenter implements DtkSearchPresenter {

    private DtkSearchView view;
    /**
     * Holds the suggestions from the latest accepted response. List rows index into it, because
     * the list adapter is built from the same order.
     */
    private List<Goods_Search_Hot_New> suggestions = new ArrayList<>();
    // 刚搜索过的关键字，它的联想词不再显示
    private String searchedKeyword = "";
    // 搜索时把关键字写回输入框，这次不请求联想词
    private boolean fillingKeyword = false;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final CleanableEditText edtSearchKeyword = view.getEdtSearchKeyword();
        view.getLinearSearchTvBac().setVisibility(View.GONE);
        // The suggestion list starts hidden and opens only when a response has names.
        view.getLayoutSearchWordRelative().setVisibility(View.GONE);

        // 输入时显示联想词
        edtSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When search itself writes the keyword, the watcher returns here, so
                // searchedKeyword stays set and no suggestion request goes out.
                if (fillingKeyword) {
                    return;
                }
                // Any user edit ends the just-searched state, so suggestions for that word can
                // show again.
                searchedKeyword = "";
                String keyword = s.toString().trim();
                // Clearing the box hides the suggestions without sending a request.
                if (keyword.equals("")) {
                    view.getLayoutSearchWordRelative().setVisibility(View.GONE);
                } else {
                    loadSuggestions(keyword);
                }
            }
        });
        // The keyboard's search key and the right search icon both go through searchInput and then
        // search.
        setSearchListeners(edtSearchKeyword, view.getLinearRightIconSearch());
        view.getListRelativeSearchWord().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Each tap searches the suggestion in that row; search ignores suggestions whose
                // act is not 1.
                search(suggestions.get(position));
            }
        });
        view.getLinearClearHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the store is cleared the history section is rebuilt, and it hides because
                // it has no tags.
                SearchHistoryStore.clear(view.getHostActivity());
                refresh();
            }
        });
    }

    @Override
    public void loadData() {
        // Hot words and categories load with independent callbacks; history comes from local
        // storage and shows at once.
        ApiService api = ApiClient.create(ApiClient.API_URL);
        requestWords(api.getSearchHotWords(ApiParamUtil.body("search/hot", view.getHostActivity())),
                view.getLinearHotList(), view.getFlowlayoutSearchHot());
        requestWords(api.getSearchCategories(ApiParamUtil.body("search/category", view.getHostActivity())),
                view.getLinearCategoryList(), view.getFlowlayoutSearchCategory());
        refresh();
    }

    @Override
    public void search(Goods_Search_Hot_New goods_search_hot_new) {
        if (goods_search_hot_new.getAct() != 1) {
            return;
        }
        Context context = view.getHostActivity();
        String keyword = goods_search_hot_new.getDescribe().trim();
        // The keyword is recorded before refresh, so it appears in the history tags straight away.
        SearchHistoryStore.addKeyword(context, keyword);
        refresh();

        // Set before the box is filled, so a suggestion response for this keyword that is still on
        // its way is dropped.
        searchedKeyword = keyword;
        CleanableEditText edtSearchKeyword = view.getEdtSearchKeyword();
        // setText runs the text watcher at once, so the flag only needs to be true around this one
        // call.
        fillingKeyword = true;
        edtSearchKeyword.setText(keyword);
        fillingKeyword = false;
        edtSearchKeyword.setSelection(keyword.length());
        view.getTvSearchKeyword().setText(keyword);
        // The suggestions and keyboard are hidden before leaving for the result page.
        view.getLayoutSearchWordRelative().setVisibility(View.GONE);
        KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
        openResult(context, keyword);
    }

    /**
     * Rebuilds the history tags from SearchHistoryStore on each call, as act-1 keyword items, so
     * tapping one searches it.
     */
    @Override
    public void refresh() {
        List<Goods_Search_Hot_New> history = new ArrayList<>();
        for (String keyword : SearchHistoryStore.getHistory(view.getHostActivity())) {
            history.add(keywordItem(keyword));
        }
        showWords(view.getLinearHistoryList(), view.getFlowlayoutSearchHistory(), history);
    }

    /**
     * A failed request or a non-zero status hands null to showWords, which hides the section.
     */
    private void requestWords(Observable<ResponseData<List<Goods_Search_Hot_New>>> request, final LinearLayout section, final TagFlowLayout flow) {
        ApiClient.request(request, new Action1<ResponseData<List<Goods_Search_Hot_New>>>() {
            @Override
            public void call(ResponseData<List<Goods_Search_Hot_New>> response) {
                showWords(section, flow, response.getStatus() == 0 ? response.getData() : null);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                showWords(section, flow, null);
            }
        });
    }

    /**
     * Sends one request per edit; the callback below decides whether its answer still applies.
     */
    private void loadSuggestions(final String keyword) {
        Map<String, Object> params = ApiParamUtil.params("search/suggest");
        params.put("keyword", ApiParamUtil.encode(keyword));
        ApiClient.request(ApiClient.create(ApiClient.API_URL).getSearchSuggestions(ApiParamUtil.buildBody(params, view.getHostActivity())),
                new Action1<ResponseData<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ResponseData<List<Goods_Search_Hot_New>> response) {
                        // 页面已关闭或输入已变
                        if (view.getEdtSearchKeyword() == null
                                || !keyword.equals(view.getEdtSearchKeyword().getText().toString().trim())
                                || keyword.equals(searchedKeyword)) {
                            // For example, typing "ab" then "abc" sends two requests, and the
                            // answer for "ab" is dropped because it no longer matches the box. An
                            // answer for the word just searched is dropped too.
                            return;
                        }
                        // A failure status or null data gives an empty list, which hides the
                        // suggestion layout below.
                        suggestions = response.getStatus() == 0 && response.getData() != null
                                ? response.getData() : new ArrayList<Goods_Search_Hot_New>();
                        List<String> names = new ArrayList<>();
                        for (Goods_Search_Hot_New suggestion : suggestions) {
                            names.add(suggestion.getName());
                        }
                        view.getListRelativeSearchWord().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                android.R.layout.simple_list_item_1, names));
                        view.getLayoutSearchWordRelative().setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }, ApiClient.LOG_ERROR);
    }

    // 标签区：没有词时隐藏，点标签即搜索该词
    private void showWords(LinearLayout section, TagFlowLayout flow, List<Goods_Search_Hot_New> words) {
        if (flow == null) {
            return;// 页面已关闭
        }
        // Null words become an empty list, so the section hides.
        final List<Goods_Search_Hot_New> tags = words != null ? words : new ArrayList<Goods_Search_Hot_New>();
        flow.setAdapter(new TagAdapter<Goods_Search_Hot_New>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, Goods_Search_Hot_New word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word.getName());
                return tag;
            }
        });
        flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tagView, int position, FlowLayout parent) {
                // tags is the same list given to this adapter, so the positions match the tags
                // shown.
                search(tags.get(position));
                return true;
            }
        });
        section.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
