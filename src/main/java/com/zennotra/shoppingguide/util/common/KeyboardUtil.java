/*
 * Hides the soft keyboard for the window that holds the view. The flags go straight to
 * hideSoftInputFromWindow, and nothing happens if the input service is missing.
 */
package com.zennotra.shoppingguide.util.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// 软键盘
public class KeyboardUtil {

    // 收起 view 所在窗口的软键盘
    public static void hideSoftInput(View view, int flags) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), flags);
        }
    }
}
