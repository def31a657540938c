// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components), which no registry here
// serves: where a BarChart writes its x labels, their text size, and how many to skip between two drawn.
package com.github.mikephil.charting.components;

public class XAxis {

    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;
    private float textSizeDp = 10f;
    private int labelsToSkip;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** In dp. */
    public void setTextSize(float size) {
        textSizeDp = size;
    }

    /** 0 draws every label, n draws one label then skips n. */
    public void setLabelsToSkip(int count) {
        labelsToSkip = Math.max(0, count);
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public float getTextSize() {
        return textSizeDp;
    }

    public int getLabelsToSkip() {
        return labelsToSkip;
    }
}
