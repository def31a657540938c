package com.RaldaVex.sutihr.models;

import java.io.InputStream;

/**
 * An attached file for a leave request. One constructor supplies a stream and the other a document
 * id, and the field not given stays null.
 */
public class FileDataModel {
    String name,requestLeaveDocId,extension;

    public String getExtension() {
        return extension;
    }

    InputStream file;

    public String getName() {
        return name;
    }

    public String getRequestLeaveDocId() {
        return requestLeaveDocId;
    }

    public void setRequestLeaveDocId(String requestLeaveDocId) {
        this.requestLeaveDocId = requestLeaveDocId;
    }

    public InputStream getFile() {
        return file;
    }

    public void setFile(InputStream file) {
        this.file = file;
    }

    /**
     * Stores the stream reference as given. Nothing here reads or closes it.
     */
    public FileDataModel(String originalFileName, String extension1, InputStream decodedData) {
        this.name = originalFileName;
        this.extension = extension1;
        this.file = decodedData;
    }

    public FileDataModel(String originalFileName, String requestLeaveDocId1, String extension1) {
        this.name = originalFileName;
        this.requestLeaveDocId = requestLeaveDocId1;
        this.extension = extension1;

    }

}
