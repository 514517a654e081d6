/*
 * Loads the URL passed in the intent into a JavaScript-enabled WebView and stops loading if the
 * page has not finished within a timeout. The WebViewClient's finish callback sets a flag that a
 * delayed runnable reads when the time is up. onDestroy drops the pending runnable before it
 * destroys the WebView.
 */
package com.zennotra.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dataoke.shoppingguide.app77700.R;

// 网页页面：加载 intent 中的 url
public class WebPageActivity extends Activity {

    public static final String EXTRA_URL = "url";
    /**
     * Timeout in milliseconds before loading is stopped; when the extra is absent it defaults to
     * 30 * 1000 = 30000.
     */
    public static final String EXTRA_TIMEOUT = "timeout";

    private WebView webView;
    /**
     * Set by onPageFinished and read by the delayed check. Both run on the main thread because the
     * Handler is created with the activity.
     */
    private boolean pageFinished;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);

        webView = (WebView) findViewById(R.id.web_page_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页面内打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageFinished = true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));

        // 超时仍未加载完，停止加载
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!pageFinished) {
                    webView.stopLoading();
                }
            }
        }, getIntent().getIntExtra(EXTRA_TIMEOUT, 30 * 1000));
    }

    @Override
    protected void onDestroy() {
        // Removing the pending check first keeps it from calling stopLoading on a WebView that has
        // already been destroyed.
        handler.removeCallbacksAndMessages(null);
        webView.destroy();
        super.onDestroy();
    }
}
