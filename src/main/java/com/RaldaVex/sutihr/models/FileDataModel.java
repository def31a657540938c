package com.RaldaVex.sutihr.models;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * An attached file for a leave request. One constructor supplies a stream (and, for a picked file,
 * its uri) and the other a document id, and the fields not given stay null.
 */
public class FileDataModel {
    String name,requestLeaveDocId,extension;

    public String getExtension() {
        return extension;
    }

    InputStream file;
    Uri uri;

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
     * Closes the stream and opens the picked file again from its uri. A send reads the stream to
     * its end and closes it, so a screen calls this before each send.
     */
    public void reopen(ContentResolver resolver) throws FileNotFoundException {
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        file = resolver.openInputStream(uri);
    }

    /**
     * Stores the stream reference as given. Nothing here reads or closes it.
     */
    public FileDataModel(String originalFileName, String extension1, InputStream decodedData) {
        this.name = originalFileName;
        this.extension = extension1;
        this.file = decodedData;
    }

    /**
     * As above, plus the picked file's uri, from which reopen opens the file again for each send.
     */
    public FileDataModel(String originalFileName, String extension1, InputStream decodedData, Uri uri) {
        this(originalFileName, extension1, decodedData);
        this.uri = uri;
    }

    public FileDataModel(String originalFileName, String requestLeaveDocId1, String extension1) {
        this.name = originalFileName;
        this.requestLeaveDocId = requestLeaveDocId1;
        this.extension = extension1;

    }

}
