package com.telbeza.ranking;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telbeza.common.CommonUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Line chart of rank history. Entry 0 is drawn at the right edge and later entries move left.
 * Lower rank numbers sit nearer the top, because y grows with the rank.
 */
public class RankHistoryChartView extends View {
	// view dimensions
	int width = 400;
	int height = 180;
	// view inner dimensions
	int paddingTop = 5;
	int paddingLeft = 25;
	int yTickCount = 7;
	int xTickCount = 5;
	// controlling vars
	Paint paint;
	Path path;
	Context context;
	float xSpacing = 0;
	float yScale = 0;
	float labelInterval = 0;
	float yStep = 0;
	protected ArrayList<RankHistoryEntry> entries;
	int minValue;
	int maxValue;
	LinearGradient gradient;
	
	public RankHistoryChartView(Context context, ArrayList<RankHistoryEntry> entries) {
		super(context);
		// get device width
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width comes from the display, not from the measured view. The default width and height
        // fields are always overwritten here.
        int screenWidth = manager.getDefaultDisplay().getWidth();
        width = screenWidth-10;
        // chart height
        height = (int)CommonUtils.dpToPixels(120);
	     // set dimensions
        LinearLayout.LayoutParams layoutPrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);		
		this.setLayoutParams(layoutPrams);
		// set parms
		this.context = context;
		paint = new Paint();
		path = new Path();
		this.entries = entries;
		// iterate all history entries to extract the min and max value
		for(int i=0; i < entries.size(); i++) {
			RankHistoryEntry entry = entries.get(i);
			// set default values
			if (i==0) {
				// The first entry seeds both bounds. With an empty list both stay 0, and the clamp
				// below turns them into minValue 1 and maxValue 1.
				minValue = entry.getRank();
				maxValue = entry.getRank();
			}
			// get minimum and maximum values
			if (this.minValue > entry.getRank())
				this.minValue = entry.getRank();
			if (this.maxValue < entry.getRank())
				this.maxValue = entry.getRank();
		}
		// check range limit
		this.minValue = this.minValue - 2;
		// Pads the range by 2 below and 1 above, with the minimum clamped to 1. Example: ranks
		// 5..9 give minValue 3 and maxValue 10.
		if (this.minValue < 1)
			this.minValue = 1;
		this.maxValue = this.maxValue + 1;
		// check relations
		if (entries.size() > 1) {
			// Caps the tick count at the rank range, so the integer yStep below is at least 1.
			// Example: range 7 with 7 ticks gives yStep 1.
			if (this.yTickCount > (this.maxValue-this.minValue)) {
				this.yTickCount = (this.maxValue-this.minValue);
			}
			// Lists of up to 10 entries get one tick per entry. Example: 8 entries give xTickCount
			// 8 and labelInterval 1.
			if ((xTickCount+5) > (entries.size()-1)) {
				xTickCount = entries.size();
			}
		    // set spacing and scale
		    this.xSpacing = (this.width-this.paddingLeft)/(entries.size()-1);
		    // Pixels per rank. Example: (180-5)/7 = 25. The xSpacing line above uses integer
		    // division, so any fraction of a pixel is dropped.
		    this.yScale = ((float)(this.height-this.paddingTop))/((float)(this.maxValue-this.minValue));
			// avoid division by zero
			if (this.yTickCount==0)
				this.yTickCount = 1;
			if (this.xTickCount==0)
				this.xTickCount = 1;
			// Truncated to whole ranks. Example: range 10 with 7 ticks gives yStep 1.
			this.yStep = Math.abs( (int) ((this.maxValue-this.minValue)/this.yTickCount) );
		    // set X label interval 
		    this.labelInterval = Math.abs( (int) (entries.size()/this.xTickCount) );
		} else {
		    // set spacing and scale
		    this.xSpacing = (this.width-this.paddingLeft)/4;
		    // With zero or one entry, a fixed scale of 4 units is used on both axes.
		    this.yScale = ((float)(this.height-this.paddingTop))/((float)(4));
		    this.yStep = Math.abs( 4 );
		    // set X label interval 
		    this.labelInterval = Math.abs( 4 );
		}
		paint.setAntiAlias(true);
	    // gradient effect
	    gradient = new LinearGradient(paddingLeft, paddingTop, paddingLeft, paddingTop+height, this.getResources().getColor(app.res.ColorIds.historyTopGradientLine), this.getResources().getColor(app.res.ColorIds.historyBottomGradientLine), Shader.TileMode.CLAMP);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
	     // draw default grid
	     int tickInterval = 0;
	     // One horizontal line every yStep ranks, starting at the top. The top label is minValue,
	     // and values grow downwards.
	     for(float i=0; i<height+1; i+=(this.yStep*this.yScale)) {
			// draw grid lines HORIZONTAL LINES
			paint.setColor(this.getResources().getColor(app.res.ColorIds.historyLine));
			paint.setStrokeWidth((float)0.5);     
			canvas.drawLine(paddingLeft, this.paddingTop + (tickInterval*this.yStep*this.yScale), width, paddingTop + (this.yStep * tickInterval * this.yScale), paint);
			// show tick values : VERTICAL LABELS
			int value = (int) (minValue+(this.yStep*tickInterval));
			paint.setColor(this.getResources().getColor(app.res.ColorIds.historyText));
			paint.setTextSize(CommonUtils.dpToPixels(8));
			canvas.drawText(""+value, 5, paddingTop + (tickInterval * this.yStep * this.yScale) + 5, paint);
			tickInterval++;
	     }
		// colored vertial lines
		for(int i=0; i<=this.xTickCount; i++) {
			// draw grid lines
			paint.setColor(this.getResources().getColor(app.res.ColorIds.historyLine));
			paint.setStrokeWidth((float)0.5);     
			// The expression reduces to width - i*labelInterval*xSpacing, so vertical lines are
			// placed leftwards from the right edge, labelInterval entries apart.
			canvas.drawLine(paddingLeft+width - (paddingLeft + (i * this.labelInterval * this.xSpacing)),paddingTop, width+paddingLeft-(paddingLeft + (i * this.labelInterval * this.xSpacing)), height, paint);
		}
		// draw graph upper bounds
		float last1x = 0;
		float last1y = 0;
		float last2x = 0;
		for(int i=0; i < entries.size(); i++) {
			// get current history entry
			RankHistoryEntry entry = entries.get(i);
			// draw top line
			float x1 = width - (i*this.xSpacing);
			// y = (rank - minValue) * yScale + paddingTop. Example: rank 5, minValue 3, yScale 25
			// gives 55.
			float y1 = (entry.getRank() * this.yScale) - (minValue*this.yScale) + this.paddingTop;
			// save last point, to close the surface
			last2x = x1;
			// first point starts the line
			if (i==0) {
				// The first point draws a zero-length segment onto itself.
				last1x = x1;
				last1y = y1;
			}
	     	// draw new point
		    paint.setColor(this.getResources().getColor(app.res.ColorIds.historyBlueLine));
		    paint.setStrokeWidth((float)1.5);     
		    canvas.drawLine(last1x,last1y, x1,y1, paint);
		    // draw label text
		    paint.setColor(this.getResources().getColor(app.res.ColorIds.historyText));
			paint.setTextSize(CommonUtils.dpToPixels(8));
		    // A date label is taken from every labelInterval-th entry and drawn only while that
		    // index is inside the list.
		    if ((this.labelInterval*i) < entries.size()) {
		    	Date date = entries.get((int)(this.labelInterval*i)).getPublicationDate();
		    	// The cast requires the view to be constructed with an Activity context.
		    	String formattedDate = "" + CommonUtils.formatMediumDate(date, (Activity)this.context);
		    	canvas.drawText(formattedDate, width-(this.paddingLeft + (i * this.labelInterval * this.xSpacing)), this.height+15, paint);
		    }
		    // save recent point
		    last1x = x1;
		    last1y = y1;
	    }
	    // create closing point
	    path.reset();
	    // draw paths
	    for(int i=0; i < this.entries.size(); i++) {
	    	// get current history entry
			RankHistoryEntry entry = entries.get(i);
			// draw top line
			float x1 = width - (i*this.xSpacing);
			// Same coordinates as the line pass, repeated here to build the filled area.
			float y1 = (entry.getRank() * this.yScale) - (minValue*this.yScale) + this.paddingTop;
			// save last point, to close the surface
			last2x = x1;
			// create drawing path
			if (i==0)
				path.moveTo(x1, y1);
			else
				path.lineTo(x1, y1);
		}
	    // draw remaining part of path
	    path.lineTo(last2x, this.paddingTop+this.height);
	    // Runs the path down to the bottom, then along to the right edge. Filling the path closes
	    // it back to the first point.
	    path.lineTo(this.width, this.paddingTop+this.height);
	    // draw filled surface using path
	    paint.setColor(this.getResources().getColor(app.res.ColorIds.historyTopGradientLine));
	    paint.setShader(gradient);
	    paint.setStrokeWidth(0);     
	    canvas.drawPath(path, paint);
	    paint.setShader(null);
	 }

	 private float touchX = 0;
	 private float touchY = 0;
	 
	 /**
	 * Stores the coordinates of the last touch event
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true keeps this view receiving the rest of the gesture.
		super.onTouchEvent(event);
		// get coordinates
		this.touchX = event.getX();
		this.touchY = event.getY();
		// return true value for marking that event was handled
		return true;
	}
	
}
