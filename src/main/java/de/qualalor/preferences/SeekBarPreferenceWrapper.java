/*
 * Supplies PreferenceWrapper with a SeekBarPreference built in the context that Initialize passes.
 */
package de.qualalor.preferences;

import android.content.Context;
import android.support.v7.preference.SeekBarPreference;

public class SeekBarPreferenceWrapper extends PreferenceWrapper<SeekBarPreference> {

	@Override
	SeekBarPreference create(Context context) {
		return new SeekBarPreference(context);
	}
}
