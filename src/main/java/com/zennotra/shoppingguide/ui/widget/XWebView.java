/*
 * WebView whose onTouchEvent always returns false, so it never consumes touch events and they fall
 * through to views behind it.
 */
package com.zennotra.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

// 首页特效网页：只做展示，触摸交给下面的页面
public class XWebView extends WebView {

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
