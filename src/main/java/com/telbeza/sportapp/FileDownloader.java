/*
 * Downloads URLs into the app's cache directory on one background thread and reports each file
 * through a listener. enqueue adds a request to a shared list and starts the worker thread if it
 * is not running. The worker empties the list, reusing a cached file with the same name or
 * downloading it otherwise, and posts a notifier to the handler. The cache directory is static and
 * set by the constructor, so download needs a FileDownloader to have been built first.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class FileDownloader {
	public interface DownloadListener {
		void onDownloaded(File file);
	}
	
	private static File cacheDir;
	private final ArrayList<DownloadRequest> requests = new ArrayList<DownloadRequest>();
	/**
	 * Created without a Looper argument, so it binds to the constructing thread's Looper, which
	 * that thread must have.
	 */
	private final Handler handler = new Handler();
	private DownloadWorker worker;
	private Thread workerThread;
	private static String currentFileName;
	
	class DownloadWorker implements Runnable {
		private DownloadWorker() {}
		
		@Override
		public void run() {
			synchronized (this) {
				while (true) {
					final DownloadRequest r;
					synchronized (requests) {
						if (requests.size() == 0) {
							// Leaves a fresh, unstarted thread behind, so the next enqueue finds
							// it in the NEW state and starts it.
							workerThread = new Thread(this);
							break;
						}
						r = requests.remove(0);
					}
					
					if (r.url == null)
						continue;
					
					// A URL path of /img/5.png becomes the cache name img5.png.
					currentFileName = removeSlashes(r.url.getFile());
							
					final File file = new File(cacheDir + "/" + currentFileName);
					
					if (file.exists()) {
						handler.post(new FileReadyNotifier(this, r, file));
						continue;
					}
					
					final File f = FileDownloader.download(r.url);
					
					// download deletes the file when reading fails, so only an existing file is
					// reported.
					if (file.exists())
						handler.post(new FileDownloadedNotifier(this, r, f));
				}
			}
		}
	}
	
	final class DownloadRequest {
		public URL url;
		public DownloadListener listener;
		
		private DownloadRequest() {}
	}
	
	public FileDownloader(Context context) {
		cacheDir = context.getCacheDir();
		worker = new DownloadWorker();
		workerThread = new Thread(worker);
	}
	
	public static File download(URL url) {
		String currentFileName = removeSlashes(url.getFile());
		
		final File file = new File(cacheDir + "/" + currentFileName);
		
		try {
			URLConnection urlConnection = url.openConnection();
			urlConnection.setConnectTimeout(10000);
			urlConnection.connect();

			// read data
			InputStream inputStream = urlConnection.getInputStream();
			BufferedInputStream buffer = null;
			
			if (inputStream != null) {
				buffer = new BufferedInputStream(inputStream, 8192);
			}

			if (buffer != null) {
				FileOutputStream f = new FileOutputStream(file);
				int bufferSize = 10240;
				byte[] data = new byte[bufferSize];
				int count = 0;

				while ((count = buffer.read(data, 0, bufferSize)) > 0) {
					f.write(data, 0, count);
				}

				f.close();
				inputStream.close();
				buffer.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// The File is still returned, so callers must check exists() to tell success from
			// failure.
			file.delete();
		}
		
		return file;
	}
	
	public static String removeSlashes(String input) {
		return input.replace("/", "");
	}
	
	public File enqueue(String url, DownloadListener listener)
			throws MalformedURLException {
		
		final URL u = new URL(url);
		final DownloadRequest r = new DownloadRequest();
		r.url = u;
		r.listener = listener;
		
		synchronized (requests) {
			requests.add(r);
			
			// A worker that is running or waiting will reach this request itself, so only a NEW or
			// finished thread is started.
			if (workerThread.getState() != Thread.State.NEW) {
				if (workerThread.getState() == Thread.State.TERMINATED) {
					workerThread = new Thread(worker);
				} else {
					return null;
				}
			}
			
			workerThread.start();
		}
		
		// The result is null on every path; the file reaches the caller only through the listener.
		return null;
	}
}
