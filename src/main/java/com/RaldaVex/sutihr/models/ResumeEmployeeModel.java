package com.RaldaVex.sutihr.models;

/**
 * An employee (id, name, email) for the reply-to and panel choices, also used for an email
 * template (id, subject, content). Values are stored as given and the last one may be null.
 */
public class ResumeEmployeeModel {
    String id;
    String ename;
    String email;

    public ResumeEmployeeModel(String id, String ename, String email) {
        this.id = id;
        this.ename = ename;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getEname() {
        return ename;
    }

    public String getEmail() {
        return email;
    }
}
