package com.RaldaVex.sutihr;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the payroll service's getPayrollList: status ("Success" on success), message, and the
 * pay stubs in the employeeDataList array, one PaystubModel per element.
 */
public class PaystubDataModel {

    String status;
    String message;
    ArrayList<PaystubModel> employeeDataList;

    /**
     * Missing keys and JSON nulls both become an empty string. employeeDataList stays null when
     * the array is missing or null. Invalid JSON is only printed.
     */
    public PaystubDataModel(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            if (!jsonObject.isNull("employeeDataList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("employeeDataList");
                employeeDataList = new ArrayList<PaystubModel>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    employeeDataList.add(new PaystubModel(jsonArray.get(i).toString()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<PaystubModel> getEmployeeDataList() {
        return employeeDataList;
    }
}
