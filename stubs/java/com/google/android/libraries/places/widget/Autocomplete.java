/*
 * Stand-in for the Google Places SDK (the served 6.x has another API; the Places service cannot
 * be reached here): the client is created, but every search and fetch fails with an ApiException
 * (API_NOT_CONNECTED), so no place is ever returned.
 */
package com.google.android.libraries.places.widget;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

public class Autocomplete {
    /** No autocomplete screen ever returns a place here. */
    public static Place getPlaceFromIntent(Intent intent) {
        return null;
    }

    public static Status getStatusFromIntent(Intent intent) {
        return new Status(CommonStatusCodes.API_NOT_CONNECTED, "Places service is not available");
    }
}
