/*
 * Turns one holiday JSON object string into display fields. From its "date" value it also derives
 * onlyDate, the day of the month as two digits.
 */
package com.RaldaVex.sutihr.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HolidayModel {

    /**
     * onlyDate is computed rather than read from JSON, and it stays null when the date cannot be
     * parsed.
     */
    String holidayType,dayOftheWeek,date,occation,onlyDate,dateOfTheMonth;

    public HolidayModel(String object) {

        try {

            JSONObject jsonObject = new JSONObject(object);

            this.holidayType = jsonObject.isNull("holidayType") ? "" : jsonObject.getString("holidayType");
            this.dayOftheWeek = jsonObject.isNull("dayOftheWeek") ? "" : jsonObject.getString("dayOftheWeek");
            this.dateOfTheMonth = jsonObject.isNull("dateOfTheMonth") ? "" : jsonObject.getString("dateOfTheMonth");
            this.date = jsonObject.isNull("date") ? "" : jsonObject.getString("date");
            // SimpleDateFormat is lenient by default, so an out-of-range day rolls over: a value
            // with month 01 and day 32 parses as the first day of February and formats as "01",
            // not "32". Both formats use the default time zone, so the parsed day and the
            // formatted day agree.
            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd");
            Date d = null;
            // A missing date becomes "", which cannot be parsed. The ParseException is caught
            // locally, so onlyDate stays null while occation is still read below.
            try {
                d = inputFormat.parse(this.date);
                onlyDate = outputFormat.format(d);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            this.occation = jsonObject.isNull("occation") ? "" : jsonObject.getString("occation");

        } catch (JSONException e) {
            // A JSONException, for example from an input string that is not valid JSON, leaves
            // every field not yet assigned at null, and the caller gets no error.
            e.printStackTrace();
        }


    }

    public String getHolidayType() {
        return holidayType;
    }

    public void setHolidayType(String holidayType) {
        this.holidayType = holidayType;
    }

    public String getDayOftheWeek() {
        return dayOftheWeek;
    }

    public void setDayOftheWeek(String dayOftheWeek) {
        this.dayOftheWeek = dayOftheWeek;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOccation() {
        return occation;
    }

    public void setOccation(String occation) {
        this.occation = occation;
    }

    public String getOnlyDate() {
        return onlyDate;
    }

    public void setOnlyDate(String onlyDate) {
        this.onlyDate = onlyDate;
    }

    public String getdateOfTheMonth() {
        return dateOfTheMonth;
    }

    public void setdateOfTheMonth(String dateOfTheMonth) {
        this.dateOfTheMonth = dateOfTheMonth;
    }
}
