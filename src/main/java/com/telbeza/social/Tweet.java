/*
 * Holds one feed item's title and its publication date, which CommonUtils.parseHttpDate parses
 * from the date text.
 */
package com.telbeza.social;

import com.telbeza.common.CommonUtils;

import java.util.Date;

public class Tweet {
	protected String title;
	protected Date pubDate;

	public Date getPubDate() {
		return pubDate;
	}

	public void setPubDate(String date) {
		pubDate = CommonUtils.parseHttpDate(date);
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
