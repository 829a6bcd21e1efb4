package com.fenrifen.shoppingguide.network;

import com.fenrifen.shoppingguide.page.index.category.bean.ResponseCategoryPro;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The shopping API: one endpoint, the route chosen by the "r" parameter.
 */
public interface ApiService {

    @GET("api")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<com.fenrifen.shoppingguide.model.response.ResponseSearchHotNew> getSearchHotNew(@QueryMap Map<String, String> params);

    @GET("api")
    rx.Observable<com.fenrifen.shoppingguide.model.response.ResponseData<java.util.List<com.fenrifen.shoppingguide.model.db.Today_Classify>>> getRankCategories(@retrofit2.http.QueryMap java.util.Map<String, String> params);

    @GET("api")
    rx.Observable<com.fenrifen.shoppingguide.model.response.ResponseData<java.util.List<com.fenrifen.shoppingguide.model.NormGoodsBean>>> getRankGoods(@retrofit2.http.QueryMap java.util.Map<String, String> params);

    @GET("api")
    rx.Observable<com.fenrifen.shoppingguide.model.response.ResponseData<com.fenrifen.shoppingguide.page.index.nine.bean.NineIndexBean>> getNineIndex(@retrofit2.http.QueryMap java.util.Map<String, String> params);

    @GET("api")
    rx.Observable<com.fenrifen.shoppingguide.model.response.ResponseData<java.util.List<com.fenrifen.shoppingguide.model.NormGoodsBean>>> getNineGoods(@retrofit2.http.QueryMap java.util.Map<String, String> params);

    @GET("api")
    rx.Observable<com.fenrifen.shoppingguide.model.response.ResponseData<java.util.List<com.fenrifen.shoppingguide.model.RushBuyRoundBean>>> getRushBuyRounds(@QueryMap Map<String, String> params);

    @GET("api")
    rx.Observable<com.fenrifen.shoppingguide.model.response.ResponseData<com.fenrifen.shoppingguide.page.index.ddq.bean.DdqNewDataBean>> getDdqGoods(@QueryMap Map<String, String> params);

    @GET("api")
    rx.Observable<com.fenrifen.shoppingguide.model.response.ResponseData<java.util.List<com.fenrifen.shoppingguide.model.NormGoodsBean>>> getHalfFareGoods(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<com.fenrifen.shoppingguide.model.response.ResponseSearchHotNew> getSearchCategoryWords(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<com.fenrifen.shoppingguide.model.response.ResponseSearchHotNew> getSearchMatchWords(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<com.fenrifen.shoppingguide.model.response.ResponseData<java.util.List<com.fenrifen.shoppingguide.model.NormGoodsBean>>> getSearchGoods(@QueryMap Map<String, String> params);

    @GET("api")
    rx.Observable<com.fenrifen.shoppingguide.page.index.home.bean.ResponseHomeData<java.util.List<com.fenrifen.shoppingguide.model.db.Today_Classify>>> getHomeClassify(@QueryMap Map<String, String> params);

    @GET("api")
    rx.Observable<com.fenrifen.shoppingguide.page.index.home.bean.ResponseHomeData<com.fenrifen.shoppingguide.page.index.home.bean.HomePageModulesDataBean>> getHomeFloatAd(@QueryMap Map<String, String> params);

    @GET("api")
    rx.Observable<com.fenrifen.shoppingguide.page.index.home.bean.ResponseHomeData<java.util.List<com.fenrifen.shoppingguide.page.index.home.bean.HomePageModulesListBean>>> getHomeModules(@QueryMap Map<String, String> params);

    @GET("api")
    rx.Observable<com.fenrifen.shoppingguide.page.index.home.bean.ResponseHomeData<com.fenrifen.shoppingguide.page.index.home.bean.HomePickGoods>> getHomePickGoods(@QueryMap Map<String, String> params);

    @GET("api")
    rx.Observable<com.fenrifen.shoppingguide.page.index.home.bean.ResponseHomeData<java.util.List<com.fenrifen.shoppingguide.model.NormGoodsBean>>> getHomeCategoryGoods(@QueryMap Map<String, String> params);

    @GET("api")
    rx.Observable<com.fenrifen.shoppingguide.model.response.ResponseData<java.util.List<com.fenrifen.shoppingguide.page.favorite.bean.CollectGoods>>> getCollectList(@retrofit2.http.QueryMap java.util.Map<String, String> params);

    @GET("api")
    rx.Observable<com.fenrifen.shoppingguide.model.response.ResponseData<java.util.List<com.fenrifen.shoppingguide.page.favorite.bean.CollectGoods>>> deleteCollect(@retrofit2.http.QueryMap java.util.Map<String, String> params);

    @GET("api")
    rx.Observable<com.fenrifen.shoppingguide.page.index.home.bean.ResponseGetCouponTimes> getSaveMoney(@retrofit2.http.QueryMap java.util.Map<String, String> params);

    @GET("api")
    rx.Observable<com.fenrifen.shoppingguide.model.response.ResponseData<com.fenrifen.shoppingguide.page.index.personal.bean.PersonalConfig>> getPersonalConfig(@retrofit2.http.QueryMap java.util.Map<String, String> params);
}
