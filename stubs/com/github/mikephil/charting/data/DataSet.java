// Stand-in for MPAndroidChart's DataSet: a list of entries with its colours. Labels and value
// texts are not drawn, so their settings are not kept.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private final List<Integer> colors = new ArrayList<>();

    /** Keeps the given list itself, as the chart library does. */
    protected DataSet(List<T> entries, String label) {
        this.entries = entries;
        colors.add(0xFF5C9BD6);
    }

    public int getEntryCount() {
        return entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    /** Uses this one colour for the whole set. */
    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    /** Uses these colours in turn, one per entry. */
    public void setColors(int... newColors) {
        colors.clear();
        for (int c : newColors) {
            colors.add(c);
        }
    }

    /** The first colour of the set. */
    public int getColor() {
        return colors.get(0);
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }
}
