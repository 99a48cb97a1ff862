package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's AxisBase: an axis' range (from the data unless set), label
 * spacing, grid lines and label formatter.
 */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private float granularity;
    private int labelCount = 6;
    private boolean customAxisMin;
    private boolean customAxisMax;
    private float axisMinimum;
    private float axisMaximum;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /**
     * The formatter given, or one that shows up to two decimals.
     */
    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new ValueFormatter() {
                private final DecimalFormat format = new DecimalFormat("#.##");

                @Override
                public String getFormattedValue(float value) {
                    return format.format(value);
                }
            };
        }
        return valueFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /**
     * The smallest step between two labels.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /**
     * Takes the range from the data where no minimum or maximum was set.
     */
    public void calculate(float dataMin, float dataMax) {
        if (!customAxisMin) {
            axisMinimum = dataMin;
        }
        if (!customAxisMax) {
            axisMaximum = dataMax;
        }
        // An empty or reversed range gets max = min + 1 here; MPAndroidChart widens an empty range
        // by 1 on each side.
        if (axisMaximum <= axisMinimum) {
            axisMaximum = axisMinimum + 1f;
        }
    }

    /**
     * The values between from and to that get a label: multiples of a round step of about
     * (to - from) / label count, and at least the granularity.
     */
    public List<Float> getLabelValues(float from, float to) {
        List<Float> values = new ArrayList<>();
        double raw = (to - from) / Math.max(1, labelCount);
        if (!(raw > 0)) {
            return values;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.max(Math.ceil(raw / magnitude) * magnitude, granularity);
        double first = Math.ceil(from / step) * step;
        for (int i = 0; first + i * step <= to + step * 1e-4; i++) {
            values.add((float) (first + i * step));
        }
        return values;
    }
}
