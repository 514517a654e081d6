/*
 * Builds form bodies for the api, each carrying the route in parameter r, any extra values and the
 * app's version name. Callers URL-encode values through encode, and buildBody adds them with
 * addEncoded so they are not encoded twice.
 */
package com.zennotra.shoppingguide.net;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

// 请求参数：值先编码，再组成表单请求体
public class ApiParamUtil {

    public static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    // 路由 route 的参数，其余参数再加进去
    public static Map<String, Object> params(String route) {
        Map<String, Object> params = new HashMap<>();
        // The route is encoded here because buildBody adds values as already encoded.
        params.put("r", encode(route));
        return params;
    }

    // 只有路由的请求体
    public static RequestBody body(String route, Context context) {
        return buildBody(params(route), context);
    }

    public static RequestBody buildBody(Map<String, Object> params, Context context) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            builder.addEncoded(param.getKey(), String.valueOf(param.getValue()));
        }
        // version is added with add, which encodes it, unlike the params above.
        builder.add("version", versionName(context));
        return builder.build();
    }

    public static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
