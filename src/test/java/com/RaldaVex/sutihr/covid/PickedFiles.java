/*
 * Acts as the documents provider a file picker would return a result from. pick writes the text to
 * a file under the app's files folder and registers the same bytes with Robolectric's shadow
 * content resolver for the Uri it returns. query answers that Uri's display name and size from the
 * written file. getType always reports a PDF, and insert, delete and update change nothing.
 */
package com.RaldaVex.sutihr.covid;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: the documents provider behind a file picker's result, answering its name and size;
 * its content is served through the content resolver.
 */
public class PickedFiles extends ContentProvider {
    /**
     * Must match the authority in the Uris that pick builds, or the resolver would not send
     * queries here.
     */
    static final String AUTHORITY = "com.RaldaVex.sutihr.test.picked";

    /** A picked document of that name and text, as the picker's result Uri. */
    public static Uri pick(String name, String text) throws IOException {
        // Registers the provider under the authority on every call, before the app asks the Uri
        // for its name.
        Robolectric.setupContentProvider(PickedFiles.class, AUTHORITY);
        // Written to disk so that query can read the name and length back.
        try (FileOutputStream out = new FileOutputStream(file(name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // The file name is the Uri's last path segment, which is how query finds the file again.
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + name);
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // Each open of the Uri gets a new stream over the same bytes, so the app can read the
        // content more than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    private static File file(String name) {
        // mkdirs does nothing when the folder already exists, so repeated picks are fine.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked");
        dir.mkdirs();
        return new File(dir, name);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        File f = file(uri.getLastPathSegment());
        MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        // One row per query; SIZE is the byte length of the UTF-8 text that pick wrote.
        cursor.addRow(new Object[] {f.getName(), String.valueOf(f.length())});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Nothing to prepare; returning true reports the provider as loaded.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "application/pdf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
