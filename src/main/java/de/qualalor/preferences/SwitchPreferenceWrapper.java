/*
 * Supplies PreferenceWrapper with appcompat's SwitchPreferenceCompat, built in the context that
 * Initialize passes.
 */
package de.qualalor.preferences;

import android.content.Context;
import android.support.v7.preference.SwitchPreferenceCompat;

public class SwitchPreferenceWrapper extends PreferenceWrapper<SwitchPreferenceCompat> {

	@Override
	SwitchPreferenceCompat create(Context context) {
		return new SwitchPreferenceCompat(context);
	}
}
