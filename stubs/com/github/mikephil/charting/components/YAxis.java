// Stand-in for MPAndroidChart's YAxis: a vertical axis, at the left or right of the plot.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
