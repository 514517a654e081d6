/*
 * Keeps one category id string in private shared preferences; reading it gives "-1" when nothing
 * has been saved. Writes use apply, so they reach disk in the background.
 */
package com.zennotra.shoppingguide.store.prefs;

import android.content.Context;

// 推送跳转的分类 id
public class ClassifyIdStore {

    private static final String PREFS_NAME = "classify_id";
    private static final String KEY_CLASSIFY_ID = "classify_id";

    public static String getClassifyId(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_CLASSIFY_ID, "-1");
    }

    public static void setClassifyId(Context context, String classifyId) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(KEY_CLASSIFY_ID, classifyId).apply();
    }
}
