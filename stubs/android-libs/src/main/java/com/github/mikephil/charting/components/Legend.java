// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components), which no registry here
// serves: the key under a BarChart (for each bar, a square of its colour and its x label), shown or
// not, and the horizontal space after each entry.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;
    private float xEntrySpaceDp = 6f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** In dp. */
    public void setXEntrySpace(float space) {
        xEntrySpaceDp = space;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getXEntrySpace() {
        return xEntrySpaceDp;
    }
}
