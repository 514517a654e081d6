/*
 * Opens WebPageActivity from the given context and passes the URL and the load timeout in
 * milliseconds as intent extras.
 */
package com.zennotra.shoppingguide.util.intent;

import android.content.Context;
import android.content.Intent;

import com.zennotra.shoppingguide.ui.activity.WebPageActivity;

// 页面跳转
public class IntentUtil {

    // timeout 毫秒内没有加载完则停止加载
    public static void openUrl(Context context, String url, int timeout) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(WebPageActivity.EXTRA_URL, url);
        intent.putExtra(WebPageActivity.EXTRA_TIMEOUT, timeout);
        context.startActivity(intent);
    }
}
