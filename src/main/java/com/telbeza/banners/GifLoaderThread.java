/*
 * Decodes a GifView's stream off the UI thread, records whether frames were obtained, and then
 * flags loading as done.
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
        this.view.decoder = new GifDecoder();
        this.view.decoder.decode(this.view.getInputStream());
        // Zero width or height, as after a null stream, sets animState 1, so onDraw keeps showing
        // the still bitmap.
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
