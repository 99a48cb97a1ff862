package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

/**
 * Stand-in for MPAndroidChart's CombinedChart: draws the bar and line data of its CombinedData,
 * in the draw order given (first drawn is undermost).
 */
public class CombinedChart extends BarLineChartBase<CombinedData> {

    /**
     * Only BAR and LINE exist here; MPAndroidChart also has BUBBLE, CANDLE and SCATTER.
     */
    public enum DrawOrder {
        BAR,
        LINE
    }

    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.LINE};

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedData getCombinedData() {
        return mData;
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) {
            mDrawOrder = order;
        }
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        for (DrawOrder order : mDrawOrder) {
            if (order == DrawOrder.BAR) {
                drawBars(canvas, mData.getBarData());
            } else {
                drawLines(canvas, mData.getLineData());
            }
        }
    }
}
