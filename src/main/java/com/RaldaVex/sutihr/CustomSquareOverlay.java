/*
 * Draws green L-shaped brackets at the four corners of the view to frame a square area. The paint
 * is built once from the constructor and reused on every draw, and nothing inside the frame is
 * filled.
 */
package com.RaldaVex.sutihr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class CustomSquareOverlay extends View {
    private Paint paint;

    public CustomSquareOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), android.R.color.holo_green_light));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw corner brackets marking the square
        float width = getWidth();
        float height = getHeight();
        // Each bracket arm is a fixed 50 pixels whatever the view's size; for a view 400 wide, the
        // top-right horizontal arm runs from x 350 to 400.
        float cornerLength = 50f;

        // Top-left corner
        canvas.drawLine(0, 0, cornerLength, 0, paint);
        canvas.drawLine(0, 0, 0, cornerLength, paint);

        // Top-right corner
        canvas.drawLine(width - cornerLength, 0, width, 0, paint);
        canvas.drawLine(width, 0, width, cornerLength, paint);

        // Bottom-left corner
        canvas.drawLine(0, height - cornerLength, 0, height, paint);
        canvas.drawLine(0, height, cornerLength, height, paint);

        // Bottom-right corner
        canvas.drawLine(width, height - cornerLength, width, height, paint);
        canvas.drawLine(width - cornerLength, height, width, height, paint);
    }
}
