/*
 * Delivers a file that was already cached to the request's listener. The downloader posts it
 * through its handler, so the callback runs on that handler's thread, and nothing happens without
 * a listener.
 */
package com.telbeza.sportapp;

import java.io.File;

class FileReadyNotifier implements Runnable { 
    final FileDownloader.DownloadWorker worker;
    final FileDownloader.DownloadRequest request;
    final File file;
    
    FileReadyNotifier(FileDownloader.DownloadWorker worker, FileDownloader.DownloadRequest request, File file) { 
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
