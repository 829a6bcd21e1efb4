package com.fenrifen.shoppingguide.network;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service for the shopping API. The system property {@value #BASE_URL_PROPERTY},
 * when set, points every request at that server instead of the one the caller names.
 */
public class ApiClient {

    public static final String BASE_URL = "http://mapi.shopping.example/";
    public static final String BASE_URL_PROPERTY = "shoppingguide.api.url";

    private static final Map<String, ApiService> services = new HashMap<>();

    public static synchronized ApiService getApi(String baseUrl) {
        String url = System.getProperty(BASE_URL_PROPERTY, baseUrl);
        ApiService service = services.get(url);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(url, service);
        }
        return service;
    }

    public static ApiService getApi() {
        return getApi(BASE_URL);
    }
}
