package com.RaldaVex.sutihr.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageFilePath {

    /**
     * A readable file path for a picked document. A file: Uri gives its own path; any other Uri
     * is copied into the app cache directory under fileName and that copy's path is returned.
     * Throws when the content cannot be opened or copied; callers then read the Uri as a stream.
     */
    public static String getPath(Context context, Uri uri, String fileName) throws IOException {
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File copy = new File(context.getCacheDir(), fileName);
        try {
            OutputStream out = new FileOutputStream(copy);
            try {
                byte[] chunk = new byte[8192];
                int count;
                while ((count = in.read(chunk)) != -1) {
                    out.write(chunk, 0, count);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return copy.getAbsolutePath();
    }
}
