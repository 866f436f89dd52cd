/*
 * Stand-in for the outside library's Base64Utils (com.fororo.core.lib.cryptology), which can't be had.
 */
package com.fororo.core.lib.cryptology;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Base64Utils {

	/** The UTF-8 text that the Base64 holds, or null when it is not Base64. */
	public static String decodeText(String base64) {
		try {
			return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}
}
