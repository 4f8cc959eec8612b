// Stand-in for MPAndroidChart (served by no registry here): what fragment_extension calls.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

// This stand-in draws no icons.
public class PieEntry extends Entry {
    public final String label;

    public PieEntry(float value, String label, Drawable icon) {
        super(value);
        this.label = label;
    }
}
