/*
 * The position that the map screen sends for a cloud phone: the place name and its coordinates as
 * text, with the location type the update request carries.
 */
package com.elbero.map;

import com.android.baselibrary.bean.BaseBean;

public class GPSInfo extends BaseBean {
    private String locationType;
    private String lat;
    private String lng;
    private String location;

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "GPSInfo{locationType=" + locationType + ", lat=" + lat + ", lng=" + lng + ", location=" + location + "}";
    }
}
