package com.zennotra.shoppingguide.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

// 网络请求客户端
public class ApiClient {

    public static final String API_URL = "https://api.shopping-guide.example/";

    // 设置了系统属性 api.base.url 时，请求都发往它
    public static String resolve(String baseUrl) {
        return System.getProperty("api.base.url", baseUrl);
    }

    public static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(resolve(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
