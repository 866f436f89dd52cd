/*
 * Stand-in for the outside library's DataMap (com.fororo.core.lib), which can't be had:
 * a map of String to Object with the typed reads that the SDK calls.
 */
package com.fororo.core.lib;

import java.util.HashMap;

public class DataMap extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	/** The value's text, or "" when missing. */
	public String getString(String key) {
		Object value = get(key);
		return value == null ? "" : value.toString();
	}

	/** The value as a whole number (numbers and numeric text), or 0 when missing or not a number. */
	public int getInt(String key) {
		Object value = get(key);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return value == null ? 0 : Integer.parseInt(value.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
