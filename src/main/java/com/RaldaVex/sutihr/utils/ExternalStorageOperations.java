package com.RaldaVex.sutihr.utils;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * One offline cache file in the ".SutiHROffline" folder on external storage, the folder that
 * SplashActivity creates. Failures are printed and otherwise ignored, so a missing or unwritable
 * cache reads back as "".
 */
public class ExternalStorageOperations {

    private final File file;

    public ExternalStorageOperations(String fileName) {
        File folder = new File(Environment.getExternalStorageDirectory(), ".SutiHROffline");
        this.file = new File(folder, fileName);
    }

    /**
     * The whole file as UTF-8 text, or "" when it does not exist or cannot be read.
     */
    public String readFromFile() {
        if (!file.exists()) {
            return "";
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                Utils.CopyStream(in, buffer);
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Replaces the file's content with data, creating the folder when needed.
     */
    public void writeToFile(String data) {
        try {
            File folder = file.getParentFile();
            if (folder != null && !folder.exists()) {
                folder.mkdirs();
            }
            OutputStream out = new FileOutputStream(file, false);
            try {
                out.write(data.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void removeFile() {
        if (file.exists()) {
            file.delete();
        }
    }
}
