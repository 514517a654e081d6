package com.zennotra.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * This web client has no behavior of its own: progress updates are ignored and title handling goes
 * to the default.
 */
class IndexTodayNewsFragment$5
  extends WebChromeClient
{
  IndexTodayNewsFragment$5(IndexTodayNewsFragment fragment) {}
  
  public void onProgressChanged(WebView view, int newProgress) {}
  
  public void onReceivedTitle(WebView view, String title)
  {
    super.onReceivedTitle(view, title);
  }
}
