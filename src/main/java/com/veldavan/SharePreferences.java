/*
 * Reads and writes string settings in the app's default shared preferences. The first-launch flag
 * is stored under the key first and reads as Y until something stores another value.
 */
package com.veldavan;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharePreferences {
	// System Shared preferences
	public static String getFirstLaunch(Context context) {
		return getSharedPreferences(context, "first", "Y");
	}

	public static void setFirstLaunch(Context context, String value) {
		setSharedPreferences(context, "first", value);
	}

	public static void setSharedPreferences(Context context, String _key,
			String value) {
		SharedPreferences setting = PreferenceManager
				.getDefaultSharedPreferences(context.getApplicationContext());
		SharedPreferences.Editor editor = setting.edit();
		editor.putString(_key, value);
		// commit writes synchronously, and its boolean result is ignored.
		editor.commit();
	}

	public static String getSharedPreferences(Context context, String _key,
			String defaultValue) {
		// A null default becomes an empty string.
		if (defaultValue == null || defaultValue.equalsIgnoreCase("")) {
			defaultValue = "";
		}
		SharedPreferences setting = PreferenceManager
				.getDefaultSharedPreferences(context.getApplicationContext());
		return setting.getString(_key, defaultValue);
	}
	
}
