package com.telbeza.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import app.adapters.Country;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.sportapp.ApplicationController;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * CommonUtils class.
 */
public class CommonUtils {
	/**
	 * ViewHolder class.
	 */
	private static class ViewHolder {
		/**
		 * Kept in the row's tag so a recycled row reuses this TextView instead of calling
		 * findViewById again.
		 */
		TextView title;
	}

	/**
	 * Convert miles to km and return a value.
	 * 
	 * @param value
	 *            the value in miles
	 * @return the value in km
	 */
	public static double milesToKm(double value) {
		// One mile is exactly 1.609344 km, e.g. 10 miles gives 16.09344 km.
		return value * 1.609344;
	}

	/**
	 * Convert km to miles, the inverse of milesToKm.
	 */
	public static double kmToMiles(double value) {
		return value / 1.609344;
	}

	/**
	 * Convert value from size in dp to pixels.
	 * 
	 * @param dpSize size in dp
	 * @return the size in pixels
	 */
	public static float dpToPixels(float dpSize) {
        Resources r = ApplicationController.getAppContext().getResources();
        // Scales by screen density, e.g. 16 dp at density 2.0 gives 32 px. The application context
        // must already be set.
        float px = dpSize * r.getDisplayMetrics().density;
		return px;		
	}

	
	/**
	 * Convert miles to a rounded km value as an int
	 * 
	 * @param value
	 *            the value in miles
	 * @return the value in km
	 */
	public static int milesToKmRounded(int value) {
		// Rounds half up, e.g. 10 miles gives 16.09344 and returns 16.
		return (int) Math.round(milesToKm(value));
	}

	/**
	 * Return index value from List based on a ID value.
	 * 
	 * @param value
	 *            the value to retrieve index for
	 * @param field
	 *            the list to search
	 * @return index value, or 0 if not found
	 */
	public static int indexOfValue(int value, ArrayList<Object> field) {
		for (int i = 0; i < field.size(); i++) {
			// Every element is cast to Integer, so a non-Integer element throws
			// ClassCastException. A null element throws NullPointerException on unboxing.
			if (value == (Integer) field.get(i)) {
				return i;
			}
		}
		// Not found also returns 0, the same as a match at index 0.
		return 0;
	}

	/**
	 * Parse an integer from a string.
	 * 
	 * @param value
	 *            the text to parse
	 * @param defaultValue
	 *            value to use, if parsing fails
	 * @return parsed value or default value
	 */
	public static int parseIntOrDefault(String value, int defaultValue) {
		try {
			// A null or non-numeric string throws NumberFormatException and yields defaultValue.
			return Integer.parseInt(value);
		} catch (NumberFormatException ex) {
			return defaultValue;
		}
	}

	/**
	 * Return view from data.
	 * 
	 * @param convertView
	 *            The convert view/view id
	 * @param parent
	 *            The parent
	 * @param data
	 *            The data to attach to the convert view
	 * @param inflater
	 *            The inflator to inflate the view with
	 * @return view
	 */
	public static View getTextItemView(View convertView, ViewGroup parent,
			String data, LayoutInflater inflater) {
		View view = convertView;
		ViewHolder holder = null;

		// Inflates a new row when there is no view to reuse or its tag is not a ViewHolder, e.g. a
		// row from another layout.
		if (view == null || view.getTag() == null || view.getTag().getClass() != ViewHolder.class) {
			view = inflater.inflate(LayoutIds.list_text_item, parent, false);
			TextView title = (TextView) view.findViewById(ViewIds.title);
					
			holder = new ViewHolder();
			holder.title = title;

			view.setTag(holder);
		}

		// holder is still null only when an existing row is reused; its tag was checked above.
		if (holder == null) {
			holder = (ViewHolder) view.getTag();
		}

		holder.title.setText(data);
		return view;
	}
	
	/**
	 * Return player strengths as strings.
	 * 
	 * @param sportID ID for sport
	 * @param playerStrengthID Player strength ID
	 * @return string
	 */
	public static String playerStrengthToString(int sportID, int playerStrengthID)
	{
		// For sport 0 the number itself is the label, and nothing is logged.
		if(sportID == 0)
		{
			return String.valueOf(playerStrengthID);
		}
		// Sports 1 and 2 map 1 to 5 onto A, B, C, D, J. Sport 3 maps 1 to 8 onto A to H.
		if(sportID == 1 || sportID == 2)
		{
			if(playerStrengthID==1)
			{
				return "A";
			}
			else if(playerStrengthID==2)
			{
				return "B";
			}
			else if(playerStrengthID==3)
			{
				return "C";
			}
			else if(playerStrengthID==4)
			{
				return "D";
			}
			else if(playerStrengthID==5)
			{
				return "J";
			}
		}
		else if(sportID==3)
		{
			if(playerStrengthID==1)
			{
				return "A";
			}
			else if(playerStrengthID==2)
			{
				return "B";
			}
			else if(playerStrengthID==3)
			{
				return "C";
			}
			else if(playerStrengthID==4)
			{
				return "D";
			}
			else if(playerStrengthID==5)
			{
				return "E";
			}
			else if(playerStrengthID==6)
			{
				return "F";
			}
			else if(playerStrengthID==7)
			{
				return "G";
			}
			else if(playerStrengthID==8)
			{
				return "H";
			}
		}
		// Any other sport or out-of-range ID is logged and falls back to the plain number.
		Log.e("playerStrenghtToString","Could not convert playerstrength to string for sportID = "+sportID+ " And strenghtID=" + playerStrengthID);
		return String.valueOf(playerStrengthID);
		
	}
	
	public static String getGenderString(int athleteGender,Context context)
	{
		// An unknown gender value or a null context gives an empty string.
		String gender = "";
		if(context!=null)
		{
			if(athleteGender==1)
			{
				gender = context.getString(StringIds.male);
			}
			else if(athleteGender==2)
			{
				gender = context.getString(StringIds.female);
			}
		}
		return gender;
	}
	
	/**
	 * Generate text for a share opportunity based on what is available 
	 * and return text
	 * 
	 * @param context The context 
	 * @param text Text to share
	 * @param headername Name of header
	 * @param custonfield Name of custom field
	 * @param guide Name of guide page
	 * @param url url to share
	 * @return String with text to show
	 */
	public static String buildShareText(Context context, 
			String text, String headername, String custonfield, String guide,
			String url) {
		String sharetext = "";
		// Each non-empty part is added after a newline, except guide, which follows the previous
		// part after a space. No separator is added while the text is still empty.
		if (TextUtils.isEmpty(text) == false) {
			sharetext = text;
		}
		if (TextUtils.isEmpty(headername) == false) {
			if (TextUtils.isEmpty(sharetext) == false) {
				sharetext += "\n";
			}
			sharetext += headername;
		}
		if (TextUtils.isEmpty(custonfield) == false) {
			if (TextUtils.isEmpty(sharetext) == false) {
				sharetext += "\n";
			}
			sharetext += custonfield;
		}
		if (TextUtils.isEmpty(guide) == false) {
			if (TextUtils.isEmpty(sharetext) == false) {
				sharetext += " ";
			}
			sharetext += guide;
		}
		if (TextUtils.isEmpty(url) == false) {
			if (TextUtils.isEmpty(sharetext) == false) {
				sharetext += "\n";
			}
			sharetext += url;
		}
		// The footer is always added after a newline, so with no parts the result starts with
		// "\n". context must not be null here.
		sharetext += "\n" + String.format(
				context.getString(StringIds.sentFromApp),
				context.getString(StringIds.appTitle));
		return sharetext;
	}

	/**
	 * Return string value from bundle. If reading the bundle fails, the
	 * default value is returned.
	 * 
	 * @param bundle The bundle to read from
	 * @param key The name of the key to search for
	 * @param defaultValue The value to return if reading the bundle fails
	 * @return string value 
	 */
	public static String getBundleString(Bundle bundle, String key, String defaultValue) 
	{
		try
		{
			// Bundle.getString returns null for a missing key, so defaultValue is used only when
			// an exception is thrown, e.g. for a null bundle.
			return bundle.getString(key);
		}
		catch(Exception ex)
		{}
		 
		return defaultValue;
	}
		
	/**
	 * Get xml data from an xml link and return as string.
	 * Notw: Must be called from a background thread.
	 *  
	 * @param url url to download
	 * @return xml in string, or null on error
	 */
	public static String getXmlFromUrl(String url) {
		// Null or empty url returns null before any network call.
		if(TextUtils.isEmpty(url))
		{
			Log.e("getXmlFromUrl","Url is null or Empty");
			return null;
		}
		String xml = null;
		try {
			// Timeouts
			HttpParams httpParameters = new BasicHttpParams();
			//Set connection timeout
			HttpConnectionParams.setConnectionTimeout(httpParameters, 200000);
			//Set SO timeout
			HttpConnectionParams.setSoTimeout(httpParameters, 300000);
			// Timeouts are in milliseconds: 200 s to connect and 300 s between data packets.
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpGet httpGet = new HttpGet(url);

			// First request fails on an unsuccessful status; its body is not used
			ResponseHandler<String> res = new BasicResponseHandler();
			try {
				// BasicResponseHandler throws for a status of 300 or above, which returns null
				// here. On success the same request is sent a second time below to read the body.
				httpClient.execute(httpGet, res);
			} catch(Exception ex)
			{
				ex.printStackTrace();
				return null;
			}
			
			HttpResponse httpResponse = httpClient.execute(httpGet);

			HttpEntity httpEntity = httpResponse.getEntity();
			// Any failure after the first request is logged and leaves xml null.
			xml = EntityUtils.toString(httpEntity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// return XML
		return xml;
	}

	/**
	 * Join together 3 strings with a space between them.
	 * Space is only added, if  there is data.
	 * 
	 * @param stringA first string
	 * @param stringB second string
	 * @param stringC third string
	 * @return joined string
	 */
	public static String joinWithSpaces(String stringA, String stringB, String stringC) {
		String result = "";
		
		// Only the first part has no leading space, so ("", "b", "c") gives " b c".
		if (TextUtils.isEmpty(stringA) == false) {
			result += stringA;
		}
		if (TextUtils.isEmpty(stringB) == false) {
			result += " " + stringB;
		}
		if (TextUtils.isEmpty(stringC) == false) {
			result += " " + stringC;
		}
		return result;
	}

	/**
	 * Join together a list of strings using a seperator provided
	 * between each entry.
	 * 
	 * @param entries List items
	 * @param seperator Seperator to user
	 * @return joined item string
	 */
	static String join(Collection<?> entries, String seperator) {
		StringBuilder b = new StringBuilder();
		// The separator goes only between entries, e.g. [a, b] with ", " gives "a, b". An empty
		// collection gives "".
		for (Iterator<?> iter = entries.iterator(); iter.hasNext();) {
			b.append(iter.next());
			if (!iter.hasNext()) {
				break;
			}
			b.append(seperator);
		}
		return b.toString();
	}

	/**
	 * Return a formated date string.
	 * 
	 * @param when date
	 * @return formated date string
	 */
	public static String formatLongDate(Date when) {
		if (when != null) {
			// Uses the date format of the device settings through the application context.
			return DateFormat.getLongDateFormat(ApplicationController.getAppContext()).format(when);
		} else {
			return "";
		}
	}

	/**
	 * Return a formated date string.
	 * 
	 * @param when date
	 * @return formated date string
	 */
	public static String formatMediumDate(Date when, Activity activity) {
		if (when != null) {
			return DateFormat.getMediumDateFormat(activity).format(when);
		} else {
			return "";
		}
	}
	

	public static ArrayList<Object> getCountryList()
	{
		ArrayList<Object> countries = new ArrayList<Object>();
		// countries is passed to each Country constructor and returned as is, also when the
		// request fails.
		new Country("",countries);
			// Load countries
			SyncRequest syncRequest = new SyncRequest(
					"COUNTRYLISTFORORGANIZATION");
			syncRequest.appendLicense();
	
			int returnCode = syncRequest.syncNow();
			// A return code of 0 means the sync succeeded. Each child node of the group supplies
			// one CountryCode attribute.
			if (returnCode == 0) {
					// Get data view
					Node dataViewData = syncRequest.getGroup();
					if (dataViewData != null) {
						// Process rows
						NodeList rowNodes = dataViewData.getChildNodes();
						for (int i = 0; i < rowNodes.getLength(); i++) {
							Node dataNode = rowNodes.item(i);
							new Country(XmlDocument.getStringAttribute(dataNode, "CountryCode"),countries);
						}
					}
			} else {
				Log.e("Common","Failed to load COUNTRYLISTFORORGANIZATION");
			}
		return countries;
	}

	/**
	 * Convert long to date.
	 * 
	 * @param value
	 *            long
	 * @return date
	 */
	public static Date toDate(Long value) {
		// A null value throws NullPointerException on unboxing.
		return new Date(value);
	}

	/**
	 * Setup view alpha based on version if sdk.
	 * 
	 * @param view
	 *            the view handling the animation
	 * @param value
	 *            Alpha value to set
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void setViewAlpha(View view, float value) {
		// Below Honeycomb, View.setAlpha is not available. A zero-length animation with fillAfter
		// keeps the alpha after it ends.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			AlphaAnimation alpha = new AlphaAnimation(value, value);
			alpha.setDuration(0);
			alpha.setFillAfter(true);
			view.startAnimation(alpha);
		} else {
			view.setAlpha(value);
		}
	}

	/**
	 * Check if both values are none-zero, if so return true.
	 * 
	 * @param a
	 *            float value
	 * @param b
	 *            float value
	 * @return true, if both values are non-zero
	 */
	public static boolean bothNonZero(float a, float b) {
		if (a != 0 && b != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Check if list is empty.
	 * 
	 * @param list
	 *            ArrayList
	 * @return true, if empty
	 */
	public static boolean isNullOrEmpty(ArrayList<?> list) {
		return (list == null || list.isEmpty()) ? true : false;
	}

	

	/**
	 * Check if date is first is before second date.
	 * 
	 * @param one
	 *            first date
	 * @param two
	 *            second date
	 * @return true if day one is before day two
	 */
	public static boolean isBefore(Date one, Date two) {
		// A null date makes compareDays return -99, so the result is false.
		return CommonUtils.compareDays(one, two) == -1;
	}

	/**
	 * Convert year to full format. If the year is below 1900,
	 * add 1900 to the value.
	 * 
	 * @param year
	 *            the year to handle
	 * @return the year on the full format
	 */
	public static int toFullYear(int year) {
		// Turns years counted from 1900 into full years, e.g. 114 gives 2014. 1999 is returned
		// unchanged.
		return (year < 1900) ? year + 1900 : year;
	}

	/**
	 * Compare 2 days. One less than the 2nd date, -1 is returned. One equal the
	 * 2nd date , 0 is returned. One is greater than 2nd day, this function
	 * return 1. Returns -99 if one is null or 2 is null.
	 * 
	 * @param one
	 *            Date that must be compare with two
	 * @param two
	 *            Date that one must be compare with
	 * @return comparison result
	 */
	public static int compareDays(Date one, Date two) {
		// Compares calendar days in the default time zone and ignores the time of day, e.g. 09:00
		// and 23:00 on the same date give 0.
		int result = -1;
		if (one != null && two != null) {
			Calendar oneCal = Calendar.getInstance();
			oneCal.setTime(one);
			Calendar twoCal = Calendar.getInstance();
			twoCal.setTime(two);
			if (oneCal.get(Calendar.YEAR) == twoCal.get(Calendar.YEAR)
					&& oneCal.get(Calendar.MONTH) == twoCal.get(Calendar.MONTH)
					&& oneCal.get(Calendar.DAY_OF_MONTH) == twoCal
							.get(Calendar.DAY_OF_MONTH)) {
				result = 0;
			} else if (oneCal.get(Calendar.YEAR) < twoCal.get(Calendar.YEAR)
					|| (oneCal.get(Calendar.YEAR) == twoCal.get(Calendar.YEAR) 
					&& oneCal.get(Calendar.MONTH) < twoCal.get(Calendar.MONTH))
					|| (oneCal.get(Calendar.YEAR) == twoCal.get(Calendar.YEAR)
					&& oneCal.get(Calendar.MONTH) == twoCal.get(Calendar.MONTH)
					&& oneCal.get(Calendar.DAY_OF_MONTH) < twoCal
							.get(Calendar.DAY_OF_MONTH))) {
				result = -1;
			} else {
				result = 1;
			}
		} else {
			result = -99;
		}
		return result;
	}

	/**
	 * Convert date to ticks and return the value. Note we do not do ticks in
	 * android instead we use milliseconds. If error occur then -1 is returned,
	 * instead of 0.
	 * 
	 * @param value
	 *            The date to convert
	 * @return long of milliseconds or -1 is error occured
	 */
	public static long toMillis(Date value) {
		if (value != null) {
			Calendar theDate = Calendar.getInstance();
			theDate.setTime(value);
			// Same instant as value.getTime(). A null date gives -1.
			return theDate.getTimeInMillis();
		} else {
			return -1;
		}
	}

	/**
	 * Return name for the sportID, if the sport is not found return an empty string.
	 * 
	 * @param sportID the id for the sport
	 * @param context the context to get the name from
	 * @return string with the name
	 */
	public static String getSportName(int sportID, Context context) {
		if (context == null) {
			return "";
		} else {
			String nameToReturn = "";
			// Get name of sport
			int resID = context.getResources().getIdentifier(
					"sport_" + sportID, "string",
					context.getPackageName());
			// Only update if string resource is found
			if (resID > 0) {
				nameToReturn = context.getString(resID);
			}
			return nameToReturn;
		}
	}

	/**
	 * Format string format from list. The values are inside () after each
	 * other. Empty values are ignored. There is only spaces after the comas.
	 * 
	 * @param data1
	 *            First data
	 * @param data2
	 *            Second data
	 * @param data3
	 *            third data
	 * @return formated data
	 */
	public static String formatNonEmptyList(String data1, String data2,
			String data3) {
		ArrayList<String> list = new ArrayList<String>();
		if (TextUtils.isEmpty(data1) == false) {
			list.add(data1);
		}
		if (TextUtils.isEmpty(data2) == false) {
			list.add(data2);
		}
		if (TextUtils.isEmpty(data3) == false) {
			list.add(data3);
		}
		// e.g. ("a", "", "c") gives "(a, c)". All parts empty gives "" with no parentheses.
		return (list.size() > 0) ? "(" + CommonUtils.join(list, ", ") + ")" : "";
	}

	/**
	 * Create a list of typical page sizes. The order of entries are
	 * 0, 5, 10, 15, 20, 25, 50, 75, 100, 200, 500 and 1000.
	 * 
	 * @return the list of page sizes
	 */
	public static ArrayList<Object> getPageSizes() {
		// Values are boxed Integers, so the list can be searched with indexOfValue.
		ArrayList<Object> sizes = new ArrayList<Object>();
		sizes.add(0);
		sizes.add(5);
		sizes.add(10);
		sizes.add(15);
		sizes.add(20);
		sizes.add(25);
		sizes.add(50);
		sizes.add(75);
		sizes.add(100);
		sizes.add(200);
		sizes.add(500);
		sizes.add(1000);
		return sizes;
	}

	/**
	 * Check if email is valid.
	 * 
	 * @param email
	 *            the email to check
	 * @return Return if the email is valid
	 */
	public static boolean isValidEmail(String email) {
		if (TextUtils.isEmpty(email) == true) {
			return false;
		}
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Return name for the sportID, if the sport is not found return an empty string.
	 * 
	 * @param sportID the id for the sport
	 * @return string with the name found. Empty if nothing was found
	 */
	public static String getSportNameFromApp(int sportID) {
		String nameToReturn = "";
		// Get name of sport
		int resID = ApplicationController.getAppContext().getResources().getIdentifier(
				"sport_" + sportID, "string",
				ApplicationController.getAppContext().getPackageName());
		// Only update if string resource is found
		if (resID > 0) {
			nameToReturn = ApplicationController.getAppContext().getString(resID);
		}
		return nameToReturn;
	}

	/**
	 * Return date as string. Output will have format, (weekday, date, time).
	 * 
	 * @param when date to handle
	 * @return formated string
	 */
	public static String formatDateTimeShort(Date when) {
		String day = "";
		if (when != null) {
			Calendar when_cal = Calendar.getInstance();
			when_cal.setTime(when);
			// A date in year 1 or lower gives an empty string.
			if (when_cal.get(Calendar.YEAR) > 1) {
				SimpleDateFormat dayname = new SimpleDateFormat("EEE",Locale.getDefault());
				day = dayname.format(when) + " "
						+ DateFormat.getMediumDateFormat(ApplicationController.getAppContext()).format(when);
				// The time is added only when hour or minute is non-zero. Exactly midnight shows
				// the date alone, and seconds are ignored.
				if (when_cal.get(Calendar.HOUR_OF_DAY) > 0
						|| when_cal.get(Calendar.MINUTE) > 0) {
					day += " "
							+ DateFormat.getTimeFormat(ApplicationController.getAppContext()).format(when);
				}
			}
		}
		return day;
	}

	/**
	 * Check if the phone-number is phone number.
	 * 
	 * @param phone
	 *            phone number
	 * @return true, if the phone number is on a valid format
	 */
	public static boolean isPhoneNumber(String phone) {
		if (TextUtils.isEmpty(phone) == false) {
			return PhoneNumberUtils.isGlobalPhoneNumber(phone);
		} else {
			return false;
		}
	}

	/**
	 * Return date on the long format incl. time so (long date, time).
	 * 
	 * @param when
	 *            the date to format
	 * @return text to show for the date incl. time
	 */
	public static String formatLongDateTime(Date when) {
		if (when != null) {
			Calendar when_cal = Calendar.getInstance();
			when_cal.setTime(when);
			if (when_cal.get(Calendar.YEAR) > 1) {
				String show = DateFormat.getLongDateFormat(ApplicationController.getAppContext()).format(when);
				// Same rule as above: a time of exactly 00:00 is left out.
				if ((when_cal.get(Calendar.HOUR_OF_DAY) > 0)
						|| (when_cal.get(Calendar.MINUTE) > 0)) {
					show += " "
							+ DateFormat.getTimeFormat(ApplicationController.getAppContext()).format(when);
				}
				return show;
			}
		}
		return "";
	}

	/**
	 * Check if value is a valid Url format.
	 * 
	 * @param value
	 *            The url string to check
	 * @return true if a valid url
	 */
	public static boolean isValidUrl(String value) {
		return (TextUtils.isEmpty(value) == false) ? Patterns.WEB_URL.matcher(
				value).matches() : false;
	}

	/**
	 * Convert null value to an empty string.
	 * @param text text to test
	 * @return string 
	 */
	public static String nullToEmpty(String text) {
		return (text == null) ? "" : text;
	}

	/**
	 * Convert a date to a string based on how far it is from now. If
	 * the result string is bellow than 1 hour, it returns in minutes (m). If equal 1 hour or
	 * more, it returns in hours (h). If equal 24 hours or more, it returns in days (d).
	 * 
	 * @param date
	 *            the date to convert.
	 * @return String that indicate how
	 */
	public static String timeAgo(Date date) {
		String time = "";
		if (date != null) {
			Date now = new Date();
			long now_ms = now.getTime();
			long date_ms = date.getTime();
			long milliseconds = date_ms - now_ms;
			long long_in_seconds_tmp = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
			// The sign is dropped, so past and future dates read the same. Casting to int wraps
			// for gaps beyond about 68 years.
			int in_seconds = (int) Math.abs(long_in_seconds_tmp);
			// Integer division truncates, e.g. 59 min 59 s gives "59 m", 90 min gives "1 h", and
			// 49 h gives "2 d".
			int in_minutes = in_seconds / 60;
			if (in_minutes < 60) {
				time = in_minutes + " m";
			} else {
				int in_hours = in_minutes / 60;
				if (in_hours < 24) {
					time = in_hours + " h";
				} else {
					int in_days = in_hours / 24;
					time = in_days + " d";
				}
			}
		}
		return time;
	}

	/**
	 * Return time on the short format so (hour, minute).
	 * 
	 * @param when Date to use
	 * @return formated time
	 */
	public static String formatTime(Date when) {
		return (when != null) ? DateFormat.getTimeFormat(ApplicationController.getAppContext())
				.format(when) : "";
	}

	/**
	 *  Parse an HTTP date on the format "EEE, dd MMM yyyy HH:mm:ss".
	 * @param val httpDate 
	 *        
	 * @return Date null if parse error occured
	 */
	public static Date parseHttpDate(String val) {
		SimpleDateFormat format;
		Date date = null;
		// Locale.US lets English day and month names parse on any device locale. No zone is in the
		// pattern, so the default time zone is used. Trailing text such as " GMT" is not parsed.
		format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);
		try {
			date = format.parse(val);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;

	}

	/**
	 * Return year from date, if error occur return -1.
	 * @param date Date Object
	 * @return a integer of year, 
	 */
	public static int getYear(Date date)
	{
		if(date!=null)
		{
			Calendar c = Calendar.getInstance(); 
			c.setTime(date); 
			int year = c.get(Calendar.YEAR);
			return year;
		}
		return -1;
	}
	
	/** 
	 * Ensure that the String url starts with http:// or https://
	 * @param url The url to check
	 * @return url
	 */
	public static String ensureHttpPrefix(String url)
	{
		if(TextUtils.isEmpty(url)==true)
		{
			return url;
		}
		if(url.startsWith("http://") == false && url.startsWith("https://") == false)
		{
			url = "http://" + url;
		}
		
		return url;
	}
	
	/**
	 * GroupTypeChecks class.
	 */
	public static class GroupTypeChecks {

		/**
		 * Check if the group type is one of the accepted types.
		 *
		 * @param type
		 *            the group type to check
		 * @return true, if the type is accepted
		 */
		public static boolean isAcceptedType(int type) {
			// Only types 3, 4, 5, 13, 14 and 102 are accepted.
			if (type == 3 || type == 4
					|| type == 5 || type == 13
					|| type == 14  || type == 102)
			{
				return true;
			}
			return false;
		}
	}

	/**
	 * SelectionTypeChecks class.
	 */
	public static class SelectionTypeChecks {

		/**
		 * Check if the selection type is one of the selectable types.
		 * 
		 * @param type
		 *            the type to check
		 * @return true, if the type is selectable
		 */
		public static boolean isSelectableType(int type) {

			// Despite the name, the result is true for types 1, 2, 3, 6 and 7, and false for all
			// others.
			boolean fail = true;
			if (type != 1
					&& type != 3
					&& type != 7) {
				fail = (type != 2
						&& type != 6) ? false
						: true;
			}
			return fail;
		}
	}
	
	/** Feature flags calculated from the app configuration.*/
	public static class FeatureFlags
	{
		/** The cached flags that we can return without recalculating everything. */
		private static int cachedFlags = -1;
		
		/** Return the flags generated from false/true to a single int (bit) value.*/
		public static int getFlags() {
			// If not cached, then make calculation.
			if(cachedFlags == -1)
			{
				// Computed once per process, so later config changes are not picked up. -1 stays
				// free as the marker because the bits set here add up to at most 0x3D.
				cachedFlags = 0;
				if(ApplicationController.getAppConfig().isUpdatesEnabled() == true)
				{
					// Bit value 2 is never set. Subscription plus news gives 1 | 4 = 5.
					cachedFlags |= 1;
				}
				if(ApplicationController.getAppConfig().isNewsEnabled() == true)
				{
					cachedFlags |= 4;
				}
				if(ApplicationController.getAppConfig().isEventsEnabled() == true)
				{
					cachedFlags |= 8;
				}
				if(ApplicationController.getAppConfig().isGalleryEnabled() == true)
				{
					cachedFlags |= 0x10;
				}
				if(ApplicationController.getAppConfig().isSlotBookingEnabled() == true)
				{
					cachedFlags |= 0x20;
				}
			}
			return cachedFlags;
		}
	}
	
	/**
	 * EntryListTypeNames class.
	 */
	public static class EntryListTypeNames {

		/**
		 * Get name of the entry list type. If no name is found then return an
		 * empty string.
		 * 
		 * @param type
		 *            the type to search for
		 * @return the found name of returns ""
		 */
		public static String getEntryListTypeName(int type) {
			String result = "";
			// Only the single values 1, 2, 4, 8, 16 and 32 have names. A combination such as 3
			// returns "".
			if (type == 1) {
				result = ApplicationController.getAppContext().getString(
						StringIds.entryListType_1);
			} else if (type == 2) {
				result = ApplicationController.getAppContext().getString(
						StringIds.entryListType_2);
			} else if (type == 4) {
				result = ApplicationController.getAppContext().getString(
						StringIds.entryListType_4);
			} else if (type == 8) {
				result = ApplicationController.getAppContext().getString(
						StringIds.entryListType_8);
			} else if (type == 16) {
				result = ApplicationController.getAppContext().getString(
						StringIds.entryListType_16);
			} else if (type == 32) {
				result = ApplicationController.getAppContext().getString(
						StringIds.entryListType_32);
			}
			
			return result;
		}
	}
}
