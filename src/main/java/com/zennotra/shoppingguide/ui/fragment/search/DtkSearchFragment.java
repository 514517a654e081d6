/*
 * Shows a search page whose hot, category and history tag layouts and related-word list it exposes
 * to a DtkSearchPresenter. The fragment creates the presenter with itself as the view. It hands
 * over its bound widgets and the host activity's intent through DtkSearchView getters. It starts
 * the presenter only once, when the views are ready and the page is visible. Every resume asks the
 * presenter to refresh, and setKeyword writes a keyword from outside into the edit field and
 * starts a search.
 */
package com.zennotra.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.zennotra.shoppingguide.presenter.fpresenter.DtkSearchPresenterImpl;
import com.zennotra.shoppingguide.ui.fragment.contract.DtkSearchView;
import com.zennotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.zennotra.shoppingguide.ui.widget.CleanableEditText;
import com.zennotra.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;

    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Created by initPresenter. lazyLoad, setKeyword and onResume all use it without a null check.
     */
    private DtkSearchPresenter presenter;
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    /**
     * Becomes true after the first load and is never cleared in this class, so init and loadData
     * run at most once per fragment instance.
     */
    private boolean initialized = false;

    /**
     * Puts the tag in the arguments under the key category_tag; Android keeps arguments across
     * fragment recreation.
     */
    public static DtkSearchFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        // The page end is reported only when statEnabled is set.
        if (statEnabled) {
            StatAgent.onPageEnd();
        }

    }

    @Override
    protected void lazyLoad() {
        // All three conditions must hold: the page is visible, initViews has prepared the views,
        // and no earlier load has run. Later visibility changes therefore do not reload data; init
        // always runs before loadData.
        if (isVisible && isPrepared && !initialized) {
            presenter.init();
            presenter.loadData();
            initialized = true;
        }
    }

    @Override
    protected void initViews() {

        // Back button: hides the soft keyboard for the edit field first, then finishes the host
        // activity.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });

        // The fragment is marked prepared only after the listener is set. Calling lazyLoad
        // straight after starts the first load at once if the page is already visible; otherwise a
        // later lazyLoad call does it.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    /**
     * Returns the edit field's text trimmed of surrounding whitespace, so '  shoes ' gives
     * 'shoes'. Returns an empty string when the field is not bound.
     */
    public String getKeyword() {
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword = ("" + edtSearchKeyword.getText().toString()).trim();
        }
        return keyword;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super returns means the root view exists; the fields stay bound until
        // onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    /**
     * Needs a non-null, non-empty keyword, bound views and a created presenter. It shows the
     * keyword in both the edit field and the text view, puts the cursor after its last character,
     * then searches with an item whose act is 1 and whose name and describe are the keyword.
     */
    public void setKeyword(String keyword) {
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
            goods_search_hot_new.setAct(1);
            goods_search_hot_new.setName(keyword);
            goods_search_hot_new.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);

            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(goods_search_hot_new);
        }

    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();

        /**
         * 页面统计
         * */
        StatAgent.onPageStart(TAG);
    }

    @Override
    public Intent getIntent() {
        // Exposes the host activity's launch intent through DtkSearchView.
        return activity.getIntent();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so every widget getter in this class returns null after this.
        ButterKnife.unbind(this);
    }


    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearch() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getLinearHistoryList() {
        return linearHistoryList;
    }


    @Override
    public TagFlowLayout getFlowlayoutSearchHot() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchCategory() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHistory() {
        return flowlayoutSearchHistory;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh runs on every resume, including the first one, so initPresenter must already
        // have run when the fragment resumes.
        presenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public LinearLayout getLinearClearHistory() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getLayoutSearchWordRelative() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getListRelativeSearchWord() {
        return list_relative_search_word;
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearHotList() {
        return linearHotList;
    }

    @Override
    public LinearLayout getLinearCategoryList() {
        return linearCategoryList;
    }

}
