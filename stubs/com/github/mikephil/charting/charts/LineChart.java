// Stand-in for MPAndroidChart's LineChart: a View that keeps a LineData and draws each data set as
// a line through its entries, with a circle on each. It can be zoomed horizontally and moved to an
// x value. The axes, legend and description are there for the app to set up; none is drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();

    private LineData data;
    private float zoomX = 1f;
    /** Smallest x shown at the left edge; NaN means the start of the data. */
    private float viewLeftX = Float.NaN;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** Scrolls so that x is at the left edge, as far as the data reaches. */
    public void moveViewToX(float x) {
        viewLeftX = x;
        invalidate();
    }

    /** Multiplies the horizontal zoom by scaleX; it never goes below 1 (the whole data in view). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        zoomX = Math.max(1f, zoomX * scaleX);
        invalidate();
    }

    /** Whether pinching may change the zoom; this stand-in has no pinch zoom either way. */
    public void setScaleEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        float pad = 8 * dp;
        content.set(getPaddingLeft() + pad, getPaddingTop() + pad,
                getWidth() - getPaddingRight() - pad, getHeight() - getPaddingBottom() - pad);
        float xmin = Float.POSITIVE_INFINITY;
        float xmax = Float.NEGATIVE_INFINITY;
        float ymin = Float.POSITIVE_INFINITY;
        float ymax = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                xmin = Math.min(xmin, e.getX());
                xmax = Math.max(xmax, e.getX());
                ymin = Math.min(ymin, e.getY());
                ymax = Math.max(ymax, e.getY());
            }
        }
        if (xmin > xmax || content.width() <= 24 * dp || content.height() <= 0) {
            return;
        }
        if (xmin == xmax) {
            xmin -= 1f;
            xmax += 1f;
        }
        if (ymin == ymax) {
            ymin -= 1f;
            ymax += 1f;
        }
        float visible = (xmax - xmin) / zoomX;
        float left = Float.isNaN(viewLeftX) ? xmin : viewLeftX;
        left = Math.max(xmin, Math.min(xmax - visible, left));

        canvas.save();
        canvas.clipRect(content);
        // The points keep a margin inside the clipped area, so that the circles at the ends stay
        // whole.
        content.left += 12 * dp;
        content.right -= 12 * dp;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            Path line = new Path();
            Path points = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float px = content.left + (e.getX() - left) / visible * content.width();
                float py = content.bottom - (e.getY() - ymin) / (ymax - ymin) * content.height();
                if (j == 0) {
                    line.moveTo(px, py);
                } else {
                    line.lineTo(px, py);
                }
                points.addCircle(px, py, 4 * dp, Path.Direction.CW);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * dp);
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            canvas.drawPath(points, paint);
        }
        canvas.restore();
    }
}
