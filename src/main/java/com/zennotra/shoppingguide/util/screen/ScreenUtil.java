/*
 * Gives screen measures in pixels. dpToPx forwards to DensityUtil.dip2px, and getScreenWidth reads
 * widthPixels from the context's display metrics.
 */
package com.zennotra.shoppingguide.util.screen;

import android.content.Context;

import com.zennotra.shoppingguide.util.display.DensityUtil;

// 屏幕尺寸
public class ScreenUtil {

    public static int dpToPx(Context context, double dp) {
        return DensityUtil.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
