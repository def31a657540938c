package com.RaldaVex.sutihr.models;

/**
 * A department or project that can be chosen for a clock-in or a timesheet row: its id and the
 * name shown. Both are stored as given.
 */
public class EmpDepartmentModel {
    String id;
    String department;

    public EmpDepartmentModel(String id, String department) {
        this.id = id;
        this.department = department;
    }

    public String getId() {
        return id;
    }

    public String getDepartment() {
        return department;
    }
}
