// Stand-in for MPAndroidChart (served by no registry here): what fragment_extension calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

// Icons and selection are not drawn by this stand-in, so their settings are taken and left.
public class PieDataSet {
    public final List<PieEntry> entries;
    public float sliceSpace;
    /**
     * Null until setColors, so getColor throws; the library starts with a default colour.
     */
    private List<Integer> colors;

    public PieDataSet(List<PieEntry> entries, String label) { this.entries = entries; }
    public int getColor(int index) { return colors.get(index % colors.size()); }
    public void setColors(List<Integer> colors) { this.colors = colors; }
    public void setSliceSpace(float space) { sliceSpace = space; }
    public void setDrawIcons(boolean enabled) { }
    public void setIconsOffset(MPPointF offset) { }
    public void setSelectionShift(float shift) { }
}
