/*
 * Shows an editor's-notes web page in an AdvancedWebView under a pull-to-refresh layout, with a
 * title and an error-and-reload area. The static presenter does the loading: initViews() calls its
 * initView() and then loadPage(), a pull calls refresh(), and the static handleBackKey() forwards
 * key events to its onKeyDown(). The presenter reaches the views only through the
 * IIndexEditorSayView getters below.
 */
package com.zennotra.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.presenter.fpresenter.IndexEditorSayPresenter;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.IIndexEditorSayPresenter;
import com.zennotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.zennotra.shoppingguide.ui.fragment.contract.IIndexEditorSayView;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener, IIndexEditorSayView {

    /*
     * 获取数据部分
     */
    private static IIndexEditorSayPresenter presenter;

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;

    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Found by hand in inflateLayout() and not bound, so onDestroyViewUnbind() destroys and clears
     * it.
     */
    static AdvancedWebView webView;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Needs initPresenter() to have run, since presenter is dereferenced here. It returns whatever
     * the presenter's onKeyDown() returns.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        return presenter.onKeyDown(keyCode, event);
    }

    /**
     * Pauses the web view when the tab is left, and onFragmentVisible() resumes it. Both skip the
     * call if the view was never inflated.
     */
    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();

        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        if (webView != null) {
            webView.onResume();
        }
    }

    public static IndexEditorSayFragment newInstance(String title) {

        Bundle args = new Bundle();
        args.putString("tag", title);

        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyViewUnbind() {
        super.onDestroyViewUnbind();
        ButterKnife.unbind(this);
        // Assumes inflateLayout() has set webView, since it is used here without a null check.
        webView.destroy();
        webView = null;
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && !isViewCreated) {
        }
    }

    /**
     * Sets the title and the refresh listener, then has the presenter set up the views before it
     * loads the page.
     */
    @Override
    protected void initViews() {

        tvWebTitle.setText("小编说");

        mSwipeToLoadLayout.setOnRefreshListener(this);

        presenter.initView();

        presenter.loadPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.index_editor_tv_title:

                break;
            default:
                break;
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexEditorSayPresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, container, savedInstanceState);
    }

    /**
     * These getters are how the presenter reaches the views; getWebView() returns null once the
     * view has been destroyed.
     */
    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);

        webView = (AdvancedWebView) contentView.findViewById(R.id.swipe_target);

        // The flag is set before lazyLoad(), so the check there sees the view as created.
        this.isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void onResumeStat() {
        super.onResumeStat();
    }

    @Override
    public void onPauseStat() {
        super.onPauseStat();
    }

    @Override
    public void onRefresh() {
        // A pull on the swipe layout reaches this method through the listener set in initViews().
        presenter.refresh();
    }

}
