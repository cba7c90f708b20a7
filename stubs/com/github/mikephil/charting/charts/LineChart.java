// Stand-in for MPAndroidChart's LineChart: a View that keeps a LineData and draws each data set as
// a line through its entries, with axis labels, value texts and a legend. It can be zoomed
// horizontally, moved to an x value, and dragged sideways.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    private static final int Y_LABELS = 5;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();

    private LineData data;
    private float zoomX = 1f;
    private float zoomY = 1f;
    /** Smallest x shown at the left edge; NaN means the start of the data. */
    private float viewLeftX = Float.NaN;
    private boolean scaleEnabled = true;
    private float lastTouchX;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

    public LineData getData() {
        return data;
    }

    /** Scrolls so that x is at the left edge, as far as the data reaches. */
    public void moveViewToX(float x) {
        viewLeftX = x;
        invalidate();
    }

    /**
     * Multiplies the zoom by scaleX and scaleY, keeping the data under the pixel (x, y) in place.
     * The zoom never goes below 1 (the whole data in view).
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float[] range = xRange();
        float oldVisible = range == null ? 0f : (range[1] - range[0]) / zoomX;
        float oldLeft = range == null ? 0f : visibleLeft(range, oldVisible);
        zoomX = Math.max(1f, zoomX * scaleX);
        zoomY = Math.max(1f, zoomY * scaleY);
        if (range != null && content.width() > 0) {
            float fraction = Math.max(0f, Math.min(1f, (x - content.left) / content.width()));
            float pivot = oldLeft + fraction * oldVisible;
            viewLeftX = pivot - fraction * (range[1] - range[0]) / zoomX;
        }
        invalidate();
    }

    /** Whether pinching may change the zoom; this stand-in has no pinch zoom either way. */
    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] range = xRange();
        if (range == null || zoomX <= 1f || content.width() <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float visible = (range[1] - range[0]) / zoomX;
                float left = visibleLeft(range, visible);
                // Dragging right brings earlier x values into view.
                viewLeftX = left - (event.getX() - lastTouchX) / content.width() * visible;
                viewLeftX = visibleLeft(range, visible);
                lastTouchX = event.getX();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** Smallest and largest x over all entries, or null when there are none. */
    private float[] xRange() {
        if (data == null) {
            return null;
        }
        float min = Float.POSITIVE_INFINITY;
        float max = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                min = Math.min(min, set.getEntryForIndex(j).getX());
                max = Math.max(max, set.getEntryForIndex(j).getX());
            }
        }
        if (min > max) {
            return null;
        }
        if (min == max) {
            return new float[] {min - 1f, max + 1f};
        }
        return new float[] {min, max};
    }

    private float visibleLeft(float[] range, float visible) {
        float left = Float.isNaN(viewLeftX) ? range[0] : viewLeftX;
        return Math.max(range[0], Math.min(range[1] - visible, left));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        float pad = 8 * dp;
        float labelSize = 10 * dp;
        content.set(getPaddingLeft() + pad, getPaddingTop() + pad,
                getWidth() - getPaddingRight() - pad, getHeight() - getPaddingBottom() - pad);
        float[] xr = xRange();
        if (xr == null) {
            return;
        }
        float ymin = Float.POSITIVE_INFINITY;
        float ymax = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                ymin = Math.min(ymin, set.getEntryForIndex(j).getY());
                ymax = Math.max(ymax, set.getEntryForIndex(j).getY());
            }
        }
        if (ymin == ymax) {
            ymin -= 1f;
            ymax += 1f;
        }
        ymax = ymin + (ymax - ymin) / zoomY;

        paint.setTextSize(labelSize);
        if (legend.isEnabled()) {
            content.bottom -= labelSize * 1.6f;
        }
        if (xAxis.isEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                content.bottom -= labelSize * 1.6f;
            } else {
                content.top += labelSize * 1.6f;
            }
        }
        if (axisLeft.isEnabled()) {
            content.left += Math.max(paint.measureText(label(axisLeft, ymin)),
                    paint.measureText(label(axisLeft, ymax))) + pad;
        }
        if (axisRight.isEnabled()) {
            content.right -= Math.max(paint.measureText(label(axisRight, ymin)),
                    paint.measureText(label(axisRight, ymax))) + pad;
        }
        // The axes sit on the edges of the content area; the points keep a margin inside it, so
        // that circles and value texts at the ends stay clear of the axes.
        float axisLeftX = content.left;
        float axisRightX = content.right;
        float axisTopY = content.top;
        float axisBottomY = content.bottom;
        content.left += 12 * dp;
        content.right -= 12 * dp;
        content.top += labelSize * 1.5f;
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        float visible = (xr[1] - xr[0]) / zoomX;
        float left = visibleLeft(xr, visible);

        drawYAxis(canvas, axisLeft, ymin, ymax, axisLeftX, Paint.Align.RIGHT, pad / 2);
        drawYAxis(canvas, axisRight, ymin, ymax, axisRightX, Paint.Align.LEFT, pad / 2);
        if (xAxis.isEnabled()) {
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float lineY = bottom ? axisBottomY : axisTopY;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF808080);
            paint.setStrokeWidth(xAxis.getAxisLineWidth() * dp);
            canvas.drawLine(axisLeftX, lineY, axisRightX, lineY, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            float textY = bottom ? lineY + labelSize * 1.3f : lineY - labelSize * 0.4f;
            float lastRight = Float.NEGATIVE_INFINITY;
            LineDataSet first = data.getDataSetByIndex(0);
            for (int j = 0; j < first.getEntryCount(); j++) {
                float x = first.getEntryForIndex(j).getX();
                if (x < left || x > left + visible) {
                    continue;
                }
                String text = label(xAxis, x);
                float px = content.left + (x - left) / visible * content.width();
                float half = paint.measureText(text) / 2;
                if (px - half > lastRight + pad / 2) {
                    canvas.drawText(text, px, textY, paint);
                    lastRight = px + half;
                }
            }
        }

        canvas.save();
        canvas.clipRect(axisLeftX, axisTopY, axisRightX, axisBottomY);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            Path line = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float px = content.left + (e.getX() - left) / visible * content.width();
                float py = content.bottom - (e.getY() - ymin) / (ymax - ymin) * content.height();
                if (j == 0) {
                    line.moveTo(px, py);
                } else {
                    line.lineTo(px, py);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * dp);
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float px = content.left + (e.getX() - left) / visible * content.width();
                float py = content.bottom - (e.getY() - ymin) / (ymax - ymin) * content.height();
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, 4 * dp, paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(set.getValueTextSize() * dp);
                    canvas.drawText(number(e.getY()), px, py - 6 * dp, paint);
                    paint.setTextSize(labelSize);
                }
            }
        }
        canvas.restore();

        if (legend.isEnabled()) {
            float x = getPaddingLeft() + pad;
            float y = getHeight() - getPaddingBottom() - pad;
            paint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < data.getDataSetCount(); i++) {
                LineDataSet set = data.getDataSetByIndex(i);
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - labelSize * 0.8f, x + labelSize * 0.8f, y, paint);
                x += labelSize * 1.2f;
                String text = set.getLabel() == null ? "" : set.getLabel();
                paint.setColor(legend.getTextColor());
                canvas.drawText(text, x, y, paint);
                x += paint.measureText(text) + pad;
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float ymin, float ymax, float lineX,
            Paint.Align align, float gap) {
        if (!axis.isEnabled()) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF808080);
        paint.setStrokeWidth(axis.getAxisLineWidth() * dp);
        canvas.drawLine(lineX, content.top - paint.getTextSize() * 1.5f, lineX, content.bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextAlign(align);
        float textX = align == Paint.Align.RIGHT ? lineX - gap : lineX + gap;
        for (int i = 0; i < Y_LABELS; i++) {
            float value = ymin + (ymax - ymin) * i / (Y_LABELS - 1);
            float py = content.bottom - content.height() * i / (Y_LABELS - 1);
            canvas.drawText(label(axis, value), textX, py + paint.getTextSize() / 3, paint);
        }
    }

    private static String label(AxisBase axis, float value) {
        if (axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getFormattedValue(value, axis);
        }
        return number(value);
    }

    private static String number(float value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e9f) {
            return String.valueOf((long) value);
        }
        return String.valueOf(Math.round(value * 100f) / 100f);
    }
}
