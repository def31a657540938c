package com.RaldaVex.sutihr.models;

/**
 * A time-off status: its id and the name shown in the status spinner. Both are stored as given.
 */
public class StatusModel {
    String id;
    String status;

    public StatusModel(String id, String status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
