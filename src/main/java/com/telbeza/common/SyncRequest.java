/*
 * Builds one XML request to the sync server, posts it over HTTP and parses the answer, with an
 * on-disk cache of answers. Callers add items and groups first, then call sync or syncNow, then
 * read getRoot or getGroup. The cache file name grows as items are added, so it depends on item
 * order. A sync drops the previous answer, uses the cache when allowed and fresh, otherwise posts
 * the request, and stores a good answer for later calls.
 */
package com.telbeza.common;

import android.content.Context;
import android.util.Log;

import app.res.StringIds;

import com.telbeza.sportapp.ApplicationController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One call to the sync server. The command and its items are posted as XML to
 * http://&lt;sync server&gt;/sync:
 * &lt;SYNCREQUEST command="COMMAND"&gt;&lt;item ID="name"&gt;value&lt;/item&gt;...&lt;group ID=".."&gt;...&lt;/group&gt;&lt;/SYNCREQUEST&gt;
 * The answer is an XML document with the root SYNCRESULT, read with XmlDocument. Answers are kept
 * in a cache folder, one file per request, named COMMAND_value1_value2... from the values of the
 * items in the order they were added (LicenseID, the same on every request, is left out): a
 * DOWNLOADTOURNAMENTOVERVIEW with TournamentCode T1 gives DOWNLOADTOURNAMENTOVERVIEW_T1...
 * sync(true) reuses that file while it is younger than the cache timeout. The network call blocks:
 * run it off the main thread.
 */
public class SyncRequest {

	/** The sync succeeded. */
	private static final int RESULT_OK = 0;
	/** The server could not be reached or the connection broke. */
	private static final int RESULT_NETWORK_ERROR = 1;
	/** The server answered with an HTTP status other than 200. */
	private static final int RESULT_HTTP_ERROR = 2;
	/** The answer is not a SYNCRESULT document, or the request could not be written. */
	private static final int RESULT_XML_ERROR = 3;

	private static final String TAG = "SyncRequest";
	private static final String REQUEST_ROOT = "SYNCREQUEST";
	private static final String RESULT_ROOT = "SYNCRESULT";
	private static final String LICENSE_ITEM = "LicenseID";
	/** Sub folder of the app's cache dir that holds the answers. */
	private static final String CACHE_FOLDER = "sync";
	/**
	 * With 0, cached answers are normally not read back, though good answers are still written.
	 */
	private static final int DEFAULT_CACHE_TIMEOUT = 0;
	/**
	 * Both timeouts are in milliseconds; a timeout surfaces as an IOException and so as
	 * RESULT_NETWORK_ERROR.
	 */
	private static final int CONNECT_TIMEOUT_MS = 15000;
	private static final int READ_TIMEOUT_MS = 60000;

	private final String command;
	private XmlDocument xml;
	/** Item values that name the cache file. */
	private final StringBuilder cacheKey = new StringBuilder();
	private int cacheTimeout = DEFAULT_CACHE_TIMEOUT;
	private Element root;

	/**
	 * @param command the server function, e.g. "APPINIT"
	 */
	public SyncRequest(String command) {
		// A null command becomes empty, which also turns caching off in getCacheFile.
		this.command = command != null ? command : "";
		try {
			xml = new XmlDocument(REQUEST_ROOT);
			xml.getDocumentElement().setAttribute("command", this.command);
		} catch (Exception e) {
			Log.e(TAG, "cannot create request document", e);
		}
	}

	/**
	 * @return the request document, to add nested groups and items
	 */
	public XmlDocument getXml() {
		return xml;
	}

	/**
	 * Adds the item LicenseID with the app's licence (string resource licenseID).
	 */
	public void appendLicense() {
		addItem(LICENSE_ITEM, getContext().getString(StringIds.licenseID));
	}

	public void addStringItem(String name, String value) {
		addItem(name, value);
	}

	public void addIntegerItem(String name, int value) {
		addItem(name, Integer.toString(value));
	}

	public void addIntegerItem(String name, Integer value) {
		addItem(name, value != null ? value.toString() : null);
	}

	public void addBooleanItem(String name, boolean value) {
		addItem(name, value ? "true" : "false");
	}

	public void addBooleanItem(String name, Boolean value) {
		addItem(name, value != null ? (value ? "true" : "false") : null);
	}

	public void addDoubleItem(String name, double value) {
		// toPlainString avoids exponent form: 1.0E7 is sent as 10000000, and 0.1 stays 0.1 because
		// valueOf starts from the double's shortest decimal text.
		addItem(name, BigDecimal.valueOf(value).toPlainString());
	}

	public void addDoubleItem(String name, Double value) {
		addItem(name, value != null ? BigDecimal.valueOf(value).toPlainString() : null);
	}

	/**
	 * Adds a date as yyyy-MM-dd'T'HH:mm:ss (local time).
	 */
	public void addDateItem(String name, Date value) {
		addItem(name, XmlDocument.formatDate(value));
	}

	/**
	 * Adds a group to the request.
	 *
	 * @return the group, to fill through getXml()
	 */
	public Node addGroup(String name) {
		// Groups add nothing to the cache key, so items placed in groups through getXml don't
		// change the cache file name.
		return xml.addGroup(null, name);
	}

	private void addItem(String name, String value) {
		xml.addStringItem(null, name, value);
		// LicenseID is matched ignoring case and kept out of the key, and a null value adds an
		// empty segment. For example, TournamentCode T1 followed by addIntegerItem Round 2 appends
		// _T1_2.
		if (!LICENSE_ITEM.equalsIgnoreCase(name)) {
			cacheKey.append('_').append(value != null ? value : "");
		}
	}

	/**
	 * @param seconds how long sync(true) may reuse a cached answer (default 0: the server is asked each time)
	 */
	public void setCacheTimeout(int seconds) {
		// In seconds; sync multiplies by 1000L, so large values don't overflow int: 3000000
		// seconds is 3000000000 ms.
		cacheTimeout = seconds;
	}

	/**
	 * Same as sync(true).
	 */
	public int syncNow() {
		return sync(true);
	}

	/**
	 * Runs the request. With useCache, a cached answer younger than the cache timeout is used;
	 * otherwise the server is asked and its answer replaces the cached one.
	 *
	 * @return 0 on success (getRoot() then holds the answer), non-zero on any failure
	 */
	public int sync(boolean useCache) {
		// Dropped first, so any failure below returns with getRoot() null rather than showing an
		// older answer.
		release();
		File cacheFile = getCacheFile();
		// For example, with a 300 second timeout the file is used while its age is under 300000
		// ms. An unreadable or non-SYNCRESULT cache falls through to the server instead of
		// failing.
		if (useCache && cacheFile != null && cacheFile.isFile()
				&& System.currentTimeMillis() - cacheFile.lastModified() < cacheTimeout * 1000L) {
			try {
				if (readResult(readAll(new FileInputStream(cacheFile))) == RESULT_OK) {
					return RESULT_OK;
				}
			} catch (IOException e) {
				Log.w(TAG, "cannot read cache " + cacheFile, e);
			}
		}

		byte[] body;
		try {
			// The body is built before connecting so its byte length is known for the fixed-length
			// streaming mode.
			body = xml.toXmlString().getBytes("UTF-8");
		} catch (Exception e) {
			Log.e(TAG, "cannot write request " + command, e);
			return RESULT_XML_ERROR;
		}

		byte[] answer;
		HttpURLConnection connection = null;
		try {
			URL url = new URL("http://" + ApplicationController.getAppConfig().getSyncServerName() + "/sync");
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
			connection.setReadTimeout(READ_TIMEOUT_MS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			// Fixed length sends the body unbuffered with a Content-Length header; exactly
			// body.length bytes must then be written.
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			int status = connection.getResponseCode();
			// A non-200 status returns before reading, and the finally still disconnects.
			if (status != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, command + ": HTTP " + status);
				return RESULT_HTTP_ERROR;
			}
			answer = readAll(connection.getInputStream());
		} catch (IOException e) {
			Log.e(TAG, command + ": " + e);
			return RESULT_NETWORK_ERROR;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}

		int result = readResult(answer);
		// Only a parsed SYNCRESULT is cached, so a broken answer never replaces a good cached one.
		if (result == RESULT_OK && cacheFile != null) {
			writeCache(cacheFile, answer);
		}
		return result;
	}

	/**
	 * Parses an answer into root.
	 */
	private int readResult(byte[] answer) {
		Document document = XmlDocument.parse(answer);
		// The root name is compared ignoring case; null covers empty or malformed bytes.
		if (document == null || !RESULT_ROOT.equalsIgnoreCase(document.getDocumentElement().getNodeName())) {
			Log.e(TAG, command + ": answer is not a " + RESULT_ROOT + " document");
			return RESULT_XML_ERROR;
		}
		root = document.getDocumentElement();
		return RESULT_OK;
	}

	/**
	 * @return the SYNCRESULT element of the last successful sync, or null
	 */
	public Node getRoot() {
		return root;
	}

	/**
	 * @return the first group of the answer (SYNCRESULT/group), or null
	 */
	public Node getGroup() {
		if (root != null) {
			// Returns the first group child whatever its ID; XmlDocument.findGroup picks one by
			// ID.
			for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child.getNodeType() == Node.ELEMENT_NODE && XmlDocument.GROUP.equalsIgnoreCase(child.getNodeName())) {
					return child;
				}
			}
		}
		return null;
	}

	/**
	 * Drops the answer read by the last sync.
	 */
	public void release() {
		root = null;
	}

	/**
	 * Deletes every cached answer.
	 */
	public void clearCache() {
		File[] files = listCacheFiles();
		for (File file : files) {
			file.delete();
		}
	}

	/**
	 * Deletes the cached answers whose name is namePrefix or starts with namePrefix + "_",
	 * e.g. "GETLANDINGPAGEDATA" for every landing page answer, or
	 * "DOWNLOADTOURNAMENTOVERVIEW_" + code for one tournament's overview.
	 */
	public void deleteCacheFiles(String namePrefix) {
		// The prefix is mapped the same way file names are, so characters that getCacheFile
		// replaced still match. A hashed long name keeps its first 80 characters, so a prefix
		// inside that start still finds it.
		String prefix = toFileName(namePrefix);
		for (File file : listCacheFiles()) {
			String name = file.getName();
			// Matching the exact name or the name plus _ keeps GETLANDINGPAGEDATA from deleting a
			// GETLANDINGPAGEDATA2 answer.
			if (name.equals(prefix) || name.startsWith(prefix + "_")) {
				file.delete();
			}
		}
	}

	//region cache files

	private static Context getContext() {
		return ApplicationController.getAppContext();
	}

	private static File getCacheFolder() {
		Context context = getContext();
		// Null without a context or cache dir; callers then skip caching.
		if (context == null || context.getCacheDir() == null) {
			return null;
		}
		File folder = new File(context.getCacheDir(), CACHE_FOLDER);
		// Created on every lookup, so the folder exists before a temp file is made in it.
		folder.mkdirs();
		return folder;
	}

	private static File[] listCacheFiles() {
		File folder = getCacheFolder();
		File[] files = folder != null ? folder.listFiles() : null;
		// listFiles gives null for a missing folder or an I/O error; an empty array lets callers
		// loop without checks.
		return files != null ? files : new File[0];
	}

	/**
	 * @return the cache file of this request, or null without a command or a cache folder
	 */
	private File getCacheFile() {
		File folder = getCacheFolder();
		if (folder == null || command.length() == 0) {
			return null;
		}
		String name = toFileName(command + cacheKey);
		// File names are limited to 255 bytes: a long name keeps its start and gets a hash.
		if (name.length() > 120) {
			// For example, a 150 character name becomes its first 80 characters, an underscore and
			// 32 hex digits, 113 characters in all. The hash covers the full name, so long keys
			// that share a start still get different files.
			name = name.substring(0, 80) + "_" + new DesCipher().md5Hex(name);
		}
		return new File(folder, name);
	}

	/**
	 * Replaces the characters that can't stand in a file name.
	 */
	private static String toFileName(String name) {
		// Anything other than letters, digits, _, ., @ and - becomes -: T 1/2 gives T-1-2.
		return name != null ? name.replaceAll("[^\\w.@-]", "-") : "";
	}

	private static void writeCache(File cacheFile, byte[] answer) {
		try {
			// Writes to a temp file in the same folder and then renames it, so readers never see a
			// half-written answer. If the rename fails, the temp file is removed and any old cache
			// file stays.
			File temp = File.createTempFile("tmp", null, cacheFile.getParentFile());
			FileOutputStream out = new FileOutputStream(temp);
			try {
				out.write(answer);
			} finally {
				out.close();
			}
			if (!temp.renameTo(cacheFile)) {
				temp.delete();
			}
		} catch (IOException e) {
			Log.w(TAG, "cannot write cache " + cacheFile, e);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			// Reads in 8 KB chunks until end of stream; the stream is closed in finally even when
			// a read throws.
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	//endregion
}
