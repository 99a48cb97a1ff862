/*
 * Chart tooltip that shows, for the highlighted x position, a label and three percentage rates
 * taken from parallel lists passed in at construction. The chart calls refreshContent with the
 * touched entry, and its x value, cast to int, is used as the same index into every list. All four
 * lists must therefore line up with the chart's x positions and be long enough for the largest x.
 * getOffset builds its offset once, on the first call, and returns that same object afterwards.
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

public class HomeworkScoreMarkerView extends MarkerView {

    private MPPointF mOffset;

    private TextView tvTitle;
    private TextView tvClass;
    private TextView tvAverage;
    private TextView tvHighest;

    /**
     * Kept by reference, so changes the caller makes to these lists show up on the next refresh;
     * index i of each list belongs to x = i.
     */
    List<String> xAxisValues;
    List<Float> averageLineValues;
    List<Float> highestLineValues;
    List<Float> barValues;


    public HomeworkScoreMarkerView(Context context, int layoutResource,
                                   List<String> xAxisValues,
                                   List<Float> averageLineValues,
                                   List<Float> highestLineValues,
                                   List<Float> barValues) {
        super(context, layoutResource);

        this.xAxisValues = xAxisValues;
        this.averageLineValues = averageLineValues;
        this.highestLineValues = highestLineValues;
        this.barValues = barValues;

        // find your layout components
        tvTitle = findViewById(R.id.tv_title);
        tvClass = findViewById(R.id.tv_class);
        tvAverage = findViewById(R.id.tv_average);
        tvHighest = findViewById(R.id.tv_highest);
    }


    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Truncating cast: entries at x = 2.0 and x = 2.7 both read index 2, and an x at or past a
        // list's size throws IndexOutOfBoundsException.
        int xIndex = (int) e.getX();
        tvTitle.setText(xAxisValues.get(xIndex));
        // Each rate goes through MPChartUtils.double2String with two decimal places and gets a
        // percent sign; the stored value is shown as is, with no scaling by 100.
        tvClass.setText("学生得分率：" + MPChartUtils.double2String(barValues.get(xIndex), 2) + "%");
        tvAverage.setText("班级平均得分率：" + MPChartUtils.double2String(averageLineValues.get(xIndex), 2) + "%");
        tvHighest.setText("班级最高得分率：" + MPChartUtils.double2String(highestLineValues.get(xIndex), 2) + "%");

        // The base call comes after the texts are set, so the marker is measured and laid out with
        // the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // The height is read only on the first call, so the offset does not follow later changes
        // in the marker's height.
        if(mOffset == null) {
            // place the marker slightly right of the point and above it
            mOffset = new MPPointF(10, -getHeight());
        }


        return mOffset;
    }
}
