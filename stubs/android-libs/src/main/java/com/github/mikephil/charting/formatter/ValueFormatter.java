// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter), which no
// registry here serves: turns a bar's value into the text drawn on the bar
// (the app's utils.GraphValueFormatter implements it; BarDataSet.setValueFormatter takes it).
package com.github.mikephil.charting.formatter;

public interface ValueFormatter {

    String getFormattedValue(float value);
}
