// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components), which no registry here
// serves: a value axis on one side of a BarChart (a line with its top and bottom values), shown or not.
package com.github.mikephil.charting.components;

public class YAxis {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
