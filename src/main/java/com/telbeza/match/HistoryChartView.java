/*
 * Draws one match's point history as a chart: a horizontal grid line per score level up to
 * getMaxPoints, a vertical line per rally up to getTotalPoints, then one step line per team that
 * rises whenever getPointDelta for that team is positive. Heights, widths and text size come from
 * the canvas in onDraw; graphHeight and graphWidth are stored on the first draw and reused on
 * later ones. All drawing sits between a save and restore that applies the zoom, pivot and offset
 * fields, and touches are consumed without effect.
 */
package com.telbeza.match;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.res.ColorIds;

import com.telbeza.common.CommonUtils;
import com.telbeza.sportapp.ApplicationController;

/**
 * <code>HistoryChartView</code> draws the score history of both teams as a line chart.
 * All the gaps and sizes are calculated based on the current canvas size.
 *
 */
public class HistoryChartView extends View {
    /**
     * Top margin of the grid, recomputed on every draw.
     */
    private int rowGap = 5;
    private int graphLeft = 20;
    private int dataIndex = 0;
    Paint paint = new Paint();
    protected Match dataModel;
    ApplicationController app;
    Context context;
    private float zoom = 1.0f;
    private float pivotX = 0.0f;
    private float pivotY = 0.0f;
    private float offsetX = 0.0f;
    /**
     * Shifts the whole chart 10 dp down.
     */
    private float offsetY = (float) CommonUtils.dpToPixels(10.0f);
    private float graphWidth = 0.0f;
    private float graphHeight = 0.0f;

    /**
     * The ccntructor
     *
     * @param ctx   the context
     * @param model the model
     * @param index the data index
     * @param max   the initial graph width (0 or less to compute it from the canvas)
     * @param min   not used
     */
    public HistoryChartView(Context ctx, Match model, int index, int max, int min) {
        super(ctx);
        dataIndex = index;
        dataModel = model;
        // The cast requires the application object to be an ApplicationController.
        app = (ApplicationController) ctx.getApplicationContext();
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        context = ctx;
        paint.setAntiAlias(true);
        graphWidth = max;
        // -1 makes the first onDraw derive the height from the canvas.
        graphHeight = -1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // enable scaling
        canvas.save();
        canvas.scale(zoom, zoom, pivotX, pivotY);
        canvas.translate(offsetX, offsetY);

        // max is the number of rallies (x axis), minDelta the highest score (y axis).
        float max = dataModel.getTotalPoints(dataIndex);
        float minDelta = dataModel.getMaxPoints(dataIndex);
        float baseHeight = graphHeight;
        float usedGraphHeight;
        // First draw, canvas height 500: graphHeight 450, rowGap (500 - 450) / 5 = 10. Later draws
        // use 450 as base: usedGraphHeight 360, rowGap (450 - 360) / 5 = 18.
        if (graphHeight <= 0) {
            graphHeight = canvas.getHeight() * 0.9f;
            baseHeight = canvas.getHeight();
            usedGraphHeight = graphHeight;
        } else
            usedGraphHeight = graphHeight * 0.8f;
        rowGap = (int) ((baseHeight - usedGraphHeight) / 5.f);
        float verticalFactor = 0.0f;
        // With no points, verticalFactor stays 0 and every row collapses onto the top line.
        if (minDelta > 0)
            verticalFactor = graphHeight / minDelta;
        // Text size is a third of a row, clamped to 9..18 dp: verticalFactor 30 gives 10.
        float textSize = verticalFactor / 3.f;
        if (textSize > 18)
            textSize = 18;
        else if (textSize < 9)
            textSize = 9;
        float rawSize = CommonUtils.dpToPixels(textSize);
        paint.setTextSize(rawSize);
        // Leaves room on each side for a label as wide as the highest score's text.
        if (graphWidth <= 0)
            graphWidth = canvas.getWidth() - 2 * paint.measureText("" + minDelta);
        graphLeft = (int) ((canvas.getWidth() - graphWidth) / 2.f);
        // Pixels per rally; the same factor places grid lines and team points.
        float horizontalFactor = graphWidth / max;

        // draw the horizontal lines
        for (int i = 0; i <= minDelta; i++) {
            // draw the line for points
            paint.setColor(getResources().getColor(ColorIds.historyLine));
            paint.setStrokeWidth((float) CommonUtils.dpToPixels(1.0f));
            canvas.drawLine(graphLeft, rowGap + (i * verticalFactor), graphLeft + graphWidth, rowGap + (i * verticalFactor), paint);
            paint.setColor(getResources().getColor(ColorIds.historyText));
            String lb = "" + (int) (minDelta - i);
            // Each score label is drawn on both sides of the grid, the left one right-aligned to
            // graphLeft.
            canvas.drawText(lb, (int) (graphLeft - (0.1 * horizontalFactor) - paint.measureText(lb)), rowGap + (i * verticalFactor) + 5, paint);
            canvas.drawText(lb, graphLeft + graphWidth + 5, rowGap + (i * verticalFactor) + 5, paint);
        }
        // draw the vertical lines
        for (int i = 0; i <= max; i++) {
            // draw the line for points
            paint.setColor(getResources().getColor(ColorIds.historyLine));
            paint.setStrokeWidth((float) CommonUtils.dpToPixels(1.0f));
            canvas.drawLine(graphLeft + (i * horizontalFactor), rowGap, graphLeft + (i * horizontalFactor), rowGap + graphHeight, paint);
        }
        float lastX = 0.f;
        float lastY = 0.f;
        int points1 = 0;
        // points1 counts team 1's won rallies so far; on the first pass lastX and lastY are 0, so
        // they are set to the first point and the first segment has zero length.
        for (int i = 0; i <= max; i++) {
            float x = graphLeft + (i * horizontalFactor);
            int delta = dataModel.getPointDelta(dataIndex, i, 1);
            if (delta > 0) {
                points1 += 1;
            }
            // y is measured up from the bottom line rowGap + graphHeight: 3 points at a factor of
            // 30 sit 90 px above it.
            float y = rowGap + graphHeight - (points1 * verticalFactor);
            if ((lastX == 0) && (lastY == 0)) {
                lastX = x;
                lastY = y;
            }
            paint.setColor(getResources().getColor(ColorIds.team1color));
            paint.setStrokeWidth((float) CommonUtils.dpToPixels(3.0f));
            // draw the line for team 1
            canvas.drawLine(lastX, lastY, x, y, paint);
            lastX = x;
            lastY = y;
        }
        lastX = 0.f;
        lastY = 0.f;
        int points2 = 0;
        // Same walk for team 2, with its own counter and color.
        for (int i = 0; i <= max; i++) {
            float x = graphLeft + (i * horizontalFactor);
            int delta = dataModel.getPointDelta(dataIndex, i, 2);
            if (delta > 0) {
                points2 += 1;
            }
            float y = rowGap + graphHeight - (points2 * verticalFactor);
            if ((lastX == 0) && (lastY == 0)) {
                lastX = x;
                lastY = y;
            }
            paint.setColor(getResources().getColor(ColorIds.team2color));
            paint.setStrokeWidth((float) CommonUtils.dpToPixels(3.0f));
            // draw the line for team 2
            canvas.drawLine(lastX, lastY, x, y, paint);
            lastX = x;
            lastY = y;
        }
        // disable scaling
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes every touch so nothing below the chart receives it.
        return true;
    }
}
