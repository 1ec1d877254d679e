/*
 * Receives the file fetched by FileDownloader for a banner and shows it: a GIF banner is loaded
 * into the GifView and played, any other type is decoded into a still bitmap on the ImageView.
 */
package com.telbeza.banners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.telbeza.sportapp.FileDownloader;

import java.io.File;

class BannerImageCallback implements FileDownloader.DownloadListener {
    final Banner banner;
    final GifView gifView;
    final ImageView imageView;

    BannerImageCallback(Banner banner, GifView gifView, ImageView imageView) {
        this.banner = banner;
        this.gifView = gifView;
        this.imageView = imageView;
    }

    @Override
    public void onDownloaded(File gifFile) {
        // A null file leaves the view unchanged.
        if (gifFile != null) {
            if (banner.getTypeId() == Banner.GIF_BANNER) {
                gifView.loadFromFile(banner.getImageUrl(), gifFile);
                gifView.startPlayback();
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(gifFile.getPath());
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
