// Stand-in for MPAndroidChart's Legend: the row under the plot naming each data set in its colour.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
