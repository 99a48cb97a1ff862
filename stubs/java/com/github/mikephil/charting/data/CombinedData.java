package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's CombinedData: line data and bar data drawn in one chart. Its data
 * sets are the bar sets followed by the line sets, so bounds and value settings cover both.
 */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private LineData lineData;
    private BarData barData;

    public CombinedData() {
        super(java.util.Collections.emptyList());
    }

    public void setData(LineData data) {
        lineData = data;
        collectDataSets();
    }

    public void setData(BarData data) {
        barData = data;
        collectDataSets();
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    private void collectDataSets() {
        mDataSets.clear();
        // Bar sets come first here; MPAndroidChart lists line sets first.
        if (barData != null) {
            mDataSets.addAll(barData.getDataSets());
        }
        if (lineData != null) {
            mDataSets.addAll(lineData.getDataSets());
        }
    }
}
