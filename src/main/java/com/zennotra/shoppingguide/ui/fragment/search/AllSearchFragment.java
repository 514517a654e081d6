/*
 * Shows a search page that passes keywords to an AllSearchPresenter and offers to search text the
 * user has copied. The fragment creates the presenter with itself as the view and exposes its
 * bound widgets through AllSearchView getters. It asks the presenter to init once the views are
 * set up and the page is visible. Whenever the page becomes visible, and on resume while it stays
 * shown, it compares the clipboard with the last recorded clipboard text. For new text it opens a
 * confirm dialog, and confirming sends a search item built from that text to the presenter.
 */
package com.zennotra.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.zennotra.shoppingguide.presenter.fpresenter.AllSearchPresenterImpl;
import com.zennotra.shoppingguide.ui.fragment.contract.AllSearchView;
import com.zennotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.zennotra.shoppingguide.ui.widget.CleanableEditText;
import com.zennotra.shoppingguide.ui.widget.dialog.alert.AlertDialogBuilder;
import com.zennotra.shoppingguide.cache.prefs.ClipboardStore;
import com.zennotra.shoppingguide.util.common.ClipboardUtil;
import com.zennotra.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {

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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    /**
     * Created by initPresenter. setKeyword and lazyLoad use it without a check, while the dialog's
     * confirm button checks it for null first.
     */
    private AllSearchPresenter presenter;
    private static String TAG = AllSearchFragment.class.getSimpleName();
    /**
     * True from onFragmentVisible until onFragmentInvisible. It lets onResume repeat the clipboard
     * check only when the page was already showing before the pause.
     */
    private boolean resumed = false;

    /**
     * Records each new clipboard text as soon as the dialog is requested, before the user answers,
     * so the same text prompts once whether the user confirms or cancels. Example: recorded
     * 'shoes' and clipboard 'shoes' gives no dialog; clipboard 'bag' shows the dialog and records
     * 'bag'. Null or empty clipboard text is skipped.
     */
    private void checkClipboardKeyword() {
        String record_keyword = ClipboardStore.getLastClipboardText(activity.getApplicationContext());
        String copy_keyword = ClipboardUtil.getClipboardText(activity);
        if (!record_keyword.equals(copy_keyword)
                &&
                copy_keyword != null && !copy_keyword.equals("")) {
            showClipboardDialog(copy_keyword);
            ClipboardStore.saveLastClipboardText(activity.getApplicationContext(), copy_keyword);
        }
    }

    /**
     * Puts the tag in the arguments under the key category_tag; Android keeps arguments across
     * fragment recreation.
     */
    public static AllSearchFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing when the fragment has no host activity.
     */
    private void showClipboardDialog(final String keyword) {
        if (activity != null) {
            String clip_txt = "" + keyword + "";
            SpannableString ss = new SpannableString(clip_txt);
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor(""));
            // Colours the message text from offset 6 up to two characters before its end.
            ss.setSpan(fcs, 6, clip_txt.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
            alertDialogBuilder.setMessage(ss);
            alertDialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Confirming builds the same item as setKeyword (act 1, with name and describe
                    // set to the copied text) but passes it to searchClipboardKeyword instead of
                    // search.
                    Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
                    goods_search_hot_new.setAct(1);
                    goods_search_hot_new.setName(keyword);
                    goods_search_hot_new.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.searchClipboardKeyword(goods_search_hot_new);
                    }
                }
            });
            alertDialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.create().show();
        }
    }


    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        // The page end is reported only when statEnabled is set. Clearing resumed stops onResume
        // from rechecking the clipboard while the page is hidden.
        if (statEnabled) {
            StatAgent.onPageEnd();
        }
        resumed = false;
    }


    @Override
    protected void lazyLoad() {
        // Calls init every time lazyLoad runs with both flags set, so repeated calls repeat init.
        if (isVisible && isPrepared) {
            presenter.init();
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

        // isPrepared is set only here, after the listener exists, so lazyLoad cannot init the
        // presenter before the views are ready. The call right after starts loading if the page is
        // already visible.
        isPrepared = true;
        lazyLoad();

    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenterImpl(this);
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
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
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

        // Checks the clipboard each time the page becomes visible. Setting resumed afterwards lets
        // later onResume calls repeat the check.
        checkClipboardKeyword();

        resumed = true;

        /**
         * 页面统计
         * */
        StatAgent.onPageStart(TAG);
    }

    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so every getter below returns null after this.
        ButterKnife.unbind(this);
    }


    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks only if the page was visible before the pause, because resumed is cleared
        // whenever the page is hidden.
        if (resumed) {
            checkClipboardKeyword();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearchAll() {
        return linearRightIconSearchAll;
    }

}
