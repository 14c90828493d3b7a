/*
 * Supplies PreferenceWrapper with a CheckBoxPreference built in the context that Initialize
 * passes.
 */
package de.qualalor.preferences;

import android.content.Context;
import android.support.v7.preference.CheckBoxPreference;

public class CheckBoxPreferenceWrapper extends PreferenceWrapper<CheckBoxPreference> {

	@Override
	CheckBoxPreference create(Context context) {
		return new CheckBoxPreference(context);
	}
}
