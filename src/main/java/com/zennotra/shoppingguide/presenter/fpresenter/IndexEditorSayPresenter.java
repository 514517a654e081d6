/*
 * Drives a screen that shows one web page. initView wires the web view's page callbacks, a chrome
 * client that feeds the progress bar, and the error layout's retry button. loadPage loads the
 * editor page, refresh reloads the current page, and onKeyDown steps back through the web history.
 * All widgets come from the view on each call, so the presenter keeps no state of its own.
 * initView is expected to run before the first load so that this load already reports progress and
 * errors.
 */
package com.zennotra.shoppingguide.presenter.fpresenter;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zennotra.shoppingguide.net.ApiClient;
import com.zennotra.shoppingguide.presenter.fpresenter.contract.IIndexEditorSayPresenter;
import com.zennotra.shoppingguide.ui.fragment.contract.IIndexEditorSayView;

import im.delight.android.webview.AdvancedWebView;

// 小编说：网页加载、刷新、出错重试和返回
public class IndexEditorSayPresenter implements IIndexEditorSayPresenter {

    private IIndexEditorSayView view;

    public IndexEditorSayPresenter(IIndexEditorSayView view) {
        this.view = view;
    }

    @Override
    public void initView() {
        AdvancedWebView webView = view.getWebView();
        webView.setListener(view.getHostActivity(), new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                // Each page start, including a retry, hides any earlier error and restarts the bar
                // from 0.
                view.getErrorLayout().setVisibility(View.GONE);
                view.getProgressBar().setProgress(0);
                view.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(String url) {
                view.getProgressBar().setVisibility(View.GONE);
                // The pull-to-refresh spinner is stopped here too, because refresh() reloads
                // through these same callbacks.
                view.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {
                view.getProgressBar().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
                // An error ends both indicators in the same way as a finished page, and then shows
                // the retry layout.
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
        // 进度条跟随加载进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
            }
        });
        view.getErrorButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error layout is hidden at once, before the retry starts loading.
                view.getErrorLayout().setVisibility(View.GONE);
                loadPage();
            }
        });
    }

    @Override
    public void loadPage() {
        // The address is the resolved API base with the fixed path "page/editor" appended.
        view.getWebView().loadUrl(ApiClient.resolve(ApiClient.API_URL) + "page/editor");
    }

    @Override
    public void refresh() {
        view.getWebView().reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AdvancedWebView webView = view.getWebView();
        // The key is consumed only when it is the back key and the page has history; returning
        // false leaves it to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
