/*
 * Draws one string in the app's icon typeface as a Drawable, centred horizontally on the canvas
 * and placed vertically near its middle. Alpha and colour filter are passed straight to its single
 * Paint.
 */
package com.telbeza.sportapp;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.telbeza.common.AppIcons;

public class TextDrawable extends Drawable {
	private final String text;
	private final Paint paint;
	private final float textSize;
	private final int color;
	
	public TextDrawable(String text, float textSize, int color) {
        this(text, textSize, color, Paint.Align.CENTER);
	}
	
	public TextDrawable(String text, float textSize, int color, Paint.Align align) {
		
		this.text = text;
	  
	  	this.paint = new Paint();
	    this.textSize = textSize;
	    this.color = color;
	 
	    this.paint.setColor(color);
	    this.paint.setTextSize(this.textSize);
	    this.paint.setAntiAlias(true);
	    this.paint.setStyle(Paint.Style.FILL);
	    this.paint.setTextAlign(align);
	    try {
	    	this.paint.setTypeface(AppIcons.createIconTypeface());
	    } catch (Exception ex) { ex.printStackTrace(); }
	}
 
	@Override
	public void draw(Canvas canvas) {
	    int x = canvas.getWidth() / 2;
	    // Centres the text's ascent-to-descent box on the middle line, then raises it by a quarter
	    // of the text size. Height 100, ascent -30, descent 10 and size 40 give 50 - (-10) - 10 =
	    // 50.
	    int y = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2)) - (int) ((textSize / 4));
	 
	    canvas.drawText(this.text, x, y, this.paint);
	 }
	 
	 @Override
	 public void setAlpha(int alpha) {
		 paint.setAlpha(alpha);
	 }
	 
	 @Override
	 public void setColorFilter(ColorFilter cf) {
		 paint.setColorFilter(cf);
	 }
	 
	 @Override
	 public int getOpacity() {
		 return PixelFormat.TRANSLUCENT;
	 }
	 
}
