/*
 * Draws the axes, lines and bars itself straight onto the Canvas, where MPAndroidChart splits this
 * work among separate renderer, transformer and view-port classes.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarLineChartBase: a chart with an x axis and a left y axis (all
 * data sets are drawn against the left axis; the right axis is held but not drawn). At most the
 * visible x range is shown; dragging sideways scrolls, a tap highlights the closest entry (and
 * shows the marker) or clears the highlight. Pinch/double-tap zoom is not done; its switches are
 * only held.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mPinchZoomEnabled;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mScaleEnabled = true;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mScrollX;
    private float mViewMinX;
    private float mViewMaxX = 1f;
    private float mLastTouchX;
    private boolean mDragged;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /**
     * At most maxXRange x units are shown at once; the minimum only limits zooming, not done here.
     */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    protected float px(float x) {
        return mContent.left + (x - mViewMinX) / (mViewMaxX - mViewMinX) * mContent.width();
    }

    protected float py(float y) {
        float min = mAxisLeft.getAxisMinimum();
        return mContent.bottom - (y - min) / (mAxisLeft.getAxisMaximum() - min) * mContent.height();
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter().getAxisLabel(value, axis);
    }

    @Override
    protected void drawData(Canvas canvas) {
        mXAxis.calculate(mData.getXMin() - 0.5f, mData.getXMax() + 0.5f);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        float fullRange = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float range = Math.min(fullRange, mVisibleXRangeMaximum);
        mScrollX = Math.max(0f, Math.min(mScrollX, fullRange - range));
        mViewMinX = mXAxis.getAxisMinimum() + mScrollX;
        mViewMaxX = mViewMinX + range;

        // Room for the labels, then the grid, labels and axis lines.
        mPaint.setTextSize(dp(10f));
        List<Float> yValues = mAxisLeft.getLabelValues(mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        List<Float> xValues = mXAxis.getLabelValues(mViewMinX, mViewMaxX);
        float yLabelWidth = 0f;
        float xLabelWidth = 0f;
        for (float v : yValues) {
            yLabelWidth = Math.max(yLabelWidth, mPaint.measureText(label(mAxisLeft, v)));
        }
        for (float v : xValues) {
            xLabelWidth = Math.max(xLabelWidth, mPaint.measureText(label(mXAxis, v)));
        }
        float angle = mXAxis.getLabelRotationAngle();
        float xLabelHeight = dp(14f) + (float) Math.abs(Math.sin(Math.toRadians(angle))) * xLabelWidth;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (mAxisLeft.isEnabled()) {
            mContent.left += yLabelWidth + dp(6f);
            mContent.top += dp(5f);
        }
        if (mXAxis.isEnabled() && bottom) {
            mContent.bottom -= xLabelHeight;
        } else if (mXAxis.isEnabled()) {
            mContent.top += xLabelHeight;
        }
        mPaint.setStrokeWidth(dp(0.5f));
        if (mAxisLeft.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            for (float v : yValues) {
                float y = py(v);
                mPaint.setColor(Color.LTGRAY);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
                }
                mPaint.setColor(Color.DKGRAY);
                canvas.drawText(label(mAxisLeft, v), mContent.left - dp(4f), y + dp(3f), mPaint);
            }
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        }
        if (mXAxis.isEnabled()) {
            mPaint.setTextAlign(angle == 0f ? Paint.Align.CENTER : angle < 0f ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float y = bottom ? mContent.bottom + dp(12f) : mContent.top - dp(4f);
            for (float v : xValues) {
                float x = px(v);
                mPaint.setColor(Color.LTGRAY);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                }
                mPaint.setColor(Color.DKGRAY);
                canvas.save();
                canvas.rotate(angle, x, y);
                canvas.drawText(label(mXAxis, v), x, y, mPaint);
                canvas.restore();
            }
            float axisY = bottom ? mContent.bottom : mContent.top;
            canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mPaint);
        }
        canvas.save();
        canvas.clipRect(mContent);
        drawSeries(canvas);
        canvas.restore();
    }

    /**
     * Draws the data sets, already clipped to the content area.
     */
    protected abstract void drawSeries(Canvas canvas);

    protected void drawLines(Canvas canvas, LineData data) {
        if (data == null) {
            return;
        }
        for (LineDataSet set : data.getDataSets()) {
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    // Points are always joined by straight segments; the set's line mode, such as
                    // cubic, is not read here, unlike MPAndroidChart.
                    path.moveTo(px(e.getX()), py(e.getY()));
                } else {
                    path.lineTo(px(e.getX()), py(e.getY()));
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                mPaint.setColor(set.getCircleColor());
                // Circles are drawn for every entry with fixed radii; MPAndroidChart reads the
                // set's circle radius and hole radius and whether circles are drawn at all.
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(4f), mPaint);
                mPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(2f), mPaint);
                drawValue(canvas, set, e, px(e.getX()), py(e.getY()) - dp(6f));
            }
        }
        if (mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                DataSet<?> set = h.getDataSetIndex() < mData.getDataSetCount() ? mData.getDataSetByIndex(h.getDataSetIndex()) : null;
                if (set instanceof LineDataSet && ((LineDataSet) set).isDrawHighlightIndicatorsEnabled()) {
                    // The highlight colour is fixed here; MPAndroidChart takes it from the set's
                    // highlight colour, which defaults to this same value.
                    mPaint.setColor(Color.rgb(255, 187, 115));
                    mPaint.setStrokeWidth(dp(0.5f));
                    canvas.drawLine(px(h.getX()), mContent.top, px(h.getX()), mContent.bottom, mPaint);
                    canvas.drawLine(mContent.left, py(h.getY()), mContent.right, py(h.getY()), mPaint);
                }
            }
        }
    }

    protected void drawBars(Canvas canvas, BarData data) {
        if (data == null) {
            return;
        }
        float half = data.getBarWidth() / 2f;
        for (BarDataSet set : data.getDataSets()) {
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(px(e.getX() - half), Math.min(py(e.getY()), py(0f)),
                        px(e.getX() + half), Math.max(py(e.getY()), py(0f)), mPaint);
                drawValue(canvas, set, e, px(e.getX()), py(e.getY()) - dp(4f));
            }
        }
    }

    private void drawValue(Canvas canvas, DataSet<?> set, Entry e, float x, float y) {
        if (set.isDrawValuesEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(dp(set.getValueTextSize()));
            mPaint.setColor(set.getValueTextColor());
            canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), x, y, mPaint);
        }
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight highlight) {
        return new MPPointF(px(highlight.getX()), py(highlight.getY()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || mContent.width() <= 0f) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                mDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastTouchX;
                if (mDragged || Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragged = true;
                    mScrollX -= dx / mContent.width() * (mViewMaxX - mViewMinX);
                    mLastTouchX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragged) {
                    highlightValues(highlightAt(event.getX()));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The entry closest to the tapped x in the first data set that allows highlighting, or null
     * when none is there or it is highlighted already.
     */
    private Highlight[] highlightAt(float touchX) {
        // Only an entry whose x equals the rounded tap x is taken, so a tap that maps to 2.4 looks
        // only for an entry at x = 2; MPAndroidChart picks the nearest entry by distance instead.
        float x = Math.round(mViewMinX + (touchX - mContent.left) / mContent.width() * (mViewMaxX - mViewMinX));
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            Entry e = set.getEntryForXValue(x);
            if (set.isHighlightEnabled() && e != null && e.getX() == x) {
                boolean same = mIndicesToHighlight != null && mIndicesToHighlight[0].getX() == x;
                return same ? null : new Highlight[]{new Highlight(e.getX(), e.getY(), i)};
            }
        }
        return null;
    }
}
