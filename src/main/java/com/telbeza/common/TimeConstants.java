/*
 * Holds one boxed constant, the number of seconds in an hour.
 */
package com.telbeza.common;

class TimeConstants {
	public static final Integer SECONDS_PER_HOUR = 3600;
}
