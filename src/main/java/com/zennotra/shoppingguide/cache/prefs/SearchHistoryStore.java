/*
 * Keeps search keywords as one JSON array in private shared preferences, which Gson reads and
 * rewrites whole on each change.
 */
package com.zennotra.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

// 搜索历史：最新的在前，不重复
public class SearchHistoryStore {

    private static final String PREFS_NAME = "search_history_store";
    private static final String KEY_HISTORY = "history";

    /**
     * Never returns null: a missing key, or JSON that parses to null, yields a new empty list the
     * caller may modify.
     */
    public static List<String> getHistory(Context context) {
        String json = prefs(context).getString(KEY_HISTORY, "");
        List<String> history = null;
        if (!json.equals("")) {
            history = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        return history == null ? new ArrayList<String>() : history;
    }

    public static void addKeyword(Context context, String keyword) {
        List<String> history = getHistory(context);
        // Removing before inserting at 0 moves a repeated keyword to the front instead of adding
        // it twice; for example, [b, a] plus a becomes [a, b].
        history.remove(keyword);
        history.add(0, keyword);
        prefs(context).edit().putString(KEY_HISTORY, new Gson().toJson(history)).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().remove(KEY_HISTORY).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
