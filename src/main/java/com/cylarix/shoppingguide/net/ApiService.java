/*
 * A Retrofit interface whose methods differ only in the shape of the data they answer with; all of
 * them take the map that ApiParams.build makes. @GET(".") resolves to the base URL itself, so the
 * route travels only in the query. Each call returns a cold Observable that sends nothing until
 * ApiCall subscribes. requestCategoryPro returns ResponseCategoryPro, which already extends
 * ApiResponse and so needs no wrapper.
 */
package com.cylarix.shoppingguide.net;

import com.cylarix.shoppingguide.model.ApiData;
import com.cylarix.shoppingguide.model.RushBuyRoundBean;
import com.cylarix.shoppingguide.page.index.category.bean.ResponseCategoryPro;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The app's API: every call is a GET of the base URL whose query holds the route under the empty key.
 */
public interface ApiService {

    @GET(".")
    Observable<ResponseCategoryPro> requestCategoryPro(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<ApiData.Home>> requestHome(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<ApiData.GoodsList>> requestGoods(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<ApiData.Nine>> requestNine(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<List<RushBuyRoundBean>>> requestRounds(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<ApiData.User>> requestUser(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<ApiData.Modules>> requestModules(@QueryMap Map<String, String> params);
}
