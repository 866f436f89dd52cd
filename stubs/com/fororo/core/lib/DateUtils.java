/*
 * Stand-in for the outside library's DateUtils (com.fororo.core.lib), which can't be had.
 */
package com.fororo.core.lib;

public class DateUtils {

	/** The current time in milliseconds. */
	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}
}
