package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One authorised clock-in location from a geoFenceAddress array (login and clock replies). The
 * field names are the JSON keys: the list is also written back with Gson, both to the stored
 * preferences and as geoFenceAddress in the unverified-location request.
 */
public class GeofenceModel {

    String locationId;
    String tagName;
    String address;
    String latitude;
    String longitude;
    /**
     * Allowed radius in metres, as text; "" when the location has none.
     */
    String radius;
    /**
     * Not read from the reply: the measured distance in metres from the device, set by the
     * dashboard's geofence check.
     */
    String distance;

    /**
     * Missing or null keys become "". Invalid JSON is only printed and leaves the fields null.
     */
    public GeofenceModel(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            locationId = jsonObject.isNull("locationId") ? "" : jsonObject.getString("locationId");
            tagName = jsonObject.isNull("tagName") ? "" : jsonObject.getString("tagName");
            address = jsonObject.isNull("address") ? "" : jsonObject.getString("address");
            latitude = jsonObject.isNull("latitude") ? "" : jsonObject.getString("latitude");
            longitude = jsonObject.isNull("longitude") ? "" : jsonObject.getString("longitude");
            radius = jsonObject.isNull("radius") ? "" : jsonObject.getString("radius");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getLocationId() {
        return locationId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getRadius() {
        return radius;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
