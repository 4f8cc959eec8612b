// Stand-in for MPAndroidChart (served by no registry here): what fragment_extension calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieData {
    public final PieDataSet dataSet;
    public PercentFormatter valueFormatter;
    public float valueTextSize;
    public int valueTextColor;

    public PieData(PieDataSet dataSet) { this.dataSet = dataSet; }
    /**
     * Only a PercentFormatter is accepted here; the library accepts any value formatter.
     */
    public void setValueFormatter(PercentFormatter formatter) { valueFormatter = formatter; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setValueTextColor(int color) { valueTextColor = color; }
}
