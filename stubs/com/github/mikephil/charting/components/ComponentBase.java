// Stand-in for MPAndroidChart's ComponentBase: what every chart part (axes, legend, description)
// shares. None is drawn here, so their settings are not kept.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }
}
