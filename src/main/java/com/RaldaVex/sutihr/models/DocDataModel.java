/*
 * Holds a document's name, request leave doc id and extension, all set by the constructor; only
 * the request leave doc id can be replaced later.
 */
package com.RaldaVex.sutihr.models;

public class DocDataModel {
    String name, requestLeaveDocId, extension;

    public DocDataModel(String name, String requestLeaveDocId, String extension){
        this.name = name;
        this.requestLeaveDocId = requestLeaveDocId;
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    public String getName() {
        return name;
    }

    public String getRequestLeaveDocId() {
        return requestLeaveDocId;
    }

    public void setRequestLeaveDocId(String requestLeaveDocId) {
        this.requestLeaveDocId = requestLeaveDocId;
    }
}
