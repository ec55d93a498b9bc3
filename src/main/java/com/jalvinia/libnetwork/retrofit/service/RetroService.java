/*
 * The Retrofit interface behind the request builders: every call takes a full path or URL and
 * returns the raw body as a String (or the streaming body for downloads).
 */
package com.jalvinia.libnetwork.retrofit.service;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RetroService {
    @FormUrlEncoded
    @POST
    Observable<String> postKeyValue(@Url String url, @QueryMap Map<String, String> queryMap, @FieldMap Map<String, String> fieldMap, @HeaderMap Map<String, String> headers);

    @POST
    Observable<String> postString(@Url String url, @QueryMap Map<String, String> queryMap, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, String> queryMap, @HeaderMap Map<String, String> headers);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
