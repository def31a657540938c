/*
 * Holds one job title id and name pair, set by the constructor and changed through the setters.
 */
package com.RaldaVex.sutihr.models;

public class JobTitlesShiftCalanderModel {
    public String getJobTitleId() {
        return jobTitleId;
    }

    public void setJobTitleId(String jobTitleId) {
        this.jobTitleId = jobTitleId;
    }

    public String getJsobtitleName() {
        return jsobtitleName;
    }

    public void setJsobtitleName(String jsobtitleName) {
        this.jsobtitleName = jsobtitleName;
    }

    String jobTitleId;
    String jsobtitleName;

    public JobTitlesShiftCalanderModel(String jobTitleId, String jsobtitleName) {
        this.jobTitleId = jobTitleId;
        this.jsobtitleName = jsobtitleName;
    }
}
