/*
 * Decodes the view's gif off the UI thread, then, holding the view's lock, hands over the decoder
 * and sets animState and loadPhase so the next draw switches from the still bitmap to frames.
 */
package com.telbeza.banners;

class GifLoaderThread extends Thread {
    final GifView view;

    GifLoaderThread(GifView view) {
        super();
        this.view = view;
    }

    @Override
    public void run() {
        GifDecoder gifDecoder = new GifDecoder();
        gifDecoder.decode(this.view.getInputStream());
        synchronized (this.view) {
            // A gif set since this loader started replaces its result.
            if (this.view.loader != this || this.view.loadPhase != 1) {
                return;
            }
            this.view.decoder = gifDecoder;
            // Zero width or height means nothing usable was decoded; state 1 keeps onDraw showing
            // the still bitmap instead of frames.
            if (this.view.decoder.width == 0 || this.view.decoder.height == 0) {
                this.view.animState = 1;
            } else {
                this.view.animState = 2;
            }
            this.view.postInvalidate();

            this.view.lastFrameTime = System.currentTimeMillis();
            this.view.loadPhase = 2;
        }
    }
}
