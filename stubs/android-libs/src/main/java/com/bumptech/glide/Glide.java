// Stand-in for Glide (com.bumptech.glide), which no registry here serves: only what the app calls,
// Glide.with(context).load(url or drawable id).bitmapTransform(transformation).into(imageView).
// Images are fetched and decoded on a background thread and set on the ImageView on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Glide {

    static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "glide-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The newest request for each view (main thread only): an older one finishing later is dropped. */
    static final Map<ImageView, Object> LATEST = new WeakHashMap<>();

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
