/*
 * Supplies PreferenceWrapper with a ListPreference built in the context that Initialize passes.
 */
package de.qualalor.preferences;

import android.content.Context;
import net.callelix.android.support.preference.ListPreference;

public class ListPreferenceWrapper extends PreferenceWrapper<ListPreference> {

	@Override
	ListPreference create(Context context) {
		return new ListPreference(context);
	}
}
