// Stand-in for MPAndroidChart's AxisBase: the settings of an axis, which is not drawn here.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    public void setAxisLineWidth(float width) {
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
    }
}
