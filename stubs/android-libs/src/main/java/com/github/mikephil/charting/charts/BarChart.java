// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts), which no registry here
// serves: a View that draws the bars of its BarData in onDraw (one x slot per label, values written on
// the bars, x labels above or below, optional value axes, legend line and description), grows the bars
// in animateY, and shows at most setVisibleXRangeMaximum slots at once, the rest reached by dragging.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends View {

    private static final float VALUE_TEXT_DP = 9f;
    private static final float LEGEND_TEXT_DP = 11f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private String description = "";
    private BarData data;
    private float phaseY = 1f;
    private ValueAnimator animator;
    private float visibleXMax = Float.MAX_VALUE;
    private float visibleXMin;
    private float scrollPx;
    private float maxScrollPx;
    private float lastTouchX;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description != null ? description : "";
        invalidate();
    }

    public void setData(BarData data) {
        this.data = data;
        scrollPx = 0f;
        invalidate();
    }

    /** Grows the bars from the zero line to their values over durationMillis. */
    public void animateY(int durationMillis) {
        if (animator != null) {
            animator.cancel();
        }
        phaseY = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** At most this many x slots share the width; the others are reached by dragging sideways. */
    public void setVisibleXRangeMaximum(float count) {
        visibleXMax = count;
        invalidate();
    }

    /** At least this many x slots share the width, even when there are fewer labels. */
    public void setVisibleXRangeMinimum(float count) {
        visibleXMin = count;
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private int xCount() {
        int count = data.getXVals().size();
        for (BarEntry entry : data.getDataSet().getEntries()) {
            count = Math.max(count, entry.getXIndex() + 1);
        }
        return count;
    }

    private float visibleSlots() {
        return Math.max(1f, Math.min(Math.max(xCount(), visibleXMin), visibleXMax));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When there is no data, this stub draws nothing; MPAndroidChart instead writes its
        // no-data text in the middle of the chart.
        if (data == null || data.getDataSet() == null) {
            return;
        }
        BarDataSet set = data.getDataSet();
        List<BarEntry> entries = set.getEntries();
        List<String> labels = data.getXVals();
        float pad = dp(4);
        float left = getPaddingLeft() + pad;
        float right = getWidth() - getPaddingRight() - pad;
        float top = getPaddingTop() + pad;
        float bottom = getHeight() - getPaddingBottom() - pad;

        float yMax = 0f;
        float yMin = 0f;
        for (BarEntry entry : entries) {
            yMax = Math.max(yMax, entry.getVal());
            yMin = Math.min(yMin, entry.getVal());
        }
        if (yMax == yMin) {
            yMax = yMin + 1f;
        }

        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Bottom line: legend on the left, description on the right.
        if (legend.isEnabled() || !description.isEmpty()) {
            textPaint.setTextSize(dp(LEGEND_TEXT_DP));
            float baseline = bottom - textPaint.descent();
            if (legend.isEnabled()) {
                drawLegend(canvas, set, labels, left, right, baseline);
            }
            if (!description.isEmpty()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(description, right, baseline, textPaint);
                textPaint.setTextAlign(Paint.Align.LEFT);
            }
            bottom -= textPaint.getFontSpacing() + pad;
        }

        // Value axes: room for their widest label on their side.
        textPaint.setTextSize(dp(VALUE_TEXT_DP));
        String maxLabel = set.formatValue(yMax);
        String minLabel = set.formatValue(yMin);
        float axisWidth = Math.max(textPaint.measureText(maxLabel), textPaint.measureText(minLabel)) + pad;
        if (axisLeft.isEnabled()) {
            left += axisWidth;
        }
        if (axisRight.isEnabled()) {
            right -= axisWidth;
        }

        textPaint.setTextSize(dp(xAxis.getTextSize()));
        float labelBaseline;
        if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            bottom -= textPaint.getFontSpacing();
            labelBaseline = bottom - textPaint.ascent();
        } else {
            top += textPaint.getFontSpacing();
            labelBaseline = top - textPaint.descent();
        }

        // Room for the value written above the tallest bar (and below the lowest negative one).
        textPaint.setTextSize(dp(VALUE_TEXT_DP));
        float valueHeight = textPaint.getFontSpacing();
        float plotTop = top + valueHeight;
        float plotBottom = bottom - (yMin < 0f ? valueHeight : 0f);
        if (plotBottom <= plotTop || right <= left) {
            return;
        }
        float plotHeight = plotBottom - plotTop;
        float range = yMax - yMin;
        float zeroY = plotBottom - (0f - yMin) / range * plotHeight;

        barPaint.setColor(Color.GRAY);
        // Each value axis here is only a line with its top and bottom values; MPAndroidChart's
        // YAxis also writes labels at several steps between them and draws grid lines across the
        // chart.
        if (axisLeft.isEnabled()) {
            canvas.drawLine(left, plotTop, left, plotBottom, barPaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(maxLabel, left - pad / 2, plotTop - textPaint.ascent() / 2, textPaint);
            canvas.drawText(minLabel, left - pad / 2, plotBottom, textPaint);
        }
        if (axisRight.isEnabled()) {
            canvas.drawLine(right, plotTop, right, plotBottom, barPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(maxLabel, right + pad / 2, plotTop - textPaint.ascent() / 2, textPaint);
            canvas.drawText(minLabel, right + pad / 2, plotBottom, textPaint);
        }

        float slot = (right - left) / visibleSlots();
        maxScrollPx = Math.max(0f, xCount() * slot - (right - left));
        scrollPx = Math.max(0f, Math.min(scrollPx, maxScrollPx));

        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry entry = entries.get(i);
            float slotLeft = left + entry.getXIndex() * slot - scrollPx;
            if (slotLeft > right || slotLeft + slot < left) {
                continue;
            }
            float barWidth = slot * (1f - set.getBarSpacePercent() / 100f);
            float barLeft = slotLeft + (slot - barWidth) / 2f;
            float valueY = plotBottom - (entry.getVal() * phaseY - yMin) / range * plotHeight;
            barPaint.setColor(set.getColor(i));
            canvas.drawRect(barLeft, Math.min(valueY, zeroY), barLeft + barWidth, Math.max(valueY, zeroY), barPaint);
            float textY = entry.getVal() >= 0f ? valueY - textPaint.descent() : valueY - textPaint.ascent();
            canvas.drawText(set.formatValue(entry.getVal()), slotLeft + slot / 2f, textY, textPaint);
        }
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        for (int x = 0; x < labels.size(); x += xAxis.getLabelsToSkip() + 1) {
            float slotLeft = left + x * slot - scrollPx;
            if (slotLeft > right || slotLeft + slot < left || labels.get(x) == null) {
                continue;
            }
            CharSequence label = TextUtils.ellipsize(labels.get(x), textPaint, slot, TextUtils.TruncateAt.END);
            canvas.drawText(label, 0, label.length(), slotLeft + slot / 2f, labelBaseline, textPaint);
        }
        canvas.restore();
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** One entry a bar: a square of the bar's colour and its x label, on one line. */
    private void drawLegend(Canvas canvas, BarDataSet set, List<String> labels, float left, float right,
                            float baseline) {
        float square = textPaint.getTextSize() * 0.8f;
        float x = left;
        List<BarEntry> entries = set.getEntries();
        for (int i = 0; i < entries.size() && x < right; i++) {
            int index = entries.get(i).getXIndex();
            String label = index >= 0 && index < labels.size() && labels.get(index) != null
                    ? labels.get(index) : set.getLabel();
            barPaint.setColor(set.getColor(i));
            canvas.drawRect(x, baseline - square, x + square, baseline, barPaint);
            x += square + dp(2);
            if (label != null && !label.isEmpty()) {
                canvas.drawText(label, x, baseline, textPaint);
                x += textPaint.measureText(label);
            }
            x += dp(legend.getXEntrySpace());
        }
    }

    /** Dragging sideways scrolls the bars when there are more x slots than fit. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Sideways dragging is the only gesture this stub handles, and only when some slots are
        // off screen; MPAndroidChart's chart also zooms on a pinch or a double tap and highlights
        // the bar that is tapped.
        if (maxScrollPx <= 0f) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollPx = Math.max(0f, Math.min(maxScrollPx, scrollPx + lastTouchX - event.getX()));
                lastTouchX = event.getX();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
