/*
 * Keeps the chosen ringtone as a persisted string. getPickerIntent reads that string to mark the
 * current tone, and onPicked writes the picker's answer back once the change listener agrees.
 */
package net.callelix.android.support.preference;

import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v7.preference.DialogPreference;

/**
 * A click reaches XpPreferenceFragment (as for every DialogPreference), which opens the system
 * ringtone picker with getPickerIntent and hands its result to onPicked. The URI text persists,
 * "" for silence.
 */
public class RingtonePreference extends DialogPreference {

    /**
     * Sent as the picker's ringtone type; it stays 0 until setRingtoneType is called.
     */
    private int ringtoneType;

    public RingtonePreference(Context context) {
        super(context);
    }

    public void setRingtoneType(int ringtoneType) {
        this.ringtoneType = ringtoneType;
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        // Writes back the stored string, or the default when none is stored, so the default is
        // persisted on the first set-up.
        persistString(getPersistedString((String) defaultValue));
    }

    public Intent getPickerIntent() {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, ringtoneType);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getDialogTitle());
        String current = getPersistedString("");
        // An empty value stands for silence, so no existing URI is passed.
        if (current.length() > 0) {
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(current));
        }
        return intent;
    }

    public void onPicked(Intent data) {
        Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
        // A null picked URI is kept as the empty string.
        String newValue = uri == null ? "" : uri.toString();
        // When the listener refuses the value, nothing is persisted.
        if (callChangeListener(newValue)) {
            persistString(newValue);
        }
    }
}
