/*
 * Draws a pie from PieData: each entry's slice sweeps its share of 360 degrees scaled by mPhaseX,
 * starting at the top. Highlighted slices are pushed outward, and labels and values are placed
 * along each slice's middle angle.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart's PieChart: draws its PieData as slices clockwise from the top,
 * the value texts inside the slices or outside joined by a value line, and (if enabled) the entry
 * labels inside. A highlight's x is the slice index; that slice moves out by the selection shift.
 * Touch rotation is not done; its switch is only held.
 */
public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels = true;
    private boolean mRotationEnabled = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Values are shown as percent of the total instead of as given.
     */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /**
     * This draws a full pie with no center hole, whereas MPAndroidChart's PieChart draws a white
     * hole by default.
     */
    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = Math.min(mContent.width(), mContent.height()) / 2f
                / (outside ? 1f + set.getValueLinePart1Length() : 1f);
        float cx = mContent.centerX();
        float cy = mContent.centerY();
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount() && total > 0f; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / total * 360f * mPhaseX;
            double mid = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float shift = isHighlighted(i) ? dp(set.getSelectionShift()) : 0f;
            RectF oval = new RectF(cx - radius + cos * shift, cy - radius + sin * shift,
                    cx + radius + cos * shift, cy + radius + sin * shift);
            float gap = Math.min(sweep / 2f, (float) Math.toDegrees(dp(set.getSliceSpace()) / radius));
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, mPaint);
            mPaint.setTextAlign(Paint.Align.CENTER);
            if (mDrawEntryLabels && e.getLabel() != null) {
                mPaint.setColor(Color.WHITE);
                mPaint.setTextSize(dp(13f));
                canvas.drawText(e.getLabel(), cx + cos * radius * 0.5f, cy + sin * radius * 0.5f, mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                float value = mUsePercentValues ? e.getValue() / total * 100f : e.getValue();
                String text = set.getValueFormatter().getPieLabel(value, e);
                float x = cx + cos * radius * 0.7f;
                float y = cy + sin * radius * 0.7f;
                if (outside) {
                    float r0 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                    float r1 = radius * (1f + set.getValueLinePart1Length());
                    x = cx + cos * r1 + (cos >= 0f ? 1f : -1f) * radius * set.getValueLinePart2Length();
                    y = cy + sin * r1;
                    mPaint.setColor(set.getValueLineColor());
                    mPaint.setStrokeWidth(dp(1f));
                    canvas.drawLine(cx + cos * r0, cy + sin * r0, cx + cos * r1, y, mPaint);
                    canvas.drawLine(cx + cos * r1, y, x, y, mPaint);
                    mPaint.setTextAlign(cos >= 0f ? Paint.Align.LEFT : Paint.Align.RIGHT);
                }
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(dp(set.getValueTextSize()));
                String[] lines = text.split("\n");
                for (int l = 0; l < lines.length; l++) {
                    float lineY = y + (l - (lines.length - 1) / 2f) * mPaint.getFontSpacing() + mPaint.getTextSize() / 3f;
                    canvas.drawText(lines[l], x, lineY, mPaint);
                }
            }
            angle += sweep;
        }
    }

    private boolean isHighlighted(int index) {
        if (mIndicesToHighlight != null) {
            for (Highlight highlight : mIndicesToHighlight) {
                if ((int) highlight.getX() == index) {
                    return true;
                }
            }
        }
        return false;
    }
}
