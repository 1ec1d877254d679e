/*
 * Holds the parameters of a club or tournament search and is `Serializable`, so the search screen
 * can store it and restore it later. Text fields start empty, the radius starts at 50 km, and the
 * coordinates and both dates stay null until they are set. The date setters snap their input to
 * day boundaries, so a range always covers whole days.
 */
package com.telbeza.search;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class SearchCriteria implements Serializable {
	/**
	 * Boxed values that stay null until a location fix is copied in.
	 */
	private Double latitude;
	private Double longitude;
	
	private boolean useLocation = false;
	private boolean playWithBH = false;	
	private String query = "";
	private int maxDistanceKm = 50;
	private String postalCode = "";
	private String city = "";
	private String countryCode = "";	
	private Date endDate;	
	private Date startDate;
	/**
	 * The tournament screen reads 256 here as a league search, which sets the request choice code
	 * and the titles.
	 */
	private int statusFilter;	
	private boolean strictDate = false;
	
	private Calendar referenceTime;
	
	public void setMaxDistanceKm(int maxDistanceKm) {
		this.maxDistanceKm = maxDistanceKm;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Moves the passed `Calendar` in place to 23:59:59.999 of its day before storing it. For
	 * example, 10 March 08:15 becomes 10 March 23:59:59.999, so the whole last day is included.
	 */
	public void setEndDate(Calendar endDateAsCal) {
		endDateAsCal.set(Calendar.HOUR_OF_DAY, 23);
		endDateAsCal.set(Calendar.MINUTE, 59);
		endDateAsCal.set(Calendar.SECOND, 59);
		endDateAsCal.set(Calendar.MILLISECOND, 999);

		this.endDate = endDateAsCal.getTime();
	}

	public void setUseLocation(boolean onlyUsePosition) {
		this.useLocation = onlyUsePosition;
	}

	public void setStatusFilter(int statusFilter) {
		this.statusFilter = statusFilter;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * Also changes the caller's `Calendar`, setting it to 00:00:00.000 of that day, so the range
	 * starts at the beginning of the first day.
	 */
	public void setStartDate(Calendar startDateAsCal) {
		startDateAsCal.set(Calendar.HOUR_OF_DAY, 0);
		startDateAsCal.set(Calendar.MINUTE, 0);
		startDateAsCal.set(Calendar.SECOND, 0);
		startDateAsCal.set(Calendar.MILLISECOND, 0);

		this.startDate = startDateAsCal.getTime();
	}

	public void setStrictDate(boolean strictDate) {
		this.strictDate = strictDate;
	}

	public String getCity() {
		return city;
	}

	public void setPostalCode(String postCode) {
		this.postalCode = postCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public int getMaxDistanceKm() {
		return maxDistanceKm;
	}

	public Date getEndDate() {
		return endDate;
	}

	public int getStatusFilter() {
		return statusFilter;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String getQuery() {
		return query;
	}

	public Date getStartDate() {
		return startDate;
	}

	public boolean isUseLocation() {
		return useLocation;
	}

	public boolean isStrictDate() {
		return strictDate;
	}

	public SearchCriteria() {
		this.useLocation = false;
		this.playWithBH = false;
		this.strictDate = false;
		// `referenceTime` is set to the epoch, which is 0 ms.
		this.referenceTime = Calendar.getInstance();
		this.referenceTime.setTimeInMillis(0);
		this.statusFilter = 0;
	}
}
