// Stand-in for MPAndroidChart (served by no registry here): what fragment_extension calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

// A pie of its PieData, one slice per entry; it answers no touch, so drag, rotation and tap settings are taken and left.
public class PieChart extends View {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final float density = getResources().getDisplayMetrics().density;
    private float[] extraOffsets = new float[4];
    private PieData data;
    private CharSequence centerText;
    private String noDataText;
    /**
     * Fields start at zero or false, so the hole, the centre text and any rotation appear only
     * once they are set. The library's PieChart starts with a hole of 50 percent and a circle of
     * 55 percent, with both the hole and the centre text drawn, and a rotation of 270.
     */
    private boolean usePercentValues, drawHole, drawCenterText;
    private int holeColor, transparentCircleColor, transparentCircleAlpha, entryLabelColor;
    private float holeRadius, transparentCircleRadius, rotationAngle, entryLabelTextSize, phaseY = 1;

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(entryLabelTextSize * density);
        if (data == null) {
            paint.setColor(Color.GRAY);
            // noDataText starts null here, unlike the library, which has a default message, so it
            // has to be set before the chart is drawn without data.
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        PieDataSet set = data.dataSet;
        List<PieEntry> entries = set.entries;
        float left = extraOffsets[0] * density, top = extraOffsets[1] * density;
        float right = getWidth() - extraOffsets[2] * density, bottom = getHeight() - extraOffsets[3] * density;
        left += legend.draw(canvas, set, left, top, paint, density);
        float radius = Math.min(right - left, bottom - top) / 2, cx = (left + right) / 2, cy = (top + bottom) / 2;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = 0;
        for (PieEntry entry : entries) {
            total += entry.y;
        }
        float gap = (float) Math.toDegrees(set.sliceSpace * density / radius), angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).y / total * 360 * phaseY;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2, Math.max(0, sweep - gap), true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100, paint);
        }
        // Each slice's label and value, half way across its ring
        float labelRadius = radius * (drawHole ? (1 + holeRadius / 100) / 2 : 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        angle = rotationAngle;
        for (PieEntry entry : entries) {
            float sweep = entry.y / total * 360 * phaseY;
            double middle = Math.toRadians(angle + sweep / 2);
            float x = cx + labelRadius * (float) Math.cos(middle), y = cy + labelRadius * (float) Math.sin(middle);
            paint.setColor(entryLabelColor);
            paint.setTextSize(entryLabelTextSize * density);
            canvas.drawText(entry.label, x, y, paint);
            paint.setColor(data.valueTextColor);
            paint.setTextSize(data.valueTextSize * density);
            float value = usePercentValues ? entry.y / total * 100 : entry.y;
            canvas.drawText(data.valueFormatter.getFormattedValue(value), x, y + paint.getTextSize(), paint);
            angle += sweep;
        }
        if (drawHole && drawCenterText && centerText != null) {
            // In the label colour, which the caller sets apart from the hole
            paint.setColor(entryLabelColor);
            paint.setTextSize(entryLabelTextSize * density);
            int width = (int) (radius * holeRadius / 50);
            StaticLayout layout = new StaticLayout(centerText, paint, width, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) { animate(ValueAnimator.ofFloat(0, 1), durationMillis, easing, false); }

    public void spin(int durationMillis, float fromAngle, float toAngle, Easing.EasingOption easing) { animate(ValueAnimator.ofFloat(fromAngle, toAngle), durationMillis, easing, true); }

    private void animate(ValueAnimator animator, int durationMillis, Easing.EasingOption easing, final boolean spin) {
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                if (spin) {
                    rotationAngle = (Float) animation.getAnimatedValue();
                } else {
                    phaseY = (Float) animation.getAnimatedValue();
                }
                invalidate();
            }
        });
        animator.start();
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public void setData(PieData data) { this.data = data; }
    // Nothing is ever highlighted here, so there is nothing to undo
    public void highlightValues(Highlight[] highlights) { }
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public void setExtraOffsets(float left, float top, float right, float bottom) { extraOffsets = new float[] {left, top, right, bottom}; }
    public void setCenterText(CharSequence text) { centerText = text; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    public void setEntryLabelColor(int color) { entryLabelColor = color; }
    public void setEntryLabelTextSize(float size) { entryLabelTextSize = size; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { }
    public void setDragDecelerationFrictionCoef(float coefficient) { }
    public void setRotationEnabled(boolean enabled) { }
    public void setHighlightPerTapEnabled(boolean enabled) { }
}
