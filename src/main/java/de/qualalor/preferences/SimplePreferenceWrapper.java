/*
 * Wraps a plain Preference. Initialize runs the shared setup, then adds a click listener that
 * raises <EventName>_click through the given BA.
 */
package de.qualalor.preferences;

import android.content.Context;
import android.support.v7.preference.Preference;

import anywheresoftware.b4a.BA;

/**
 * A plain preference holds no value: a click raises <EventName>_click instead.
 */
public class SimplePreferenceWrapper extends PreferenceWrapper<Preference> {

	@Override
	Preference create(Context context) {
		return new Preference(context);
	}

	@Override
	public void Initialize(BA ba, PreferenceViewWrapper view, String EventName, String Key, Object Default) {
		// Must come first: it creates the preference that getObject returns and sets eventName.
		super.Initialize(ba, view, EventName, Key, Default);
		getObject().setOnPreferenceClickListener(preference -> {
			ba.raiseEvent(this, eventName + "_click");
			return true;
		});
	}
}
