/*
 * Holds one chat entry's eight values, all set together by the constructor and then read or
 * replaced one at a time through the getters and setters, or directly, because every field is
 * public; the class has no logic of its own.
 */
package com.RaldaVex.sutihr.utils;

public class ChatsModel {

    public String message;
    public String fromWhere;
    public String type, payLoad, title;
    /**
     * This is a primitive, so it defaults to false and can never be null, unlike the String
     * fields, which hold null if null is passed in.
     */
    public boolean latestone;
    public String lastbutton, goTo;

    public String getGoTo() {
        return goTo;
    }

    public void setGoTo(String goTo) {
        this.goTo = goTo;
    }

    public String getLastbutton() {
        return lastbutton;
    }

    public void setLastbutton(String lastbutton) {
        this.lastbutton = lastbutton;
    }

    public boolean isLatestone() {
        return latestone;
    }

    public void setLatestone(boolean latestone) {
        this.latestone = latestone;
    }

    public String getPayLoad() {
        return payLoad;
    }

    public void setPayLoad(String payLoad) {
        this.payLoad = payLoad;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    /**
     * Takes its arguments in the same order as the fields are declared; none are checked, so nulls
     * and empty strings are stored exactly as given.
     */
    public ChatsModel(String message, String fromWhere, String type, String payLoad, String title, boolean latestone, String lastbutton, String goTo) {
        this.message = message;
        this.fromWhere = fromWhere;
        this.type = type;
        this.payLoad = payLoad;
        this.title = title;
        this.latestone = latestone;
        this.lastbutton = lastbutton;
        this.goTo = goTo;
    }
}
