/*
 * Formats each pie value as the slice label, a newline, then the value truncated to int plus 人, so
 * 12.7 shows as 12人.
 */
package com.gardelia.aiteacher.Utils;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class LabelFormatter extends ValueFormatter {

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        return pieEntry.getLabel() + "\n" + (int) value + "人";
    }
}
