package com.ixvovo.mmrmnetwork.model;

/**
 * A map position; 0 stands for "not set", so a location with either coordinate 0 is invalid.
 */
public class LocationBean {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isInvalidLocation() {
        return latitude == 0 || longitude == 0;
    }
}
