// Stand-in for MPAndroidChart (served by no registry here): what fragment_extension calls.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {
    /**
     * No digit grouping here; the library's pattern groups thousands.
     */
    private final DecimalFormat format = new DecimalFormat("0.0");

    public String getFormattedValue(float percent) { return format.format(percent) + " %"; }
}
