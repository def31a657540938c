/*
 * Glide transformation that turns a bitmap into a round picture as wide as its shorter side.
 */
package com.RaldaVex.sutihr.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops an image to a circle (the profile picture in the drawer header): the centred square of the
 * bitmap, drawn through a round mask.
 */
public class CircleTransform extends BitmapTransformation {

    public CircleTransform(Context context) {
        super(context);
    }

    @Override
    public Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // outWidth and outHeight are not used; the result is size by size. For a 300×200 image,
        // size is 200, x is 50 and y is 0, so the middle 200×200 is cut out.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        // The new ARGB_8888 bitmap starts transparent, so only the circle drawn through the shader
        // is visible.
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }
}
