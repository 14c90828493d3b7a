/*
 * Supplies PreferenceWrapper with a RingtonePreference, whose picker XpPreferenceFragment opens
 * and whose result it hands back.
 */
package de.qualalor.preferences;

import android.content.Context;
import net.callelix.android.support.preference.RingtonePreference;

public class RingTonePreferenceWrapper extends PreferenceWrapper<RingtonePreference> {

	@Override
	RingtonePreference create(Context context) {
		return new RingtonePreference(context);
	}
}
