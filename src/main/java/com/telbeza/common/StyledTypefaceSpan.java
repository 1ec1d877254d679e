/*
 * A text span that applies a fixed typeface and colour both when text is measured and when it is
 * drawn, so layout and rendering agree.
 */
package com.telbeza.common;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Typeface span that applies a given typeface and text color
 *
 */
public class StyledTypefaceSpan extends TypefaceSpan {
	private final Typeface typeface;
	private final int color;
	
    public StyledTypefaceSpan(String family, Typeface type, int color) {
        super(family);
        this.typeface = type;
        this.color = color;
    }

    
    /**
     * fake keeps the style bits that the paint's current typeface has and tf lacks, and these bits
     * are then imitated. With an old BOLD_ITALIC typeface and a NORMAL tf, both bits remain, so
     * fake bold and a -0.25 skew are set. A null old typeface counts as style 0.
     */
    private static void applyStyle(Paint paint, Typeface tf, int color) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();

        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
        paint.setColor(color);
    }
	
    @Override
    public void updateDrawState(TextPaint paint) {
        applyStyle(paint, typeface, this.color);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyStyle(paint, typeface, this.color);
    }
}
