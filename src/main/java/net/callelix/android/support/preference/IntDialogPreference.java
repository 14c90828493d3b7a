package net.callelix.android.support.preference;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.DialogPreference;

/**
 * An int preference that opens its own dialog on click, since the support fragment shows dialogs
 * only for its own types. Subclasses fill the dialog and call save with the chosen value.
 */
abstract class IntDialogPreference extends DialogPreference {

    int value;

    IntDialogPreference(Context context) {
        super(context);
    }

    abstract void buildDialog(AlertDialog.Builder builder);

    @Override
    protected void onClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(getDialogTitle());
        buildDialog(builder);
        builder.show();
    }

    /**
     * Null when a value is already persisted: that value is read. Otherwise the default, which
     * persists as the support types do.
     */
    @Override
    protected void onSetInitialValue(Object defaultValue) {
        value = getPersistedInt(defaultValue == null ? 0 : (Integer) defaultValue);
        persistInt(value);
    }

    void save(int newValue) {
        if (callChangeListener(newValue)) {
            value = newValue;
            persistInt(newValue);
        }
    }
}
