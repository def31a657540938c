package com.RaldaVex.sutihr.services;

/**
 * Base addresses of the HR web services. Endpoint names are appended directly, so each base
 * ends with "/".
 */
public class ServiceUrls {

    /**
     * Path of the mobile service under a server URL. Screens build their requests as
     * userServerURL + subUrl + endpoint, where userServerURL comes from the login reply without a
     * trailing slash.
     */
    public static final String subUrl = "/ws/mapp/";

    /**
     * Service used before a login reply exists (login, forgotPassword, changePassword, rating).
     * LoginActivity replaces it with the URL typed on the login screen plus "/ws/mapp/"; until then
     * it points at the login screen's default server.
     */
    public static String Url = "https://api.hrservice.example" + subUrl;

    /**
     * Base of the separate payroll (compensation) service, ending in "/"; the paystub screens
     * append "getPayrollList" and "downloadPayrolPaystub". Taken from the system property
     * "sutihr.comUrl" when it is set, otherwise the local stand-in.
     */
    public static String comUrl = System.getProperty("sutihr.comUrl", "http://127.0.0.1:8085/payroll/");
}
