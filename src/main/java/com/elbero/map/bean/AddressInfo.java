/*
 * An address found for a point: its formatted text and the point itself.
 */
package com.elbero.map.bean;

import com.google.android.gms.maps.model.LatLng;

public class AddressInfo {
    private final String formattedAddress;
    private final LatLng location;

    public AddressInfo(String formattedAddress, LatLng location) {
        this.formattedAddress = formattedAddress;
        this.location = location;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public LatLng getLocation() {
        return location;
    }
}
