package de.qualalor.preferences;

import android.content.Context;
import android.support.v7.preference.Preference;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.AbsObjectWrapper;

/**
 * What every preference wrapper does alike. Initialize creates the preference in the fragment's
 * preference context with its key and default; when the user changes the value,
 * <EventName>_changed (newValue) is raised through the BA given.
 */
public abstract class PreferenceWrapper<T extends Preference> extends AbsObjectWrapper<T> {

	String eventName;

	abstract T create(Context context);

	public void Initialize(final BA ba, PreferenceViewWrapper view, String EventName, String Key, Object Default) {
		this.eventName = EventName.toLowerCase(BA.cul);
		T pref = create(view.pf.getPreferenceManager().getContext());
		pref.setKey(Key);
		pref.setDefaultValue(Default);
		pref.setOnPreferenceChangeListener((preference, newValue) -> {
			ba.raiseEvent(this, eventName + "_changed", newValue);
			return true;
		});
		setObject(pref);
	}
}
