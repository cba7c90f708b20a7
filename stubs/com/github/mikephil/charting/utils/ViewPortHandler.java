// Stand-in for MPAndroidChart's ViewPortHandler, which only appears in IValueFormatter's
// signature here; the chart keeps its zoom and scroll state itself.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
