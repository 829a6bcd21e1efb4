/*
 * Declares the shopping API's calls for Retrofit. Every method sends a GET to the same relative
 * path "api" with its whole query taken from the map, so the server tells calls apart only by the
 * "r" route in that map. The Java method only picks the type Gson parses the answer into.
 * ApiClient builds the implementation with an RxJava call adapter, so each method returns an
 * Observable whose request goes out only when it is subscribed. Callers build the map with
 * ApiParams.buildParams, which turns every value into text and adds the signed-in user's uid.
 */
package com.fenrifen.shoppingguide.network;

import com.fenrifen.shoppingguide.model.NormGoodsBean;
import com.fenrifen.shoppingguide.model.RushBuyRoundBean;
import com.fenrifen.shoppingguide.model.db.Today_Classify;
import com.fenrifen.shoppingguide.model.response.ResponseData;
import com.fenrifen.shoppingguide.model.response.ResponseSearchHotNew;
import com.fenrifen.shoppingguide.page.favorite.bean.CollectGoods;
import com.fenrifen.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.fenrifen.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.fenrifen.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.fenrifen.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.fenrifen.shoppingguide.page.index.home.bean.HomePickGoods;
import com.fenrifen.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.fenrifen.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.fenrifen.shoppingguide.page.index.personal.bean.PersonalConfig;

import java.util.List;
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

    /**
     * The three word calls share ResponseSearchHotNew, so any of them can feed the word whose
     * assign is 1 to a search bar.
     */
    @GET("api")
    Observable<ResponseSearchHotNew> getSearchHotNew(@QueryMap Map<String, String> params);

    /**
     * Both classification calls parse into Today_Classify entries of cid and name; only the route
     * in the map tells them apart.
     */
    @GET("api")
    Observable<ResponseData<List<Today_Classify>>> getRankCategories(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseData<List<NormGoodsBean>>> getRankGoods(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseData<NineIndexBean>> getNineIndex(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseData<List<NormGoodsBean>>> getNineGoods(@QueryMap Map<String, String> params);

    /**
     * DdqActivityPresenterImpl sends r=ddq/rounds and builds one pager page per round in the order
     * of the returned list.
     */
    @GET("api")
    Observable<ResponseData<List<RushBuyRoundBean>>> getRushBuyRounds(@QueryMap Map<String, String> params);

    /**
     * Sent with r=ddq/goods and the round id under "round"; the data bundles the goods list with
     * an is_started flag, which is started when it equals 1.
     */
    @GET("api")
    Observable<ResponseData<DdqNewDataBean>> getDdqGoods(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseData<List<NormGoodsBean>>> getHalfFareGoods(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseSearchHotNew> getSearchCategoryWords(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseSearchHotNew> getSearchMatchWords(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseData<List<NormGoodsBean>>> getSearchGoods(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseData<List<Today_Classify>>> getHomeClassify(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseData<HomePageModulesDataBean>> getHomeFloatAd(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseData<List<HomePageModulesListBean>>> getHomeModules(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseData<HomePickGoods>> getHomePickGoods(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseData<List<NormGoodsBean>>> getHomeCategoryGoods(@QueryMap Map<String, String> params);

    /**
     * Sent with r=collect/list; CollectPresenterImpl accepts the answer only when status is 0 and
     * data is non-null.
     */
    @GET("api")
    Observable<ResponseData<List<CollectGoods>>> getCollectList(@QueryMap Map<String, String> params);

    /**
     * Sent with r=collect/delete and the picked ids, joined by commas, under "ids". It returns the
     * same shape as the listing, so one handler redraws the favourites after both calls.
     */
    @GET("api")
    Observable<ResponseData<List<CollectGoods>>> deleteCollect(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseGetCouponTimes> getSaveMoney(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseData<PersonalConfig>> getPersonalConfig(@QueryMap Map<String, String> params);
}
