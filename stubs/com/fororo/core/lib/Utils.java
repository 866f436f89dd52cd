/*
 * Stand-in for the outside library's Utils (com.fororo.core.lib), which can't be had:
 * UTF-8 URL coding and the small text helpers that the SDK calls.
 */
package com.fororo.core.lib;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class Utils {

	public static String urlEncode(String text) {
		return text == null ? "" : URLEncoder.encode(text, StandardCharsets.UTF_8);
	}

	public static String urlDecode(String text) {
		return text == null ? "" : URLDecoder.decode(text, StandardCharsets.UTF_8);
	}

	/** The value's text, or the default when the value is null. */
	public static String isNull(Object value, String defaultText) {
		return value == null ? defaultText : value.toString();
	}

	public static String printStackTraceToString(Throwable throwable) {
		StringWriter writer = new StringWriter();
		throwable.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
