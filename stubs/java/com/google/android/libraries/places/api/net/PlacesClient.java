/*
 * Stand-in for the Google Places SDK (the served 6.x has another API; the Places service cannot
 * be reached here): the client is created, but every search and fetch fails with an ApiException
 * (API_NOT_CONNECTED), so no place is ever returned.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlacesClient {
    static ApiException unreachable() {
        return new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Places service is not available"));
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return Tasks.forException(unreachable());
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return Tasks.forException(unreachable());
    }
}
