/*
 * Gives a Retrofit service interface built on RxHttpUtils' client and global base URL.
 */
package com.android.basecomp.httpRx.request;

import com.android.basecomp.httpRx.RxHttpUtils;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitRequest {
    public <T> T create(Class<T> service) {
        return RxHttpUtils.getRetrofitBuilder()
                .baseUrl(RxHttpUtils.CONFIG().getBaseUrl())
                .client(RxHttpUtils.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
