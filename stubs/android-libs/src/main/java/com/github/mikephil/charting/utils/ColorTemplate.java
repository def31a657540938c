// Stand-in for MPAndroidChart's ColorTemplate (com.github.mikephil.charting.utils), which no registry
// here serves: a ready set of bar colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {

    /** Five bright, distinct colours. */
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(214, 69, 65),
            Color.rgb(245, 171, 53),
            Color.rgb(46, 204, 113),
            Color.rgb(52, 152, 219),
            Color.rgb(155, 89, 182),
    };

    private ColorTemplate() {
    }
}
