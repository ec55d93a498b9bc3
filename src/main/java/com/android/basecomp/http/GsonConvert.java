/*
 * Parses a JSON string into the requested class using the shared GsonProvider Gson instance.
 */
package com.android.basecomp.http;

import app.core.GsonProvider;

/**
 * gson解析
 *
 */
public class GsonConvert implements Converter {

    @Override
    public  <T> T convert(String response, Class<T> type) {

        return GsonProvider.getGson().fromJson(response, type);
    }

}
