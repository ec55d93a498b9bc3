/*
 * Stand-in for the Google Places SDK (the served 6.x has another API; the Places service cannot
 * be reached here): the client is created, but every search and fetch fails with an ApiException
 * (API_NOT_CONNECTED), so no place is ever returned.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public class Places {
    private static volatile boolean initialized;

    public static void initialize(Context context, String apiKey) {
        initialized = apiKey != null && !apiKey.isEmpty();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient();
    }
}
