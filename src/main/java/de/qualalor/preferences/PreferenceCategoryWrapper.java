/*
 * Supplies PreferenceWrapper with a PreferenceCategory built in the context that Initialize
 * passes.
 */
package de.qualalor.preferences;

import android.content.Context;
import android.support.v7.preference.PreferenceCategory;

public class PreferenceCategoryWrapper extends PreferenceWrapper<PreferenceCategory> {

	@Override
	PreferenceCategory create(Context context) {
		return new PreferenceCategory(context);
	}
}
