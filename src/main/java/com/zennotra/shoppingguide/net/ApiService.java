package com.zennotra.shoppingguide.net;

import com.zennotra.shoppingguide.model.response.ResponseEveryRush;
import com.zennotra.shoppingguide.model.response.ResponseEveryRushIntentData;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 接口定义：所有请求都以表单提交到 api，路由放在参数 r 中
 */
public interface ApiService {

    // 今日 (today)
    @POST("api")
    Observable<com.zennotra.shoppingguide.model.response.ResponseTodayClassify> getTodayClassify(@Body RequestBody body);

    @POST("api")
    Observable<com.zennotra.shoppingguide.model.response.ResponseAdPopularize> getTodayAd(@Body RequestBody body);

    @POST("api")
    Observable<com.zennotra.shoppingguide.model.response.ResponseTodaySetting> getTodaySetting(@Body RequestBody body);

    @POST("api")
    Observable<com.zennotra.shoppingguide.model.response.ResponseTodayEffects> getTodayEffects(@Body RequestBody body);

    // 商品列表 (goods)
    @POST("api")
    Observable<com.zennotra.shoppingguide.model.response.ResponseGoodsList> getGoodsList(@Body RequestBody body);

    @POST("api")
    Observable<com.zennotra.shoppingguide.model.response.ResponseGoodsBanner> getGoodsBanner(@Body RequestBody body);

    // 咚咚抢 (ddq)
    @POST("api")
    Observable<com.zennotra.shoppingguide.model.response.ResponseDdqRounds> getDdqRounds(@Body RequestBody body);

    @POST("api")
    Observable<com.zennotra.shoppingguide.model.response.ResponseGoodsList> getDdqGoods(@Body RequestBody body);

    // 每日抢 (every rush)
    @POST("api")
    Observable<ResponseEveryRush> getEveryRushGoods(@Body RequestBody body);

    @POST("api")
    Observable<ResponseEveryRushIntentData> getEveryRushGoodsUrl(@Body RequestBody body);

    // 页面 (editor say, personal)
    @POST("api")
    Observable<com.zennotra.shoppingguide.model.response.ResponsePageUrl> getPageUrl(@Body RequestBody body);

    @POST("api")
    Observable<com.zennotra.shoppingguide.model.response.ResponseAppVersion> getNewestVersion(@Body RequestBody body);

    // 搜索 (search)
    @POST("api")
    Observable<com.zennotra.shoppingguide.model.response.ResponseSearchWord> getSearchHotWords(@Body RequestBody body);

    @POST("api")
    Observable<com.zennotra.shoppingguide.model.response.ResponseSearchWord> getSearchCategories(@Body RequestBody body);

    @POST("api")
    Observable<com.zennotra.shoppingguide.model.response.ResponseSearchWord> getSearchSuggestions(@Body RequestBody body);
}
