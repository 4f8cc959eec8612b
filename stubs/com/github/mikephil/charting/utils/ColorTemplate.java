// Stand-in for MPAndroidChart (served by no registry here): what fragment_extension calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

// Palettes of this stand-in's own choosing, named after the themes the caller asks for.
public class ColorTemplate {
    public static final int[] MATERIAL_COLORS = {0xFF26A69A, 0xFFEF5350, 0xFFFFCA28, 0xFF42A5F5};
    public static final int[] JOYFUL_COLORS = {0xFFE91E63, 0xFFFF9800, 0xFF8BC34A, 0xFF00BCD4, 0xFF9C27B0};
    public static final int[] PASTEL_COLORS = {0xFFB39DDB, 0xFF80CBC4, 0xFFFFAB91, 0xFFF48FB1, 0xFFC5E1A5};
    public static final int[] LIBERTY_COLORS = {0xFF1F4E79, 0xFF6FA8DC, 0xFFB7E1CD, 0xFF93C47D, 0xFF38761D};
    public static final int[] VORDIPLOM_COLORS = {0xFFFFF59D, 0xFFA5D6A7, 0xFF90CAF9, 0xFFFFCC80, 0xFFCE93D8};

    public static int getHoloBlue() { return Color.rgb(51, 181, 229); }
}
