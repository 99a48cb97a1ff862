/*
 * Chart tooltip that shows, for the highlighted x position, a label and a test score taken from
 * two parallel lists. The entry's x value, truncated to int, indexes both lists, so they must line
 * up with the chart's x positions. getOffset computes its offset on the first call and caches it.
 */
package com.gardelia.aiteacher.view.chart;

import android.content.Context;
import android.widget.TextView;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.Utils.MPChartUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class MPChartTestScoreMarkerView extends MarkerView {

    private MPPointF mOffset;

    private TextView tvTitle;
    private TextView tvScore;

    List<String> xAxisValues;
    List<Float> testLineValues;



    public MPChartTestScoreMarkerView(Context context, int layoutResource,
                                      List<String> xAxisValues,
                                      List<Float> testLineValues) {
        super(context, layoutResource);

        this.xAxisValues = xAxisValues;
        this.testLineValues = testLineValues;

        // find your layout components
        tvTitle = findViewById(R.id.tv_title);
        tvScore = findViewById(R.id.tv_score);
    }


    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // For example, x = 3.0 reads index 3 of both lists; an x at or past either list's size
        // throws.
        int xIndex = (int) e.getX();
        tvTitle.setText(xAxisValues.get(xIndex));
        // The score is given two decimal places and, unlike the rates in the homework marker, no
        // unit suffix.
        tvScore.setText("测试成绩：" + MPChartUtils.double2String(testLineValues.get(xIndex), 2));

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        if(mOffset == null) {
            // Shifts the marker 10 px to the right and up by its own full height, so the box sits
            // above the point; the height is captured on this first call only.
            mOffset = new MPPointF(10, -getHeight());
        }

        return mOffset;
    }
}
