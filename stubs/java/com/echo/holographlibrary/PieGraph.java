/*
 * Stand-in for com.echo.holographlibrary.PieGraph (HoloGraphLibrary), which no registry here
 * serves: a View that draws its slices as a ring (a pie with a hole), each slice's arc in
 * proportion to its value, clockwise from the top.
 */
package com.echo.holographlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class PieGraph extends View {

    private final ArrayList<PieSlice> slices = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int thickness = 24;

    public PieGraph(Context context) {
        this(context, null);
    }

    public PieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Width in pixels of the ring. */
    public void setThickness(int thickness) {
        this.thickness = thickness;
        postInvalidate();
    }

    public void addSlice(PieSlice slice) {
        slices.add(slice);
        postInvalidate();
    }

    public void removeSlices() {
        slices.clear();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0f;
        for (PieSlice slice : slices) {
            total += Math.max(0f, slice.getValue());
        }
        if (total <= 0f) return;

        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0f) return;
        float ring = Math.min(thickness, size / 2f);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = (size - ring) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(ring);

        float start = -90f;
        for (PieSlice slice : slices) {
            float sweep = Math.max(0f, slice.getValue()) / total * 360f;
            if (sweep <= 0f) continue;
            paint.setColor(slice.getColor());
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
