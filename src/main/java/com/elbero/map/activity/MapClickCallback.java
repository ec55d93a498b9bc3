/*
 * Receives the reverse-geocoded name for a tapped point and writes it, with the tap's coordinates
 * taken from the owning MapClickTask, into the activity's gpsInfo and input fields. This also
 * resets the submit button. An empty name still stores the coordinates.
 */
package com.elbero.map.activity;

import app.core.AppLogger;
import app.core.LocationNameCallback;

public class MapClickCallback implements LocationNameCallback {

    public final MapClickTask task;

    public MapClickCallback(MapClickTask task) {
        this.task = task;
    }

    @Override
    public void onLocationName(String locationName) {
        AppLogger.debug("MapsActivity_log", "onMapReady: "+locationName+" "+task.latLng.latitude+" "+task.latLng.longitude);
        AppLogger.debug("MapsActivity_log", "setOnMapClickListener inputLat:"+task.activity.latInput);
        AppLogger.debug("MapsActivity_log", "setOnMapClickListener inputLng:"+task.activity.lngInput);

        task.activity.setGpsLocation(locationName,task.latLng);
        task.activity.setInputFields(locationName,task.latLng);
        AppLogger.debug("MapsActivity_log", "setOnMapClickListener: "+Thread.currentThread().getName());
    }
}
