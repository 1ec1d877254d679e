/*
 * Stand-in for com.wunderlist.slidinglayer.SlidingLayer (the "SlidingLayer" widget,
 * com.wunderlist:sliding-layer), which no registry here serves. A small working sliding panel:
 * a FrameLayout stuck to one side of its parent that slides open and closed (by code, by a tap
 * or by dragging along its axis) and leaves offsetDistance pixels showing when closed.
 * Only the members the app calls are here.
 */
package com.wunderlist.slidinglayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {

    public static final int STICK_TO_LEFT = -2;
    public static final int STICK_TO_TOP = -3;
    public static final int STICK_TO_BOTTOM = -4;

    private static final int ANIMATION_MS = 250;

    /** Told when the layer starts and ends opening or closing. No preview state in this stand-in. */
    public interface OnInteractListener {
        void onOpen();

        void onShowPreview();

        void onClose();

        void onOpened();

        void onPreviewShowed();

        void onClosed();
    }

    /** Set by setStickTo; a side other than left, top or bottom is the right side. */
    private int screenSide;
    private int offsetDistance;
    private int shadowSize;
    private boolean slidingEnabled = true;
    private boolean opened;
    private OnInteractListener listener;

    private final int touchSlop;
    private final Paint shadowPaint = new Paint();
    private float downX, downY, downTranslation;
    private boolean dragging;

    public SlidingLayer(Context context) {
        this(context, null);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setStickTo(int screenSide) {
        this.screenSide = screenSide;
        placeAt(opened);
    }

    /** Pixels of the layer that stay visible when it is closed. */
    public void setOffsetDistance(int offsetDistance) {
        this.offsetDistance = offsetDistance;
        placeAt(opened);
    }

    /** Width in pixels of the shadow drawn on the edge facing the screen. */
    public void setShadowSize(int shadowSize) {
        this.shadowSize = shadowSize;
        invalidate();
    }

    /** Whether the user may open and close the layer by touch; code can always do it. */
    public void setSlidingEnabled(boolean slidingEnabled) {
        this.slidingEnabled = slidingEnabled;
    }

    public void setOnInteractListener(OnInteractListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void openLayer(boolean smoothAnim) {
        switchLayer(true, smoothAnim);
    }

    public void closeLayer(boolean smoothAnim) {
        switchLayer(false, smoothAnim);
    }

    private void switchLayer(final boolean open, boolean smoothAnim) {
        boolean changed = open != opened;
        opened = open;
        if (changed && listener != null) {
            if (open) listener.onOpen(); else listener.onClose();
        }
        final boolean notify = changed;
        Runnable end = new Runnable() {
            @Override
            public void run() {
                if (notify && listener != null && opened == open) {
                    if (open) listener.onOpened(); else listener.onClosed();
                }
            }
        };
        animate().cancel();
        if (smoothAnim && getWidth() > 0 && getHeight() > 0) {
            if (horizontal()) {
                animate().translationX(closedTranslation(open)).setDuration(ANIMATION_MS).withEndAction(end);
            } else {
                animate().translationY(closedTranslation(open)).setDuration(ANIMATION_MS).withEndAction(end);
            }
        } else {
            placeAt(open);
            end.run();
        }
    }

    private boolean horizontal() {
        return screenSide != STICK_TO_TOP && screenSide != STICK_TO_BOTTOM;
    }

    /** Translation of the layer in the given state along its axis. */
    private float closedTranslation(boolean open) {
        if (open) return 0f;
        int size = horizontal() ? getWidth() : getHeight();
        float distance = Math.max(0, size - offsetDistance);
        return (screenSide == STICK_TO_LEFT || screenSide == STICK_TO_TOP) ? -distance : distance;
    }

    private void placeAt(boolean open) {
        float translation = closedTranslation(open);
        setTranslationX(horizontal() ? translation : 0f);
        setTranslationY(horizontal() ? 0f : translation);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!dragging) {
            animate().cancel();
            placeAt(opened);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slidingEnabled) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                float along = horizontal() ? ev.getRawX() - downX : ev.getRawY() - downY;
                float across = horizontal() ? ev.getRawY() - downY : ev.getRawX() - downX;
                if (Math.abs(along) > touchSlop && Math.abs(along) > Math.abs(across)) {
                    dragging = true;
                }
                return dragging;
            default:
                dragging = false;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slidingEnabled) return false;
        float along = horizontal() ? ev.getRawX() - downX : ev.getRawY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(along) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    float closed = closedTranslation(false);
                    float position = Math.max(Math.min(0f, closed), Math.min(Math.max(0f, closed), downTranslation + along));
                    if (horizontal()) setTranslationX(position); else setTranslationY(position);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    float closed = closedTranslation(false);
                    float current = horizontal() ? getTranslationX() : getTranslationY();
                    boolean open = closed == 0f || Math.abs(current) < Math.abs(closed) / 2f;
                    if (open == opened) {
                        // Back to where it was: no state change, so no callbacks.
                        if (horizontal()) animate().translationX(closedTranslation(open)).setDuration(ANIMATION_MS);
                        else animate().translationY(closedTranslation(open)).setDuration(ANIMATION_MS);
                    } else {
                        switchLayer(open, true);
                    }
                } else {
                    switchLayer(!opened, true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    switchLayer(opened, true);
                }
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent ev) {
        animate().cancel();
        downX = ev.getRawX();
        downY = ev.getRawY();
        downTranslation = horizontal() ? getTranslationX() : getTranslationY();
        dragging = false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowSize <= 0) return;
        int w = getWidth();
        int h = getHeight();
        float x0 = 0, y0 = 0, x1 = 0, y1 = 0;
        switch (screenSide) {
            case STICK_TO_LEFT:
                x0 = w; x1 = w - shadowSize;
                break;
            case STICK_TO_TOP:
                y0 = h; y1 = h - shadowSize;
                break;
            case STICK_TO_BOTTOM:
                y1 = shadowSize;
                break;
            default:
                x1 = shadowSize;
                break;
        }
        // A fixed gradient here, where the library draws the shadow drawable set on the layer.
        shadowPaint.setShader(new LinearGradient(x0, y0, x1, y1, 0x55000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawRect(Math.min(x0, x1), Math.min(y0, y1),
                horizontal() ? Math.max(x0, x1) : w, horizontal() ? h : Math.max(y0, y1), shadowPaint);
    }
}
