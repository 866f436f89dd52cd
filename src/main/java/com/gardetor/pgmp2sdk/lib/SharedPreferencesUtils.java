/*
 * Stores text values under keys in one private SharedPreferences file, reached through a single
 * lazily created instance. A read of an absent key gives null, and removeAll deletes only the key
 * it is given.
 */
package com.gardetor.pgmp2sdk.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 저장값 (SharedPreferences)
 */
public class SharedPreferencesUtils {

	private static final String PREFERENCES_NAME = "pgmp2sdk";

	private static class Singleton {
		private static final SharedPreferencesUtils instance = new SharedPreferencesUtils();
	}

	public static SharedPreferencesUtils getInstance() {
		return Singleton.instance;
	}

	private SharedPreferencesUtils() {}

	/** The saved text, or null when none is saved. */
	public String read(String key, Context ctx) {
		return preferences(ctx).getString(key, null);
	}

	public boolean write(String key, String value, Context ctx) {
		// commit writes synchronously and returns whether the value was stored, so callers can
		// check the result.
		return preferences(ctx).edit().putString(key, value).commit();
	}

	public boolean removeAll(String key, Context ctx) {
		return preferences(ctx).edit().remove(key).commit();
	}

	private SharedPreferences preferences(Context ctx) {
		return ctx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
}
