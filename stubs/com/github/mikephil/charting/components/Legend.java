// Stand-in for MPAndroidChart (served by no registry here): what fragment_extension calls.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.PieDataSet;

public class Legend {
    // Top, left and one column: the one layout that this stand-in draws.
    public enum LegendVerticalAlignment { TOP }
    public enum LegendHorizontalAlignment { LEFT }
    public enum LegendOrientation { VERTICAL }

    private boolean drawInside;
    private float yEntrySpace, yOffset;
    /**
     * Starts at 0, which is fully transparent, until setTextColor is called; the library's legend
     * text starts black.
     */
    private int textColor;

    public void setVerticalAlignment(LegendVerticalAlignment alignment) { }
    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) { }
    public void setOrientation(LegendOrientation orientation) { }
    // Entries stand in one column, so there is no space between them across.
    public void setXEntrySpace(float space) { }
    public void setDrawInside(boolean drawInside) { this.drawInside = drawInside; }
    public void setYEntrySpace(float space) { yEntrySpace = space; }
    public void setYOffset(float offset) { yOffset = offset; }
    public void setTextColor(int color) { textColor = color; }

    // Draws a colour box and a label per entry, down from the top left corner; returns the width that it takes from the chart
    public float draw(Canvas canvas, PieDataSet set, float left, float top, Paint paint, float density) {
        float size = paint.getTextSize(), width = 0, y = top + yOffset * density;
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < set.entries.size(); i++) {
            String label = set.entries.get(i).label;
            paint.setColor(set.getColor(i));
            canvas.drawRect(left, y, left + size, y + size, paint);
            paint.setColor(textColor);
            canvas.drawText(label, left + size * 1.5f, y + size, paint);
            width = Math.max(width, size * 2.5f + paint.measureText(label));
            y += size * 1.5f + yEntrySpace * density;
        }
        return drawInside ? 0 : width;
    }
}
