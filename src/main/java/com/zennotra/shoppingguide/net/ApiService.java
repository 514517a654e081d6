/*
 * Declares every backend call as a POST to the same api path with a form body. The route parameter
 * in the body, not the path, picks the endpoint, so the method chosen decides only how the
 * response is parsed.
 */
package com.zennotra.shoppingguide.net;

import com.zennotra.shoppingguide.model.AppVersionBean;
import com.zennotra.shoppingguide.model.GoodsPageBean;
import com.zennotra.shoppingguide.model.PageUrlBean;
import com.zennotra.shoppingguide.model.RushBuyRoundBean;
import com.zennotra.shoppingguide.model.TodaySettingBean;
import com.zennotra.shoppingguide.model.db.Ad_Popularize_Data;
import com.zennotra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zennotra.shoppingguide.model.db.Today_Classify;
import com.zennotra.shoppingguide.model.response.ResponseData;
import com.zennotra.shoppingguide.model.response.ResponseEveryRush;
import com.zennotra.shoppingguide.model.response.ResponseEveryRushIntentData;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

// 接口定义：都以表单提交到 api，路由在参数 r 中
public interface ApiService {

    // 今日 (today)
    @POST("api")
    Observable<ResponseData<List<Today_Classify>>> getTodayClassify(@Body RequestBody body);

    /**
     * The caller must build the body with this call's route, because the path alone does not tell
     * it apart from getTodayClassify.
     */
    @POST("api")
    Observable<ResponseData<List<Ad_Popularize_Data>>> getTodayAd(@Body RequestBody body);

    @POST("api")
    Observable<ResponseData<TodaySettingBean>> getTodaySetting(@Body RequestBody body);

    @POST("api")
    Observable<ResponseData<PageUrlBean>> getTodayEffects(@Body RequestBody body);

    // 商品列表 (goods)
    @POST("api")
    Observable<ResponseData<GoodsPageBean>> getGoodsList(@Body RequestBody body);

    /**
     * Parses the payload as a plain list of strings.
     */
    @POST("api")
    Observable<ResponseData<List<String>>> getGoodsBanner(@Body RequestBody body);

    // 咚咚抢 (ddq)
    @POST("api")
    Observable<ResponseData<List<RushBuyRoundBean>>> getDdqRounds(@Body RequestBody body);

    /**
     * Same page shape as getGoodsList, so both feed the same goods models.
     */
    @POST("api")
    Observable<ResponseData<GoodsPageBean>> getDdqGoods(@Body RequestBody body);

    // 每日抢 (every rush)
    @POST("api")
    Observable<ResponseEveryRush> getEveryRushGoods(@Body RequestBody body);

    /**
     * Returns a subclass of ResponseData, so its payload is read with getData like the others.
     */
    @POST("api")
    Observable<ResponseEveryRushIntentData> getEveryRushGoodsUrl(@Body RequestBody body);

    // 页面 (editor say, personal)
    @POST("api")
    Observable<ResponseData<PageUrlBean>> getPageUrl(@Body RequestBody body);

    /**
     * Only the version name is parsed from the payload.
     */
    @POST("api")
    Observable<ResponseData<AppVersionBean>> getNewestVersion(@Body RequestBody body);

    // 搜索 (search)
    @POST("api")
    Observable<ResponseData<List<Goods_Search_Hot_New>>> getSearchHotWords(@Body RequestBody body);

    @POST("api")
    Observable<ResponseData<List<Goods_Search_Hot_New>>> getSearchCategories(@Body RequestBody body);

    /**
     * Hot words, categories and suggestions all parse to the same search-word model.
     */
    @POST("api")
    Observable<ResponseData<List<Goods_Search_Hot_New>>> getSearchSuggestions(@Body RequestBody body);
}
