/*
 * Shows a banner bitmap and, once playback starts, replaces it with the frames of a gif decoded in
 * the background. Setting a gif stores a source (file, path or raw resource id), resets loadPhase
 * to 0 and calls startPlayback, whose invalidate leads onDraw to draw the still and start a
 * GifLoaderThread. While phase is 1 the still keeps being drawn; the loader reads getInputStream,
 * then sets phase 2 and animState. In phase 2 with frames ready, onDraw steps frames by their
 * delays and keeps requesting redraws. The view object is the lock shared with the loader.
 */
package com.telbeza.banners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class GifView extends View {
    public int animState = 0; // 1: nothing decoded, 2: frames ready
    public int loadPhase = 0; // 0: not started, 1: loading, 2: loaded
    GifDecoder decoder;
    /**
     * Most recently started loader; a thread that no longer finds itself here drops its result.
     */
    GifLoaderThread loader;
    /**
     * Start time in ms of the current frame, moved forward by each frame's delay rather than reset
     * to now.
     */
    long lastFrameTime;
    private File gifFile;
    private Bitmap currentBitmap;
    private String gifPath;
    private int resourceId;
    private int frameIndex;
    private boolean playing = false;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holding the view's lock while loader and phase 1 are set means the loader's check under the
     * same lock sees them.
     */
    private synchronized void startLoading() {
        releaseDecoder();
        frameIndex = 0;
        loadPhase = 1;
        loader = new GifLoaderThread(this);
        loader.start();
    }

    /**
     * Wraps to the first frame; with 3 frames, index 2 becomes 3 and then 0.
     */
    private void advanceFrame() {
        frameIndex++;
        if (frameIndex >= decoder.getFrameCount()) {
            frameIndex = 0;
        }
    }

    /**
     * Tries gifFile, then gifPath, then a positive resourceId, returning null if none opens; runs
     * on the loader thread.
     */
    final InputStream getInputStream() {
        if (gifFile != null) {
            try {
                return new FileInputStream(gifFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (gifPath != null) {
            try {
                return new FileInputStream(gifPath);
            } catch (FileNotFoundException e2) {
                //No such file
            }
        }
        if (resourceId > 0)
            return getContext().getResources().openRawResource(resourceId);
        return null;
    }


    /**
     * Restarts frame timing from now; the invalidate brings onDraw, which in phase 0 starts the
     * loader.
     */
    public void startPlayback() {
        this.lastFrameTime = System.currentTimeMillis();
        playing = true;
        invalidate();
    }

    /**
     * Clears gifPath but not gifFile, so a file set by loadFromFile is still opened first by
     * getInputStream.
     */
    public synchronized void setResourceBitmap(int resourceId, Bitmap bitmap) {
        this.gifPath = null;
        this.resourceId = resourceId;
        this.animState = 0;
        this.loadPhase = 0;
        this.playing = false;
        this.currentBitmap = bitmap;

        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        startPlayback();
    }

    /**
     * Load gif from SD Card
     */
    public synchronized void setPathBitmap(String resource, Bitmap bitmap) {
        // gifFile is left as it is and, if set, is still opened before this path.
        this.resourceId = 0;

        this.gifPath = resource;
        this.animState = 0;
        this.loadPhase = 0;
        this.playing = false;
        this.currentBitmap = bitmap;
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        startPlayback();
    }

    /**
     * Keeps the current resourceId, so only the file and still bitmap change; if the file does not
     * decode, gifFile is stored but nothing else changes.
     */
    public void loadFromFile(String url, File gifFile) {
        this.gifFile = gifFile;
        Bitmap bitmap = BitmapFactory.decodeFile(gifFile.getPath());
        if (bitmap != null) {
            setResourceBitmap(resourceId, bitmap);
        }
    }

    public void releaseDecoder() {
        decoder = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentBitmap != null) {
            switch (loadPhase) {
                case 0://This is the first call to onDraw for the view.
                    // The scaled copy is stored back, so each later draw rescales an already
                    // scaled bitmap to 480 by 49.
                    this.currentBitmap = Bitmap.createScaledBitmap(currentBitmap,480,49,false);
                    canvas.drawBitmap(this.currentBitmap, 0f, 0f, null);
                    // Without playback no redraw is queued and loading waits for startPlayback.
                    if (!playing) return;
                    startLoading();
                    break;
                case 1://The loading thread is in progress.
                    this.currentBitmap = Bitmap.createScaledBitmap(currentBitmap,480,49,false);
                    canvas.drawBitmap(this.currentBitmap, 0f, 0f, null);
                    break;
                case 2://The loading thread has finished.
                    switch (animState) {
                        case 0:
                        case 1:
                        default:
                            this.currentBitmap = Bitmap.createScaledBitmap(currentBitmap,480,49,false);
                            canvas.drawBitmap(this.currentBitmap, 0f, 0f, null);
                            return;
                        case 2:
                            // Paused with frames ready: the current frame is drawn once and no
                            // redraw is queued.
                            if (!playing) {
                                Bitmap frame = decoder.getFrame(frameIndex);
                                Bitmap bitmap = Bitmap.createScaledBitmap(frame,480,49,false);
                                canvas.drawBitmap(bitmap, 0f, 0f, null);
                                return;
                            }

                            long currTime = System.currentTimeMillis();
                            // At most one frame per draw; lastFrameTime 1000, delay 100 and now
                            // 1150 move lastFrameTime to 1100 and show the next frame.
                            if (lastFrameTime + decoder.getFrameDelay(frameIndex) < currTime) {
                                lastFrameTime += decoder.getFrameDelay(frameIndex);

                                advanceFrame();
                            }
                            Bitmap frame = decoder.getFrame(frameIndex);
                            // A null frame draws nothing, but the redraw below still runs.
                            if (frame != null) {
                                frame = Bitmap.createScaledBitmap(frame,480,49,false);
                                canvas.drawBitmap(frame, 0f, 0f, null);
                            }
                            break;
                    }
                    break;
                default:
                    return;
            }

            // Keeps polling the loader in phases 0 and 1 and stepping frames in phase 2.
            invalidate();
        }
    }

    /**
     * Only a resource that decodes to a bitmap is taken; clearing gifFile makes the loader open
     * the resource.
     */
    public void setGif(int resourceId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        if (bitmap != null) {
            this.gifFile = null;
            setResourceBitmap(resourceId, bitmap);
        }
    }

    /**
     * Unlike the resource overload, a failed decode is passed on, leaving currentBitmap null so
     * onDraw draws nothing.
     */
    public void setGif(String resourcePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(resourcePath);
        setPathBitmap(resourcePath, bitmap);
    }
}
