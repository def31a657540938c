// Stand-in for Glide's BitmapTransformation (com.bumptech.glide.load.resource.bitmap), which no registry
// here serves: the base of a bitmap transformation given to RequestBuilder.bitmapTransform(...)
// (the app's utils.CircleTransform, built as new CircleTransform(context)).
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class BitmapTransformation {

    /** The context is taken so transformations are built as their callers build them; none is kept. */
    protected BitmapTransformation(Context context) {
    }

    /**
     * Returns the transformed bitmap (or toTransform itself). Runs on a background thread.
     * outWidth/outHeight: the target ImageView's size, or the bitmap's own size before the view is laid out.
     */
    public abstract Bitmap transform(Bitmap toTransform, int outWidth, int outHeight);
}
