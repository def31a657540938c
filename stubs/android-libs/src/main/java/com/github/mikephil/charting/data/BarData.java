// Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting.data), which no registry here
// serves: the x labels and the data set a BarChart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarData {

    private final List<String> xVals;
    private final BarDataSet dataSet;

    public BarData(List<String> xVals, BarDataSet dataSet) {
        this.xVals = xVals != null ? xVals : new ArrayList<>();
        this.dataSet = dataSet;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public BarDataSet getDataSet() {
        return dataSet;
    }
}
