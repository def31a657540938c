package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

/**
 * One month group of the holidays list: the month name and its holidays. equals and hashCode are
 * Object's, so each instance is its own HashMap key.
 */
public class MonthlyHolidaysListModel {
    ArrayList<HolidayModel> holidayModels;
    String monthName;

    public MonthlyHolidaysListModel(ArrayList<HolidayModel> holidayModels, String monthName) {
        this.holidayModels = holidayModels;
        this.monthName = monthName;
    }

    public ArrayList<HolidayModel> getHolidayModels() {
        return holidayModels;
    }

    public String getMonthName() {
        return monthName;
    }
}
