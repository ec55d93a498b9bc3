/*
 * The shared Gson under the name some callers use; it hands out GsonProvider's instance.
 */
package app.core;

import com.google.gson.Gson;

public final class JsonProvider {
    private JsonProvider() {
    }

    public static Gson get() {
        return GsonProvider.gson;
    }

    public static Gson getGson() {
        return GsonProvider.gson;
    }
}
