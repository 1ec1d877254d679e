/*
 * Custom view that draws a glyph from the icon font plus a title straight onto the canvas, with no
 * child views. The constructors set up the paints and padding. onMeasure takes the parent's full
 * width and sizes the height from both paints' font metrics. onDraw picks one of three layouts:
 * icon left or right of a one-line title when type equals defaultType, otherwise the icon centered
 * above the title. The setters store a value, then request a new layout and a redraw.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import app.res.ColorIds;
import app.res.DrawableResources;
import app.res.R;

import com.telbeza.common.AppIcons;
import com.telbeza.common.CommonUtils;

public class VisualFontIconButton extends View {

	/**
	 * Values for iconPosition. With the default type, any other value draws nothing but the
	 * background.
	 */
	public static int iconPositionLeft = 0;
	public static int iconPositionRight = 1;
	/**
	 * The type value that selects the side-by-side layouts; every other type value uses the
	 * stacked, centered layout.
	 */
	public static int defaultType = 1;
	
	private Context context;
	private String fontIcon;
	private String title;
	
	private TextPaint iconPaint;
	private TextPaint titlePaint;
	private Paint backgroundPaint;
	
	/**
	 * Stays 0 with the code constructors, so buttons built in code use the stacked layout. The XML
	 * constructor starts from defaultType instead.
	 */
	private int type = 0;
	private int iconPosition = iconPositionLeft;
	
	/**
	 * Kept apart from iconPaint because onDraw reapplies it to the paint on every draw, which is
	 * how setIconColor takes effect.
	 */
	private int iconColor;
	
	public VisualFontIconButton(Context context) {
		super(context);
		
		this.context = context;
		initPaints();
		
		setBackgroundResource(DrawableResources.bg_rootbutton_selector);
		
		// A weight of 1.0 lets sibling buttons in a horizontal LinearLayout share its leftover
		// width.
		setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
	}//constructor
	public VisualFontIconButton(Context context, String fontIcon, String title) {
		this(context);
		
		this.fontIcon = fontIcon;
		this.title = title;
	}//constructor
	public VisualFontIconButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		initPaints();
		
		setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		
		title = "";
		fontIcon = "";
		type = defaultType; 
		
		// Attributes missing from the XML leave title and fontIcon null and leave type and
		// iconPosition at their defaults. onDraw later replaces empty text with placeholders.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VisualFontIconButton, 0, 0);
		try {
			title = a.getString(R.styleable.VisualFontIconButton_android_text);
			type = a.getInt(R.styleable.VisualFontIconButton_type, defaultType);
			fontIcon = a.getString(R.styleable.VisualFontIconButton_fontIconChar);
			iconPosition = a.getInt(R.styleable.VisualFontIconButton_iconposition, iconPositionLeft);

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				// If the background attribute is absent, getDrawable returns null, and the view
				// ends up with no background.
				setBackground(a.getDrawable(R.styleable.VisualFontIconButton_android_background));
			} else {
				setBackgroundDrawable(a.getDrawable(R.styleable.VisualFontIconButton_android_background));
			}
				
		} finally {
			// Recycled in finally so the TypedArray is released even if reading an attribute
			// throws.
			a.recycle();
		}
	}//constructor
	
	
	private int measureHeight(int measureSpec) {
		  int result = 0;
		  int specMode = MeasureSpec.getMode(measureSpec);
		  int specSize = MeasureSpec.getSize(measureSpec);
		 
		  if (specMode == MeasureSpec.EXACTLY) {
		    // We were told how big to be
		   result = specSize;
		  } else {
		  // Calculate the height of icon and title from their paints
		  result = (int) (-((int) iconPaint.ascent() + (int) titlePaint.ascent()) + iconPaint.descent() + titlePaint.descent()) + getPaddingTop() + getPaddingBottom();
		  // Make sure that the measured height is not bigger than the
		  // size specified by the parent
		  if (specMode == MeasureSpec.AT_MOST) {
		   result = Math.min(result, specSize);
		  }
		  }
		  return result;
		}
	private int measureWidth(int measureSpec) {
		  int result = 0;

		  // The mode is ignored, so under UNSPECIFIED the width is simply whatever size the spec
		  // carries.
		  int specSize = MeasureSpec.getSize(measureSpec);
		  
		   // Always take the size offered by the parent
		   result = specSize;
		 
		  return result;
		}
	
	public String getFontIcon() {
		return fontIcon;
	}
	
	public int getIconColor() {
		return iconColor;
	}
	
	public String getTitle() {
		return title;
	}
	
	private final void initPaints() {
		
		
		iconColor = context.getResources().getColor(ColorIds.rootbuttonIcon);
		
		iconPaint = new TextPaint();
		iconPaint.setAntiAlias(true);
		iconPaint.setColor(iconColor);
		iconPaint.setTextSize(CommonUtils.dpToPixels(40));
		iconPaint.setTypeface(AppIcons.createIconTypeface());

		titlePaint = new TextPaint();
		titlePaint.setAntiAlias(true);
		titlePaint.setColor(context.getResources().getColor(ColorIds.rootbuttonText));
		titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));
		
		// initPaints runs after super(context, attrs) has applied the XML attributes, so this 4dp
		// padding replaces any padding given in layout XML.
		int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
		setPadding(padding, padding, padding, padding);
		
		backgroundPaint = new Paint();
		backgroundPaint.setColor(context.getResources().getColor(ColorIds.subBarBackgroundColor));
	}
	
	@Override protected void onDraw(Canvas canvas) {
	    super.onDraw(canvas);
	    
	    //test content when is empty
	    if (TextUtils.isEmpty(fontIcon)) {
	    	// The placeholders are written into the fields, so getFontIcon and getTitle return
	    	// them after the first draw.
	    	fontIcon = AppIcons.glyphLowerW;
	    	Log.e("VisualFontIconButton", "VisualFontIconButton - fonticon is empty");
	    }
	    if (TextUtils.isEmpty(title)) {
			title = "-";
	    	Log.e("VisualFontIconButton", "VisualFontIconButton - title is empty");
	    }
	    
	    //calc width, height of icon font and title
	    int aivWidth = getWidth(), aivHeight = getHeight();
	    
	    // Widths are measured with the paints' current sizes, before the size changes below. On
	    // the first draw, the icon width comes from the 40dp size set in initPaints.
	    float fontTextWidth = iconPaint.measureText(fontIcon);
	    float titleTextWidth = titlePaint.measureText(title);

	    iconPaint.setColor(iconColor);
	    
	    if(type == defaultType) {
	    	// In both position branches below, this half-height size is replaced by 24dp.
	    	iconPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) (aivHeight*0.5), getResources().getDisplayMetrics()));
	    	
	    	if(iconPosition == iconPositionLeft) { //fonticon left
	    		iconPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
	    		//background
	    		canvas.drawRect(1, 1, fontTextWidth + getPaddingLeft() * 2 , aivHeight - 2 , backgroundPaint);
	    		
	    		// This baseline centers the glyph vertically. Example: height 100, ascent -20,
	    		// descent 5 gives 50 - (-15)/2 = 50 + 7 = 57, using integer division.
	    		canvas.drawText(fontIcon, getPaddingLeft(), aivHeight/2 - (int)(iconPaint.ascent() + iconPaint.descent())/2, iconPaint);
	    		// The title starts after the icon plus two more paddings, and is shortened in the
	    		// middle with an ellipsis to the remaining width minus 2 pixels.
	    		canvas.drawText( 
			    		(String) TextUtils.ellipsize(
			    				title,
			    				titlePaint, 
			    				aivWidth - (getPaddingLeft() * 3 + fontTextWidth) - 2, 
			    				TextUtils.TruncateAt.MIDDLE), 
			    		getPaddingLeft() * 3 + fontTextWidth, 
			    		aivHeight / 2 - (int) (titlePaint.ascent() + titlePaint.descent()) / 2,  
			    		titlePaint);
	    	} else if(iconPosition == iconPositionRight) { //fonticon right
	    		iconPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
	    		//background
	    		canvas.drawRect(aivWidth - fontTextWidth - getPaddingRight() * 2 , 1, aivWidth-1, aivHeight-2 , backgroundPaint);
	    		
	    		canvas.drawText(
	    				fontIcon, 
	    				aivWidth - fontTextWidth - getPaddingRight(), 
	    				aivHeight/2 - (int)(iconPaint.ascent() + iconPaint.descent())/2, 
	    				iconPaint);
	    		
	    		// The title starts at the left padding and gets the same available width as in the
	    		// left layout.
	    		canvas.drawText( 
			    		(String) TextUtils.ellipsize(
			    				title,
			    				titlePaint, 
			    				aivWidth - (getPaddingLeft() * 3 + fontTextWidth) - 2, 
			    				TextUtils.TruncateAt.MIDDLE), 
			    		getPaddingLeft(), 
			    		aivHeight / 2 - (int) (titlePaint.ascent() + titlePaint.descent()) / 2,  
			    		titlePaint);
	    	}
	    	
	    } else {
	    	// The icon baseline sits one ascent below the top padding, so the glyph's top meets
	    	// the padding. Both lines are centered horizontally by halving the leftover width.
	    	canvas.drawText(fontIcon, (getWidth() - fontTextWidth) / 2, getPaddingTop() - (int) iconPaint.ascent(), iconPaint);
		    // The title baseline is twice the top padding plus both ascents plus a 5-pixel gap,
		    // which puts the title under the icon line.
		    canvas.drawText(title, (aivWidth - titleTextWidth) / 2, getPaddingTop() * 2 - (int) titlePaint.ascent() - iconPaint.ascent() + 5, titlePaint);
	    }
	    
	}//onDraw
	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}
	
	public void setFontIcon(String fontIcon) {
		this.fontIcon = fontIcon;
		
		// Request a new layout pass for this view.
		requestLayout();

		// Redraw the view.
		invalidate();
	}
	
	public void setIconColor(int iconColor) {
		this.iconColor = iconColor;
		
		// Request a new layout pass for this view.
		requestLayout();

		// Redraw the view.
		invalidate();
	}
	
	public void setTitle(String title) {
		this.title = title;
		
		// Request a new layout pass for this view.
		requestLayout();

		// Redraw the view.
		invalidate();
	}
	
}
