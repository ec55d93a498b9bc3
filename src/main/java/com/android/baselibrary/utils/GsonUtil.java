/*
 * The shared Gson instance of the base library.
 */
package com.android.baselibrary.utils;

import com.google.gson.Gson;

import app.core.GsonProvider;

public class GsonUtil {
    public static Gson gson() {
        return GsonProvider.get();
    }
}
