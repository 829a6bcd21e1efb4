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
}
