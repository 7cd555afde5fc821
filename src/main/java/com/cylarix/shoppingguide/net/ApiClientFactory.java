package com.cylarix.shoppingguide.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each create call builds a new Retrofit client for ApiService, with Gson turning bodies into
 * objects and RxJava adapting calls into Observables.
 */
public class ApiClientFactory {
    /**
     * The default API; when api.base.url is set (the launcher sets it to the stub server), that
     * value wins. Retrofit requires a base URL that ends in "/".
     */
    public static final String BASE_URL = "http://mapi.shop-guide.example/";

    /**
     * The API at baseUrl, or at the system property api.base.url when it is set.
     */
    public static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
