// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting.data), which no registry here
// serves: the bars, their label, colours (used in turn, bar by bar), the share of each x slot left
// empty between bars, and the formatter of the value written on each bar.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private int[] colors = {Color.rgb(100, 160, 220)};
    private float barSpacePercent = 15f;
    private ValueFormatter valueFormatter;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
        this.label = label;
    }

    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
        }
    }

    /** Percent (0-100) of each x slot left as space around its bar. */
    public void setBarSpacePercent(float percent) {
        barSpacePercent = Math.max(0f, Math.min(100f, percent));
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public float getBarSpacePercent() {
        return barSpacePercent;
    }

    /** The formatter's text for value, or the value with at most two decimals when none is set. */
    public String formatValue(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value);
        }
        String text = String.format(java.util.Locale.US, "%.2f", value);
        return text.replaceAll("\\.?0+$", "");
    }
}
