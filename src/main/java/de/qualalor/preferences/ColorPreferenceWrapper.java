/*
 * Supplies PreferenceWrapper with a ColorPreference built in the context that Initialize passes.
 */
package de.qualalor.preferences;

import android.content.Context;
import net.callelix.android.support.preference.ColorPreference;

public class ColorPreferenceWrapper extends PreferenceWrapper<ColorPreference> {

	@Override
	ColorPreference create(Context context) {
		return new ColorPreference(context);
	}
}
