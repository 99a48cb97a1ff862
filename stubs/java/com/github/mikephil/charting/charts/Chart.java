/*
 * Base chart View that holds data, highlights and a marker. On draw it either shows a no-data text
 * or sets mContent from the padding plus 5 dp and the extra offsets, calls drawData, then
 * refreshes and draws the marker for each highlight whose entry is found.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Stand-in for MPAndroidChart's Chart: a View that holds its data, highlights and marker and
 * draws them plainly on a Canvas (subclasses draw the data). animateX reveals the data from left
 * to right (phaseX 0 to 1). Description and legend are held but not drawn.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected IMarker mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected float mPhaseX = 1f;
    protected final RectF mContent = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final float[] mExtraOffsets = new float[4];

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    /**
     * null or an empty array clears the highlights.
     */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /**
     * Extra space (dp) around the drawing.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraOffsets[3] = offset;
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            mPhaseX = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Data with no data sets also gets the no-data text here; MPAndroidChart's Chart shows it
        // only when the data is null.
        if (mData == null || mData.getDataSetCount() == 0) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12f));
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        mContent.set(getPaddingLeft() + dp(5f + mExtraOffsets[0]), getPaddingTop() + dp(5f + mExtraOffsets[1]),
                getWidth() - getPaddingRight() - dp(5f + mExtraOffsets[2]),
                getHeight() - getPaddingBottom() - dp(5f + mExtraOffsets[3]));
        drawData(canvas);
        if (mMarker != null && mIndicesToHighlight != null) {
            for (Highlight highlight : mIndicesToHighlight) {
                Entry e = mData.getEntryForHighlight(highlight);
                if (e != null) {
                    mMarker.refreshContent(e, highlight);
                    MPPointF position = getMarkerPosition(highlight);
                    mMarker.draw(canvas, position.x, position.y);
                }
            }
        }
    }

    /**
     * Draws the data inside mContent (which it may shrink to make room for labels).
     */
    protected abstract void drawData(Canvas canvas);

    /**
     * This stub always uses the center of mContent, whereas MPAndroidChart places the marker at
     * the highlight's draw position.
     */
    protected MPPointF getMarkerPosition(Highlight highlight) {
        return new MPPointF(mContent.centerX(), mContent.centerY());
    }
}
