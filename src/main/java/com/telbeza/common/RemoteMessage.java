/*
 * Holds a message parsed from the JSON a page sends. fromJson copies two string fields, and a
 * missing key leaves that field empty rather than null.
 */
package com.telbeza.common;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A message that an in-app web page sends to the app (an "app-call" link whose args parameter
 * holds JSON): the page function that sent it and a text to show.
 */
public class RemoteMessage implements Serializable {
	public String functionName = "";
	public String message = "";

	/**
	 * @param json {"functionName": "...", "message": "..."}
	 */
	public static RemoteMessage fromJson(JSONObject json) {
		RemoteMessage result = new RemoteMessage();
		result.functionName = json.optString("functionName", "");
		result.message = json.optString("message", "");
		return result;
	}
}
