/*
 * Main-thread work for one map tap: it moves the primary marker to the tapped point at once, then
 * reverse-geocodes the point. It passes itself to MapClickCallback so the result reaches the same
 * activity and point.
 */
package com.elbero.map.activity;

import com.google.android.gms.maps.model.LatLng;

import app.core.AddressResolver;
import app.core.MainThreadDispatcher;

public class MapClickTask implements MainThreadDispatcher.MainThreadTask {

    public final MapsActivity activity;
    public final LatLng latLng;

    public MapClickTask(MapsActivity activity, LatLng latLng) {
        this.activity = activity;
        this.latLng = latLng;
    }

    @Override
    public void execute() {

        activity.moveMarker(latLng);
        AddressResolver.getInstance().resolveAddress(activity, latLng, new MapClickCallback(this));
    }
}
