// Stand-in for Glide's request builder (com.bumptech.glide), which no registry here serves: it decodes
// the image off the main thread (HttpURLConnection / ContentResolver / file / resources + BitmapFactory),
// applies the bitmap transformations in order, and sets the result on the ImageView on the main thread.
// A load that fails leaves the ImageView as it was.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RequestBuilder {

    private static final String TAG = "Glide";

    private final Context context;
    private final String model;
    private final int resourceId;
    private final List<BitmapTransformation> transformations = new ArrayList<>();

    RequestBuilder(Context context, String model, int resourceId) {
        this.context = context;
        this.model = model;
        this.resourceId = resourceId;
    }

    public RequestBuilder bitmapTransform(BitmapTransformation... transformations) {
        this.transformations.addAll(Arrays.asList(transformations));
        return this;
    }

    /**
     * Unlike Glide, into returns nothing and makes no main-thread check. There is no memory or
     * disk cache, so every call decodes again. The view's size is read once at call time, with the
     * bitmap's own size used where it is zero, whereas Glide waits for layout. An older request
     * for the same view is not cancelled: its work runs on and only its result is dropped.
     */
    public void into(final ImageView view) {
        final Object request = new Object();
        Glide.LATEST.put(view, request);
        final int width = view.getWidth();
        final int height = view.getHeight();
        Glide.WORKERS.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode(width, height);
                for (BitmapTransformation transformation : transformations) {
                    if (bitmap == null) {
                        break;
                    }
                    bitmap = transformation.transform(bitmap,
                            width > 0 ? width : bitmap.getWidth(), height > 0 ? height : bitmap.getHeight());
                }
            } catch (Exception e) {
                Log.w(TAG, "Could not load " + (model != null ? model : "resource " + resourceId), e);
                bitmap = null;
            }
            final Bitmap result = bitmap;
            Glide.MAIN.post(() -> {
                if (Glide.LATEST.get(view) != request) {
                    return;
                }
                Glide.LATEST.remove(view);
                if (result != null) {
                    view.setImageBitmap(result);
                }
            });
        });
    }

    private Bitmap decode(int width, int height) throws IOException {
        if (model == null) {
            if (resourceId == 0) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            if (bitmap != null) {
                return bitmap;
            }
            // Not a bitmap file (a shape or vector drawable): draw it into a bitmap.
            Drawable drawable = context.getDrawable(resourceId);
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(width, 1);
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(height, 1);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
            return bitmap;
        }
        if (model.isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse(model);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(model).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code + " for " + model);
                }
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            } finally {
                connection.disconnect();
            }
        }
        try (InputStream in = scheme == null
                ? new FileInputStream(model)
                : context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
