/*
 * Holds an approver's id and name, set through the constructor and readable or replaceable through
 * the getters and setters.
 */
package com.RaldaVex.sutihr.models;

public class CustomApproversListModel {
    public String getCustomApprover_id() {
        return customApprover_id;
    }

    public void setCustomApprover_id(String customApprover_id) {
        this.customApprover_id = customApprover_id;
    }

    public String getCustomApprover_name() {
        return customApprover_name;
    }

    public void setCustomApprover_name(String customApprover_name) {
        this.customApprover_name = customApprover_name;
    }

    String customApprover_id;
    String customApprover_name;
    /**
     * Stores both arguments as given, with no checks, so either may be null.
     */
    public CustomApproversListModel(String customApprover_id, String customApprover_name){
        this.customApprover_id=customApprover_id;
        this.customApprover_name=customApprover_name;
    }
}
