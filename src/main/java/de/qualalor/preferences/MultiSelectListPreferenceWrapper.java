package de.qualalor.preferences;

import android.content.Context;
import android.support.v14.preference.MultiSelectListPreference;

import java.util.HashSet;
import java.util.Set;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * The default is a B4A List of the values selected at first; _changed gets a Set of Strings.
 */
public class MultiSelectListPreferenceWrapper extends PreferenceWrapper<MultiSelectListPreference> {

	@Override
	MultiSelectListPreference create(Context context) {
		return new MultiSelectListPreference(context);
	}

	public void Initialize(BA ba, PreferenceViewWrapper view, String EventName, String Key, List Default) {
		Set<String> values = new HashSet<String>();
		for (int i = 0; i < Default.getSize(); i++) {
			values.add(String.valueOf(Default.Get(i)));
		}
		super.Initialize(ba, view, EventName, Key, values);
	}
}
