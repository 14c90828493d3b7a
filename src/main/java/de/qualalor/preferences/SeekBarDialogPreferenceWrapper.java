/*
 * Supplies PreferenceWrapper with a SeekBarDialogPreference built in the context that Initialize
 * passes in.
 */
package de.qualalor.preferences;

import android.content.Context;
import net.callelix.android.support.preference.SeekBarDialogPreference;

public class SeekBarDialogPreferenceWrapper extends PreferenceWrapper<SeekBarDialogPreference> {

	@Override
	SeekBarDialogPreference create(Context context) {
		return new SeekBarDialogPreference(context);
	}
}
