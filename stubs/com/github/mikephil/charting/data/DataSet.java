// Stand-in for MPAndroidChart's DataSet: a list of entries with the colour of its line. Labels and
// value texts are not drawn, so their settings are not kept.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private int color = 0xFF5C9BD6;

    /** Keeps the given list itself, as the chart library does. */
    protected DataSet(List<T> entries, String label) {
        this.entries = entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    /** Uses this one colour for the whole set. */
    public void setColor(int color) {
        this.color = color;
    }

    /** Colours per entry are not drawn here; the first one colours the whole set. */
    public void setColors(int... colors) {
        this.color = colors[0];
    }

    public int getColor() {
        return color;
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }
}
