package de.qualalor.preferences;

import android.support.v7.preference.PreferenceManager;

import anywheresoftware.b4a.BA;

/**
 * Reads the app's default shared preferences, where PreferenceView's preferences persist.
 */
public class PreferenceManagerWrapper {

	public String GetString2(String Key, String DefaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(BA.applicationContext).getString(Key, DefaultValue);
	}
}
