// Stand-in for MPAndroidChart's ColorTemplate: ready-made colour lists for data sets.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    /** Four Material Design 500 shades: blue, green, amber, red. */
    public static final int[] MATERIAL_COLORS = {
        0xFF2196F3, 0xFF4CAF50, 0xFFFFC107, 0xFFF44336
    };

    private ColorTemplate() {
    }
}
