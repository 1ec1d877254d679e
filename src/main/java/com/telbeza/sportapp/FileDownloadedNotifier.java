/*
 * Delivers a newly downloaded file to the request's listener. It is posted through the
 * downloader's handler, so the callback runs on that handler's thread, and nothing happens if no
 * listener is set.
 */
package com.telbeza.sportapp;

import java.io.File;

class FileDownloadedNotifier implements Runnable { 
    final FileDownloader.DownloadWorker worker;
    final FileDownloader.DownloadRequest request;
    final File file;
    
    FileDownloadedNotifier(FileDownloader.DownloadWorker worker, FileDownloader.DownloadRequest request, File file) { 
        this.worker = worker;
        this.request = request;
        this.file = file;
    }
    
    @Override
    public void run() {
    	if (request.listener != null)
    		request.listener.onDownloaded(file);
    } 
}
