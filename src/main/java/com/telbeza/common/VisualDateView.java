/*
 * A custom view that draws a date as three horizontally centred lines: the short month name, the
 * two-digit day and the year. The day line uses a larger paint, 60 against 30 by default. setDate
 * fills the three texts and triggers layout, so it has to run before the view is measured or
 * drawn. onMeasure sizes the view from the same paints and texts that onDraw uses.
 */
package com.telbeza.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.res.R;

/**
 * Displays a date as three centered lines: month, day and year.
 */
public class VisualDateView extends View {
	private static String TAG = "VisualDateView";
	private Paint yearPaint;
	private Paint dayPaint;
	private Paint monthPaint;

	/**
	 * This is the extra gap above the year baseline. initPaints overrides the initial 10 with 6,
	 * and setTextSize sets it to a tenth of the size.
	 */
	private int textOffset = 10;
	
	private String yearText;
	private String dayText;
	private String monthText;

	public VisualDateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
		
		final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VisualDateView);

		// The text attribute is read but not used
		ta.getString(R.styleable.VisualDateView_android_text);

		// Missing attributes fall back to opaque black text and to the paint sizes from
		// initPaints, because a size of 0 or less is not applied.
		final int textColor = ta.getColor(R.styleable.VisualDateView_android_textColor, 0xff000000);
		this.setTextColor(textColor);

		final int textSizePixels = ta.getDimensionPixelOffset(R.styleable.VisualDateView_android_textSize, 0);
		if (textSizePixels > 0)
			setTextSize(textSizePixels);
		// The TypedArray is recycled once all attributes are read, so the framework can reuse it.
		ta.recycle();
	}

	public VisualDateView(Context context) {
		super(context);
		initPaints();
	}

	private int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		int result;
		// Outside EXACTLY, the height is the sum of the three line heights plus top and bottom
		// padding. Each line height is -ascent plus descent, since ascent is negative. AT_MOST
		// then caps the result at the offered size.
		if (specMode == MeasureSpec.EXACTLY) {
			// The parent has determined an exact size for the child,
			// we can't go any bigger than that.
			result = specSize;
		} else {
			// Measure the text
			result = (int) (-((int) yearPaint.ascent() + (int) dayPaint.ascent() + (int) monthPaint.ascent())
					+ yearPaint.descent() + dayPaint.descent() + monthPaint.descent())
					+ getPaddingTop() + getPaddingBottom();
			if (specMode == MeasureSpec.AT_MOST) {
				// Respect AT_MOST value if that was what is called
				// for by measureSpec
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	private final void initPaints() {
		yearPaint = new Paint();
		yearPaint.setAntiAlias(true);
		yearPaint.setTextSize(30);
		yearPaint.setColor(0xFF000000);

		dayPaint = new Paint();
		dayPaint.setAntiAlias(true);
		dayPaint.setTextSize(60);
		dayPaint.setColor(0xFF000000);
		
		monthPaint = new Paint();
		monthPaint.setAntiAlias(true);
		monthPaint.setTextSize(30);
		monthPaint.setColor(0xFF000000);
		
		setPadding(3, 3, 3, 3);
		
		textOffset = 6;
	}

	private int measureWidth(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		int result;
		
		if (specMode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			result = specSize;
		} else {
			// Each line's width gets both horizontal paddings, and the widest line decides the
			// result. monthText, dayText and yearText are set only by setDate.
			int monthLength = (int) monthPaint.measureText(monthText) + getPaddingLeft() + getPaddingRight();
			int dayLength = (int) dayPaint.measureText(dayText) + getPaddingLeft() + getPaddingRight();
			int yearLength = (int) yearPaint.measureText(yearText) + getPaddingLeft() + getPaddingRight();
			
			result = Math.max(Math.max(monthLength, dayLength), yearLength);
			if (specMode == MeasureSpec.AT_MOST) {
				// Respect AT_MOST value if that was what is called for by measureSpec
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each line is centred in the canvas width and shifted by the left padding. For example, a
		// 40-pixel line on a 100-pixel canvas with padding 3 starts at 3 + 30 = 33.
		final int maxWidth = canvas.getWidth();
		// Draw the text.
		canvas.drawText(monthText, 
				this.getPaddingLeft() + ((maxWidth - monthPaint.measureText(this.monthText)) /2.0f), 
				this.getPaddingTop() - (int) monthPaint.ascent(), 
				monthPaint);


		// The day baseline lies below the month baseline by the day paint's ascent.
		canvas.drawText(dayText, 
				this.getPaddingLeft() + ((maxWidth - dayPaint.measureText(dayText)) /2.0f), 
				this.getPaddingTop() - (int) monthPaint.ascent() - (int) dayPaint.ascent(),
				dayPaint);

		// The year baseline adds the year ascent and textOffset to the day baseline.
		canvas.drawText(yearText, 
				this.getPaddingLeft() + ((maxWidth - this.yearPaint.measureText(yearText)) /2.0f), 
				this.getPaddingTop() - (int) monthPaint.ascent() - (int) dayPaint.ascent() - (int) this.yearPaint.ascent() + this.textOffset, 
				this.yearPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.setMeasuredDimension(this.measureWidth(widthMeasureSpec), this.measureHeight(heightMeasureSpec));
	}
	
	public void setDate(Date eventDate) {
		if (eventDate == null) {
			Log.e(TAG, "DATE IS NULL");
			// A null date falls back to the epoch, which in the default time zone can show as 31
			// December 1969.
			eventDate = new Date(0);
		}
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(eventDate);
		this.yearText = String.valueOf(calendar.get(Calendar.YEAR));
		// The day is zero-padded, so the 5th shows as 05. The month uses the default locale's
		// short month name.
		this.dayText = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)); 
		final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM", Locale.getDefault());
		this.monthText = dateFormat.format(eventDate);
		
		// requestLayout is needed because the measured width depends on the new texts, and
		// invalidate redraws them.
		this.requestLayout();
		this.invalidate();
	}

	public void setTextColor(int color) {
		this.yearPaint.setColor(color);
		this.dayPaint.setColor(color);
		this.monthPaint.setColor(color);
		
		// A colour change does not affect the size, so only a redraw is requested.
		this.invalidate();
	}
	
	public void setTextSize(int textSize) {
		// Integer division halves the size for month and year. textSize 40 gives 20, 40 and 20
		// with a textOffset of 4, while 41 gives 20 for the smaller lines.
		this.yearPaint.setTextSize(textSize / 2);
		this.dayPaint.setTextSize(textSize);
		this.monthPaint.setTextSize(textSize / 2);
		this.textOffset = (int) textSize / 10;
		
		requestLayout();
		invalidate();
	}
}
