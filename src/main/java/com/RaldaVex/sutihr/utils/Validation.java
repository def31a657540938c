package com.RaldaVex.sutihr.utils;

public class Validation {

    /**
     * true when text is not null and holds something other than spaces.
     */
    public static boolean isNotNull(String text) {
        return text != null && text.trim().length() > 0;
    }
}
