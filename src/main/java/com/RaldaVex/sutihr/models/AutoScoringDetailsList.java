/*
 * Holds one scoring band as four strings: a range value, lower and upper bounds, and the points
 * for it. It can be built from those values directly, built empty and then filled through setters,
 * or parsed from a JSON object string, where a missing or null key becomes an empty string.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoScoringDetailsList {

    /**
     * Bounds and points are kept as text, so any caller comparing ranges or adding points must
     * convert them to numbers first.
     */
    String rangeValue, rangeFrom, rangeTo, points;

    JSONObject jsonObject;

    public AutoScoringDetailsList(String rangeValue, String rangeFrom, String rangeTo, String points) {
        this.rangeValue = rangeValue;
        this.rangeFrom = rangeFrom;
        this.rangeTo = rangeTo;
        this.points = points;
    }

    public AutoScoringDetailsList() {

    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getRangeValue() {
        return rangeValue;
    }

    public String getRangeFrom() {
        return rangeFrom;
    }

    public String getRangeTo() {
        return rangeTo;
    }

    public void setRangeValue(String rangeValue) {
        this.rangeValue = rangeValue;
    }

    public void setRangeFrom(String rangeFrom) {
        this.rangeFrom = rangeFrom;
    }

    public void setRangeTo(String rangeTo) {
        this.rangeTo = rangeTo;
    }

    public String getPoints() {
        return points;
    }

    /**
     * Only this constructor sets jsonObject. If jsonObj is not valid JSON, the error is printed
     * and all four strings stay null.
     */
    public AutoScoringDetailsList(String jsonObj) {

        try {
            jsonObject = new JSONObject(jsonObj);

            rangeValue = jsonObject.isNull("rangeValue") ? "" : jsonObject.getString("rangeValue");

            rangeFrom = jsonObject.isNull("rangeFrom") ? "" : jsonObject.getString("rangeFrom");

            rangeTo = jsonObject.isNull("rangeTo") ? "" : jsonObject.getString("rangeTo");

            points = jsonObject.isNull("points") ? "" : jsonObject.getString("points");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
