/*
 * Builds the Retrofit service for ApiService, with Gson parsing and RxJava call adapting, and runs
 * its observables off the main thread. request subscribes on the io scheduler and delivers results
 * and errors on the Android main thread. LOG_ERROR is a ready error handler that only logs.
 */
package com.zennotra.shoppingguide.net;

import com.zennotra.shoppingguide.util.log.AppLog;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

// 网络请求客户端
public class ApiClient {

    public static final String API_URL = "https://api.shopping-guide.example/";

    // 设置了系统属性 api.base.url 时，请求都发往它
    public static String resolve(String baseUrl) {
        // Falls back to baseUrl when the property is unset.
        return System.getProperty("api.base.url", baseUrl);
    }

    public static ApiService create(String baseUrl) {
        // Retrofit requires the base url to end with a slash, and a new instance is built on each
        // call.
        return new Retrofit.Builder()
                .baseUrl(resolve(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    // 在 io 线程请求，在主线程回调
    public static <T> Subscription request(Observable<T> request, Action1<? super T> onNext, Action1<Throwable> onError) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }

    // 出错时只记日志
    public static final Action1<Throwable> LOG_ERROR = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            AppLog.log("request error-->" + throwable);
        }
    };
}
