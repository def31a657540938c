/*
 * Builds a holiday-calendar response object from a JSON string. The constructor parses the
 * top-level status fields, then walks an optional month-keyed map and turns each month's array
 * into HolidayModel objects grouped in a MonthlyHolidaysListModel. All parsing happens once, in
 * the constructor; the getters and setters only read or replace the stored values afterwards.
 * Months are appended in calendar order, January through December, whatever order the keys have in
 * the JSON. Parse errors are printed and swallowed, so a caller can receive an object whose later
 * fields were never filled.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HolidaysDataModel {

    String statusCode;
    String status;
    String message;
    String loginUnitId;
    /**
     * Kept as the raw string from the response, not as a boolean; it is empty when the key is
     * missing or JSON null.
     */
    String isThereHolidaysInPrevYear;
    /**
     * Null when the response has no usable holiDaysMap. Otherwise it holds one entry per month key
     * that is present and non-null, in calendar order.
     */
    ArrayList<MonthlyHolidaysListModel> monthlyHolidaysListModels;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Fields are filled in source order. When an exception stops parsing, every field assigned
     * before the failing step keeps its value and the rest stay null. Both catch blocks swallow
     * the failure, so the constructor returns normally even when data is not valid JSON.
     */
    public HolidaysDataModel(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);

            // isNull is true both for an absent key and for an explicit JSON null, so either case
            // yields "" instead of null. The same rule applies to the four lines below.
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            loginUnitId = jsonObject.isNull("loginUnitId") ? "" : jsonObject.getString("loginUnitId");
            isThereHolidaysInPrevYear = jsonObject.isNull("isThereHolidaysInPrevYear") ? "" : jsonObject.getString("isThereHolidaysInPrevYear");

            // A missing or null map leaves monthlyHolidaysListModels null rather than empty, so
            // callers must check for null.
            if (!jsonObject.isNull("holiDaysMap")) {
                JSONObject holidaysListJson = jsonObject.getJSONObject("holiDaysMap");
                // The list is created before any month is read. A map with no month keys, or only
                // unrecognised keys, therefore yields an empty list, not null.
                monthlyHolidaysListModels = new ArrayList<>();

                // Every month block follows the same pattern. It skips the month if its key is
                // missing or null; otherwise it wraps each array element in a HolidayModel and
                // adds one MonthlyHolidaysListModel labelled with the month name. For example,
                // holiDaysMap {"March":[{..},{..}],"January":[]} produces two entries: January
                // with zero holidays, then March with two. An empty array still adds a month
                // entry.
                if (!holidaysListJson.isNull("January")) {
                    ArrayList<HolidayModel> holidayModels = new ArrayList<HolidayModel>();
                    JSONArray arrayJanuary = holidaysListJson.getJSONArray("January");
                    for (int i = 0; i < arrayJanuary.length(); i++) {
                        // Each element is turned back into JSON text with toString and handed to
                        // the HolidayModel constructor.
                        HolidayModel noticeModel = new HolidayModel(arrayJanuary.get(i).toString());
                        holidayModels.add(noticeModel);
                    }

                    // A month is added only after its whole array has been converted. An exception
                    // inside the loop drops that month but keeps the months already added.
                    monthlyHolidaysListModels.add(new MonthlyHolidaysListModel(holidayModels, "January"));
                }

                if (!holidaysListJson.isNull("February")) {
                    ArrayList<HolidayModel> holidayModels = new ArrayList<HolidayModel>();
                    JSONArray arrayFebruary = holidaysListJson.getJSONArray("February");
                    for (int i = 0; i < arrayFebruary.length(); i++) {
                        HolidayModel noticeModel = new HolidayModel(arrayFebruary.get(i).toString());
                        holidayModels.add(noticeModel);
                    }

                    monthlyHolidaysListModels.add(new MonthlyHolidaysListModel(holidayModels, "February"));
                }

                if (!holidaysListJson.isNull("March")) {
                    ArrayList<HolidayModel> holidayModels = new ArrayList<HolidayModel>();
                    JSONArray arrayMarch = holidaysListJson.getJSONArray("March");
                    for (int i = 0; i < arrayMarch.length(); i++) {
                        HolidayModel noticeModel = new HolidayModel(arrayMarch.get(i).toString());
                        holidayModels.add(noticeModel);
                    }

                    monthlyHolidaysListModels.add(new MonthlyHolidaysListModel(holidayModels, "March"));
                }

                if (!holidaysListJson.isNull("April")) {
                    ArrayList<HolidayModel> holidayModels = new ArrayList<HolidayModel>();
                    JSONArray arrayApril = holidaysListJson.getJSONArray("April");
                    for (int i = 0; i < arrayApril.length(); i++) {
                        HolidayModel noticeModel = new HolidayModel(arrayApril.get(i).toString());
                        holidayModels.add(noticeModel);
                    }

                    monthlyHolidaysListModels.add(new MonthlyHolidaysListModel(holidayModels, "April"));
                }

                if (!holidaysListJson.isNull("May")) {
                    ArrayList<HolidayModel> holidayModels = new ArrayList<HolidayModel>();
                    JSONArray arrayMay = holidaysListJson.getJSONArray("May");
                    for (int i = 0; i < arrayMay.length(); i++) {
                        HolidayModel noticeModel = new HolidayModel(arrayMay.get(i).toString());
                        holidayModels.add(noticeModel);
                    }

                    monthlyHolidaysListModels.add(new MonthlyHolidaysListModel(holidayModels, "May"));
                }

                if (!holidaysListJson.isNull("June")) {
                    ArrayList<HolidayModel> holidayModels = new ArrayList<HolidayModel>();
                    JSONArray arrayJune = holidaysListJson.getJSONArray("June");
                    for (int i = 0; i < arrayJune.length(); i++) {
                        HolidayModel noticeModel = new HolidayModel(arrayJune.get(i).toString());
                        holidayModels.add(noticeModel);
                    }

                    monthlyHolidaysListModels.add(new MonthlyHolidaysListModel(holidayModels, "June"));
                }

                if (!holidaysListJson.isNull("July")) {
                    ArrayList<HolidayModel> holidayModels = new ArrayList<HolidayModel>();
                    JSONArray arrayJuly = holidaysListJson.getJSONArray("July");
                    for (int i = 0; i < arrayJuly.length(); i++) {
                        HolidayModel noticeModel = new HolidayModel(arrayJuly.get(i).toString());
                        holidayModels.add(noticeModel);
                    }

                    monthlyHolidaysListModels.add(new MonthlyHolidaysListModel(holidayModels, "July"));
                }

                if (!holidaysListJson.isNull("August")) {
                    ArrayList<HolidayModel> holidayModels = new ArrayList<HolidayModel>();
                    JSONArray arrayAugust = holidaysListJson.getJSONArray("August");
                    for (int i = 0; i < arrayAugust.length(); i++) {
                        HolidayModel noticeModel = new HolidayModel(arrayAugust.get(i).toString());
                        holidayModels.add(noticeModel);
                    }

                    monthlyHolidaysListModels.add(new MonthlyHolidaysListModel(holidayModels, "August"));
                }

                if (!holidaysListJson.isNull("September")) {
                    ArrayList<HolidayModel> holidayModels = new ArrayList<HolidayModel>();
                    JSONArray arraySeptember = holidaysListJson.getJSONArray("September");
                    for (int i = 0; i < arraySeptember.length(); i++) {
                        HolidayModel noticeModel = new HolidayModel(arraySeptember.get(i).toString());
                        holidayModels.add(noticeModel);
                    }

                    monthlyHolidaysListModels.add(new MonthlyHolidaysListModel(holidayModels, "September"));
                }

                if (!holidaysListJson.isNull("October")) {
                    ArrayList<HolidayModel> holidayModels = new ArrayList<HolidayModel>();
                    JSONArray arrayOctober = holidaysListJson.getJSONArray("October");
                    for (int i = 0; i < arrayOctober.length(); i++) {
                        HolidayModel noticeModel = new HolidayModel(arrayOctober.get(i).toString());
                        holidayModels.add(noticeModel);
                    }

                    monthlyHolidaysListModels.add(new MonthlyHolidaysListModel(holidayModels, "October"));
                }

                if (!holidaysListJson.isNull("November")) {
                    ArrayList<HolidayModel> holidayModels = new ArrayList<HolidayModel>();
                    JSONArray arrayNovember = holidaysListJson.getJSONArray("November");
                    for (int i = 0; i < arrayNovember.length(); i++) {
                        HolidayModel noticeModel = new HolidayModel(arrayNovember.get(i).toString());
                        holidayModels.add(noticeModel);
                    }

                    monthlyHolidaysListModels.add(new MonthlyHolidaysListModel(holidayModels, "November"));
                }

                // December is the last key checked. Keys spelled any other way than these twelve
                // capitalised English month names, for example "january", are ignored.
                if (!holidaysListJson.isNull("December")) {
                    ArrayList<HolidayModel> holidayModels = new ArrayList<HolidayModel>();
                    JSONArray arrayDecember = holidaysListJson.getJSONArray("December");
                    for (int i = 0; i < arrayDecember.length(); i++) {
                        HolidayModel noticeModel = new HolidayModel(arrayDecember.get(i).toString());
                        holidayModels.add(noticeModel);
                    }

                    monthlyHolidaysListModels.add(new MonthlyHolidaysListModel(holidayModels, "December"));
                }

            }

        } catch (JSONException e) {
            // A JSONException here comes from malformed data or from a value of the wrong type,
            // such as a month key holding a non-array. It is printed and parsing stops at that
            // point.
            e.printStackTrace();
        } catch (Exception e) {
            // Any other exception, including any raised inside the HolidayModel or
            // MonthlyHolidaysListModel constructors, is likewise printed and swallowed.
            e.printStackTrace();
        }
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getLoginUnitId() {
        return loginUnitId;
    }

    public void setloginUnitId(String loginUnitId) {
        this.loginUnitId = loginUnitId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getisThereHolidaysInPrevYear() {
        return isThereHolidaysInPrevYear;
    }

    public void setisThereHolidaysInPrevYear(String isThereHolidaysInPrevYear) {
        this.isThereHolidaysInPrevYear = isThereHolidaysInPrevYear;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object. It
     * may be null, as described on the field.
     */
    public ArrayList<MonthlyHolidaysListModel> getMonthlyHolidaysListModels() {
        return monthlyHolidaysListModels;
    }

    public void setMonthlyHolidaysListModels(ArrayList<MonthlyHolidaysListModel> monthlyHolidaysListModels) {
        this.monthlyHolidaysListModels = monthlyHolidaysListModels;
    }

}
