/*
 * Converts between dp and px using the density of the context's display metrics.
 */
package com.zennotra.shoppingguide.util.display;

import android.content.Context;

// dp 与 px 换算
public class DensityUtil {

    public static int dip2px(Context context, double dp) {
        // Adding 0.5 before the cast rounds positive values half up. For example, 3 dp at density
        // 1.5 is 4.5 + 0.5, which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
