// Stand-in for MPAndroidChart's Description: the chart's caption. The app only colours it and
// sets no text, so nothing of it is drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
