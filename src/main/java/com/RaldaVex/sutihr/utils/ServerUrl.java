/*
 * Holds the chatbot webhook endpoint as a public static, reassignable string.
 */
package com.RaldaVex.sutihr.utils;

public class ServerUrl {
    public static String endpointurl = "https://chatbot.hr-portal.example/webhooks/rest/webhook";
}
