/*
 * Callback that receives a string and a LatLng in a single onLocationResult call.
 */
package app.core;

import com.google.android.gms.maps.model.LatLng;

public interface LocationCallback {
    void onLocationResult(String str, LatLng latLngNull);
}
