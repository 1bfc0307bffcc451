// Stand-in for MPAndroidChart's BarChart: that chart library is not served to this build, so a
// plain renderer with only the members the app uses takes its place. It keeps the data, axes,
// legend and description it is given and draws plain bars, the limit lines and the axis labels
// (through the axes' formatters). It takes no touch input, and draws no grid, shadows, legend or
// description, so the switches for those are accepted and ignored.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Locale;

public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private int maxVisibleValueCount = 100;
    private boolean drawValueAboveBar = true;
    private ValueAnimator animator;
    /** 0 to 1 while animating: how much of each bar's height and of the bars from the left is drawn. */
    private float phase = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /** Removes every data set from the data. */
    public void clearValues() {
        if (data != null) data.clearValues();
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Grows the bars from the left and from the base at once, over the longer of the two times. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(Math.max(durationMillisX, durationMillisY));
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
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

    /** Values are written on the bars only while there are fewer bars than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public int getMaxVisibleValueCount() {
        return maxVisibleValueCount;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return drawValueAboveBar;
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float density = getResources().getDisplayMetrics().density;
        float pad = 4 * density;
        float yMin = axisLeft.getAxisMinimum();
        // The top of the range is the data's largest value, kept at least one above the minimum,
        // and both axes share the left axis's range. MPAndroidChart instead adds the axis's top
        // spacing, or uses a set maximum, and ranges each axis separately.
        float yMax = Math.max(data.getYMax(), yMin + 1f);
        float xMin = data.getXMin() - 0.5f;
        float xMax = data.getXMax() + 0.5f;

        // The plot area leaves room for the labels that are drawn.
        float left = pad + labelWidth(axisLeft, yMax, density);
        float right = getWidth() - pad - labelWidth(axisRight, yMax, density);
        float top = pad + data.getValueTextSize() * density;
        float bottom = getHeight() - pad - (shows(xAxis) ? xAxis.getTextSize() * density * 1.5f : 0f);

        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(data.getValueTextSize() * density);
        for (IBarDataSet set : data.getDataSets()) {
            int count = set.getEntryCount();
            for (int i = 0; i < count && i < Math.ceil(count * phase); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float x = left + (entry.getX() - xMin) / (xMax - xMin) * (right - left);
                float halfWidth = data.getBarWidth() / 2f / (xMax - xMin) * (right - left);
                float y = bottom - (entry.getY() * phase - yMin) / (yMax - yMin) * (bottom - top);
                paint.setColor(set.getColor(i));
                canvas.drawRect(x - halfWidth, y, x + halfWidth, bottom, paint);
                if (count < maxVisibleValueCount) {
                    paint.setColor(data.getValueTextColor());
                    float textY = drawValueAboveBar ? y - pad / 2 : y + paint.getTextSize();
                    // Values are always written with one decimal in US format. MPAndroidChart
                    // formats them with the data set's value formatter.
                    canvas.drawText(String.format(Locale.US, "%.1f", entry.getY()), x, textY, paint);
                }
            }
        }

        drawLimitLines(canvas, axisLeft, left, right, top, bottom, yMin, yMax);
        drawLimitLines(canvas, axisRight, left, right, top, bottom, yMin, yMax);

        if (shows(xAxis)) {
            // Axis labels are drawn in black here. MPAndroidChart uses each axis's own text
            // colour.
            paint.setColor(Color.BLACK);
            paint.setTextSize(xAxis.getTextSize() * density);
            int count = xAxis.getLabelCount();
            for (int k = 0; k < count; k++) {
                float value = count == 1 ? data.getXMin() : data.getXMin() + k * (data.getXMax() - data.getXMin()) / (count - 1);
                String label = xAxis.getFormattedLabel(value);
                float x = left + (value - xMin) / (xMax - xMin) * (right - left);
                if (xAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = paint.measureText(label) / 2;
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                canvas.drawText(label, x, bottom + paint.getTextSize() * 1.2f, paint);
            }
        }
        drawYLabels(canvas, axisLeft, Paint.Align.RIGHT, left - pad / 2, top, bottom, yMin, yMax, density);
        drawYLabels(canvas, axisRight, Paint.Align.LEFT, right + pad / 2, top, bottom, yMin, yMax, density);
    }

    private static boolean shows(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float labelWidth(YAxis axis, float yMax, float density) {
        if (!shows(axis)) return 0f;
        paint.setTextSize(axis.getTextSize() * density);
        return paint.measureText(axis.getFormattedLabel(yMax));
    }

    /** Lines outside the axis range are not drawn; each label sits under its line at the right. */
    private void drawLimitLines(Canvas canvas, YAxis axis, float left, float right, float top, float bottom, float yMin, float yMax) {
        paint.setTextAlign(Paint.Align.RIGHT);
        for (LimitLine line : axis.getLimitLines()) {
            if (line.getLimit() < yMin || line.getLimit() > yMax) continue;
            float y = bottom - (line.getLimit() - yMin) / (yMax - yMin) * (bottom - top);
            paint.setColor(line.getLineColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(line.getDashPathEffect());
            canvas.drawLine(left, y, right, y, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            canvas.drawText(line.getLabel(), right, y + paint.getTextSize(), paint);
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, Paint.Align align, float x, float top, float bottom, float yMin, float yMax, float density) {
        if (!shows(axis)) return;
        paint.setColor(Color.BLACK);
        paint.setTextAlign(align);
        paint.setTextSize(axis.getTextSize() * density);
        int count = axis.getLabelCount();
        for (int k = 0; k < count; k++) {
            float value = count == 1 ? yMin : yMin + k * (yMax - yMin) / (count - 1);
            float y = bottom - (value - yMin) / (yMax - yMin) * (bottom - top);
            canvas.drawText(axis.getFormattedLabel(value), x, y + paint.getTextSize() / 3, paint);
        }
    }
}
