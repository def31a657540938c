/*
 * A TextView that paints a filled circle behind its text. On each draw it takes the larger of
 * height and width as the diameter and makes the view square when that diameter changes. It then
 * paints two concentric circles in the same theme color and lets TextView draw the text on top.
 */
package com.RaldaVex.sutihr.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;

public class CircularTextView extends TextView {

	private float strokeWidth;

	/**
	 * Last diameter passed to setHeight/setWidth; it starts at 0, so the first draw with a nonzero
	 * size resizes the view.
	 */
	private int appliedDiameter;

	public CircularTextView(Context context) {
		super(context);
	}

	public CircularTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void draw(Canvas canvas) {
		Paint fillPaint = new Paint();
		fillPaint.setColor(getColor(R.color.appTheamBlueColor));
		fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		Paint strokePaint = new Paint();
		strokePaint.setColor(getColor(R.color.appTheamBlueColor));
		strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		int h = this.getHeight();
		int w = this.getWidth();

		// For a 40x60 view the diameter is 60 and the radius 30, so both circles are centred at
		// (30,30).
		int diameter = ((h > w) ? h : w);
		int radius = diameter / 2;

		// Resizing only on change avoids calling setHeight/setWidth, which request a new layout,
		// on every draw.
		if (diameter != appliedDiameter) {
			appliedDiameter = diameter;
			this.setHeight(diameter);
			this.setWidth(diameter);
		}

		canvas.drawCircle(radius, radius, radius, strokePaint);
		// The inner circle is inset by strokeWidth, which stays 0 until setStrokeWidth is called,
		// so until then both circles coincide.
		canvas.drawCircle(radius, radius, radius - strokeWidth, fillPaint);
		super.draw(canvas);
	}

	private int getColor(int id) {
		return getContext().getResources().getColor(id);
	}

	/**
	 * Converts dp to pixels, so 2 dp at density 3.0 gives 6 px; the change shows at the next draw.
	 */
	public void setStrokeWidth(int dp) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		strokeWidth = dp * scale;
	}
}
