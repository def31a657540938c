package com.RaldaVex.sutihr.utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Text drawn on a time-off balance bar: the value with at most two decimals ("8", "7.5", "2.25").
 */
public class GraphValueFormatter implements ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("0.##");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
