/*
 * Supplies PreferenceWrapper with an EditTextPreference built in the context that Initialize
 * passes.
 */
package de.qualalor.preferences;

import android.content.Context;
import android.support.v7.preference.EditTextPreference;

public class EditTextPreferenceWrapper extends PreferenceWrapper<EditTextPreference> {

	@Override
	EditTextPreference create(Context context) {
		return new EditTextPreference(context);
	}
}
