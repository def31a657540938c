package com.RaldaVex.sutihr.models;

/**
 * Plain holder for one shift calendar location id and name. Values are stored as given.
 */
public class LocationsShiftCalanderModel {
    String locationId;
    String locationName;

    public LocationsShiftCalanderModel(String locationId, String locationName) {
        this.locationId = locationId;
        this.locationName = locationName;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }
}
