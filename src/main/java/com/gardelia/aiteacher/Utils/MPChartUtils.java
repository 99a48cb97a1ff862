/*
 * Configures MPAndroidChart views for three uses: a pie from a label-to-value map, a line chart of
 * one score series, and a combined chart drawing two line series over a bar series. The public set
 * methods style axes and attach a marker view, build datasets through generateLineData and
 * generateBarData, then, only after setData, widen the x-axis one unit past the data on each side
 * and cap the visible window at five units. Every series uses list position as x, so xAxisValues
 * and all series given together line up by index.
 */
package com.gardelia.aiteacher.Utils;

import android.graphics.Color;

import com.blankj.utilcode.util.ColorUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.view.chart.HomeworkScoreMarkerView;
import com.gardelia.aiteacher.view.chart.MPChartTestScoreMarkerView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MPChartUtils {
    /**
     * Resolved once when the class loads; the pie data set cycles through these four, so a fifth
     * slice reuses the first color.
     */
    public static final int[] PIE_COLORS = {
            ColorUtils.getColor(R.color.color_36CFC9),
            ColorUtils.getColor(R.color.color_9936CFC9),
            ColorUtils.getColor(R.color.color_4C36CFC9),
            ColorUtils.getColor(R.color.color_2636CFC9)
    };

    public static void setPieChart(PieChart pieChart, Map<String, Float> dataMap) {
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(10, 10, 20, 10);
        pieChart.getLegend().setEnabled(false);
        pieChart.setDrawEntryLabels(false);
        pieChart.setRotationEnabled(false);
        setPieChartData(pieChart, dataMap);
        pieChart.animateX(1500, Easing.EaseInOutQuad);
    }

    private static void setPieChartData(PieChart pieChart, Map<String, Float> dataMap) {
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        // Slice order follows the map's iteration order: a LinkedHashMap keeps insertion order, a
        // HashMap gives none.
        for (Map.Entry<String, Float> next : dataMap.entrySet()) {
            // Round-tripping through toString and parseFloat yields the same float; a null value
            // throws NullPointerException here.
            float value = Float.parseFloat(next.getValue().toString());
            String label = next.getKey().toString();
            pieEntries.add(new PieEntry(value, label));
        }
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setSliceSpace(3f);
        // A zero shift keeps a selected slice from moving outward.
        pieDataSet.setSelectionShift(0f);
        pieDataSet.setColors(PIE_COLORS);
        pieDataSet.setValueLinePart1OffsetPercentage(40f);
        pieDataSet.setValueLinePart1Length(0.3f);
        pieDataSet.setValueLinePart2Length(0.4f);
        pieDataSet.setValueLineColor(ColorUtils.getColor(R.color.color_999999));
        // Values are drawn outside their slices, joined by the value lines configured just above.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData pieData = new PieData(pieDataSet);
        // Entry labels are off in setPieChart, so this formatter's label-and-count text is the
        // only text per slice.
        pieData.setValueFormatter(new LabelFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.DKGRAY);
        pieChart.setData(pieData);
        // Clears any highlight left from earlier data.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    public static void setLineChart(LineChart lineChart, final List<String> xAxisValues, List<Float> typeScore) {
        lineChart.getDescription().setEnabled(false);
        lineChart.setPinchZoom(true);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleEnabled(false);

        // The marker receives the same names and scores the chart plots, matched by index.
        MPChartTestScoreMarkerView markerView = new MPChartTestScoreMarkerView(lineChart.getContext(),
                R.layout.view_test_score_custom_marker, xAxisValues, typeScore);
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole x values, the indices into xAxisValues.
        xAxis.setGranularity(1f);
        // The axis spans one extra unit on each side, so n names need n + 2 labels; four names
        // give six, at -1 through 4.
        xAxis.setLabelCount(xAxisValues.size() + 2);/* 展示多少个label */
        xAxis.setLabelRotationAngle(-30);/* label倾斜角度 */
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Blanks the padding positions, -1 and size, that lie outside the name list.
                if (value < 0 || value > xAxisValues.size() - 1) {
                    return "";
                }
                // Names over eight characters are cut to eight plus an ellipsis: Chapter Review
                // becomes "Chapter ...".
                return xAxisValues.get((int) value).length() > 8 ?
                        xAxisValues.get((int) value).substring(0, 8) + "..." :
                        xAxisValues.get((int) value);

            }
        });

        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setGranularity(2f);
        axisLeft.setDrawGridLines(true);
        // The y range is fixed at -6 to 6 in steps of 2, whatever the scores are.
        axisLeft.setAxisMaximum(6f);
        axisLeft.setAxisMinimum(-6f);

        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false);

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        // Double-brace lists wrap the single series, its name and its color into one-element
        // lists, matched by index in generateLineData.
        lineChart.setData(generateLineData(new ArrayList<List<Float>>() {{
            add(typeScore);
        }}, new ArrayList<String>() {{
            add("测试成绩");
        }}, new ArrayList<Integer>() {{
            add(ColorUtils.getColor(R.color.color_36CFC9));
        }}));
        // Read after setData because the bounds come from the data; five scores span x 0 to 4,
        // giving an axis of -1 to 5.
        xAxis.setAxisMinimum(lineChart.getLineData().getXMin() - 1);
        xAxis.setAxisMaximum(lineChart.getLineData().getXMax() + 1);
        lineChart.setExtraBottomOffset(10f);
        // Caps the visible window at five x units, so longer series show only part at a time.
        lineChart.setVisibleXRange(0f, 5f);
        lineChart.invalidate();
    }

    public static void setCombineChart(CombinedChart combineChart,
                                       final List<String> xAxisValues,
                                       List<Float> aveRate,
                                       List<Float> maxRate,
                                       List<Float> actualRate,
                                       String label) {
        //设置combine图表
        combineChart.getDescription().setEnabled(false);
        combineChart.setPinchZoom(true);
        combineChart.setDoubleTapToZoomEnabled(false);
        combineChart.setScaleEnabled(false);


        HomeworkScoreMarkerView markerView = new HomeworkScoreMarkerView(
                combineChart.getContext(),
                R.layout.view_custom_marker,
                xAxisValues,
                aveRate,
                maxRate,
                actualRate);
        markerView.setChartView(combineChart);
        combineChart.setMarker(markerView);
        /* 图表排列顺序从下而上 */
        combineChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE}
        );

        XAxis xAxis = combineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Same n + 2 label count as the line chart, matching the padded axis set below.
        xAxis.setLabelCount(xAxisValues.size() + 2);
        xAxis.setLabelRotationAngle(-30);/* label倾斜角度 */
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (value < 0 || value > xAxisValues.size() - 1) {
                    return "";
                }
                return xAxisValues.get((int) value).length() > 8 ?
                        xAxisValues.get((int) value).substring(0, 8) + "..." :
                        xAxisValues.get((int) value);
            }
        });

        YAxis leftAxis = combineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        // The left axis is fixed from 0 to 105 regardless of the data.
        leftAxis.setAxisMaximum(105);
        leftAxis.setAxisMinimum(0);

        YAxis rightAxis = combineChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend legend = combineChart.getLegend();
        legend.setEnabled(false);

        CombinedData data = new CombinedData();
        //生成线数据
        data.setData(generateLineData(new ArrayList<List<Float>>() {{
                                          add(aveRate);
                                          add(maxRate);
                                      }},
                new ArrayList<String>() {{
                    add("班级平均得分率");
                    add("班级最高得分率");
                }},
                new ArrayList<Integer>() {{
                    add(ColorUtils.getColor(R.color.color_2FD200));
                    add(ColorUtils.getColor(R.color.color_FF6A6A));
                }}));
        //生成柱状图数据
        data.setData(generateBarData(actualRate, label));
        combineChart.setData(data);
        // CombinedData's min and max cover both the line and the bar data.
        xAxis.setAxisMinimum(combineChart.getCombinedData().getXMin() - 1);
        xAxis.setAxisMaximum(combineChart.getCombinedData().getXMax() + 1);
        combineChart.setExtraBottomOffset(10f);
        combineChart.setVisibleXRange(0f, 5f);
        combineChart.invalidate();
    }


    /**
     * 生成折线图数据
     */
    static LineData generateLineData(List<List<Float>> listValues, List<String> listLabels, List<Integer> listColors) {
        // Builds one LineDataSet per inner list, taking its label and color from the same index of
        // listLabels and listColors; shorter label or color lists throw IndexOutOfBoundsException.
        LineData lineData = new LineData();
        //添加数据
        for (int i = 0; i < listValues.size(); i++) {
            ArrayList<Entry> entries = new ArrayList<Entry>();
            for (int j = 0; j < listValues.get(i).size(); j++) {
                // x is the position j, so all series start at 0 and step by 1.
                entries.add(new Entry(j, listValues.get(i).get(j)));
            }
            LineDataSet lineDataSet = new LineDataSet(entries, listLabels.get(i));
            lineDataSet.setColor(listColors.get(i));
            lineDataSet.setLineWidth(2.5f);
            lineDataSet.setCircleColor(listColors.get(i));
            lineDataSet.setCircleHoleColor(listColors.get(i));
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            // Point values are not drawn, and with highlight indicators off a tap draws no
            // crosshair lines.
            lineDataSet.setDrawValues(false);
            lineDataSet.setDrawHighlightIndicators(false);
            lineData.addDataSet(lineDataSet);
        }
        lineData.setValueTextSize(10f);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Shows at most two decimals with trailing zeros removed.
                return double2String(value, 2);
            }
        });
        return lineData;
    }


    /**
     * 生成柱状图数据
     */
    private static BarData generateBarData(List<Float> coordinateAxisY, String label) {
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        int size = coordinateAxisY.size();
        // Bar x is its index, matching the x of the line entries.
        for (int index = 0; index < size; index++) {
            entries.add(new BarEntry(index, coordinateAxisY.get(index)));
        }
        BarDataSet set = new BarDataSet(entries, label);
        set.setColor(ColorUtils.getColor(R.color.color_36CFC9));
        set.setValueTextColor(Color.rgb(159, 143, 186));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setDrawValues(false);
        set.setHighlightEnabled(false);
        BarData barData = new BarData(set);
        barData.setValueTextSize(10f);
        // A width of 0.9 leaves a 0.1 gap between bars one unit apart.
        barData.setBarWidth(0.9f);
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return double2String(value, 2);
            }
        });
        return barData;
    }

    /**
     * 格式化数字，最多保留len位小数，并去掉末尾的0
     */
    public static String double2String(double d, int len) {
        //格式化小数
        NumberFormat fomat = NumberFormat.getNumberInstance();
        fomat.setMaximumFractionDigits(len);
        // 不使用千位分隔符
        fomat.setGroupingUsed(false);
        String str = fomat.format(d);
        // 不显示最后的0
        if (str.contains(".")) {
            // split takes a regex, so the dot is escaped.
            String parts[] = str.split("\\.");
            String integerPart = parts[0]; // 整数部分

            String fractionPart = parts[1];
            int fractionLength = fractionPart.length();

            // Scans the fraction from its last digit back, skipping zeros, and returns up to the
            // first non-zero digit; fraction 50 gives 5.
            for (int i = fractionLength; i > 0; i--) {
                String s = fractionPart.substring(i - 1, i);

                if (s.equals("0"))
                    continue;
                else
                    return integerPart + "." + fractionPart.substring(0, i);
            }

            // Every fraction digit was zero, so only the integer part remains.
            return integerPart;
        } else {
            return str;
        }
    }
}
