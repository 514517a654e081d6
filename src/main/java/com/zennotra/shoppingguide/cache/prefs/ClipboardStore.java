/*
 * Persists one clipboard string in private shared preferences, so new clipboard text can be
 * compared with the last saved one.
 */
package com.zennotra.shoppingguide.cache.prefs;

import android.content.Context;

// 上次询问过的剪贴板文字，同一段只问一次
public class ClipboardStore {

    private static final String PREFS_NAME = "clipboard_store";
    private static final String KEY_LAST_TEXT = "last_clipboard_text";

    public static String getLastClipboardText(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_LAST_TEXT, "");
    }

    public static void saveLastClipboardText(Context context, String text) {
        // apply writes to disk asynchronously, but later reads in this process see the value at
        // once.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_LAST_TEXT, text).apply();
    }
}
