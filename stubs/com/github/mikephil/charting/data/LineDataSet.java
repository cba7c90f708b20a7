// Stand-in for MPAndroidChart's LineDataSet: entries joined by a line, with a circle on each.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    private float lineWidth = 1f;
    private int circleColor = 0xFF5C9BD6;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** Width of the line, in dp. */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }
}
