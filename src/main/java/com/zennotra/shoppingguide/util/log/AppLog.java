/*
 * Wraps android.util.Log. log and print write at debug and info level under one fixed tag, and
 * logTag writes at debug level under the caller's tag.
 */
package com.zennotra.shoppingguide.util.log;

import android.util.Log;

// 日志工具
public class AppLog {

    private static final String TAG = "AppLog";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logTag(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void print(String msg) {
        Log.i(TAG, msg);
    }
}
