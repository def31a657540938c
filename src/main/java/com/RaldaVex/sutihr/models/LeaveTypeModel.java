package com.RaldaVex.sutihr.models;

/**
 * A time-off type: its id and the name shown in the leave type spinners. Both are stored as
 * given.
 */
public class LeaveTypeModel {
    String id;
    String leaveTypeName;

    public LeaveTypeModel(String id, String leaveTypeName) {
        this.id = id;
        this.leaveTypeName = leaveTypeName;
    }

    public String getId() {
        return id;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }
}
