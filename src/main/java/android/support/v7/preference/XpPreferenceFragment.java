package android.support.v7.preference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.callelix.android.support.preference.RingtonePreference;

/**
 * A PreferenceFragmentCompat whose subclasses create their preferences in onCreatePreferences2.
 * It also starts the system ringtone picker for a RingtonePreference and hands the result back.
 */
public abstract class XpPreferenceFragment extends PreferenceFragmentCompat {

    private static final int REQUEST_RINGTONE = 1;

    // The preference whose picker is open.
    private RingtonePreference ringtonePreference;

    public abstract void onCreatePreferences2(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        onCreatePreferences2(savedInstanceState, rootKey);
    }

    /**
     * A RingtonePreference's click arrives here (as for every DialogPreference); the other types
     * go on to the support fragment.
     */
    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        if (preference instanceof RingtonePreference) {
            ringtonePreference = (RingtonePreference) preference;
            startActivityForResult(ringtonePreference.getPickerIntent(), REQUEST_RINGTONE);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_RINGTONE && resultCode == Activity.RESULT_OK) {
            ringtonePreference.onPicked(data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
