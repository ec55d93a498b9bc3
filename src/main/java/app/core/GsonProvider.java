/*
 * One shared Gson for the whole app, written from its callers (GsonProvider.gson, get(),
 * getGson()).
 */
package app.core;

import com.google.gson.Gson;

public final class GsonProvider {
    public static final Gson gson = new Gson();

    private GsonProvider() {
    }

    public static Gson get() {
        return gson;
    }

    public static Gson getGson() {
        return gson;
    }
}
