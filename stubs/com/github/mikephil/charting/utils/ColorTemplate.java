// Stand-in for MPAndroidChart (served by no registry here): what fragment_extension calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

// Palettes of this stand-in's own choosing, named after the themes the caller asks for.
public class ColorTemplate {
    /**
     * Two colours each, fewer than the library's palettes have.
     */
    public static final int[] MATERIAL_COLORS = {0xFF26A69A, 0xFFEF5350};
    public static final int[] JOYFUL_COLORS = {0xFFE91E63, 0xFFFF9800};
    public static final int[] PASTEL_COLORS = {0xFFB39DDB, 0xFF80CBC4};
    public static final int[] LIBERTY_COLORS = {0xFF1F4E79, 0xFF6FA8DC};
    public static final int[] VORDIPLOM_COLORS = {0xFFFFF59D, 0xFFA5D6A7};

    public static int getHoloBlue() { return Color.rgb(51, 181, 229); }
}
