/*
 * Shows colorNames as single-choice items, with the item whose int equals the stored value
 * checked. A tap saves the int at the same index of colorValues and closes the dialog, so both
 * arrays must be set, in matching order, before the dialog opens.
 */
package net.callelix.android.support.preference;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * The user picks one of the named colours in a dialog; the colour's int persists.
 */
public class ColorPreference extends IntDialogPreference {

    private CharSequence[] colorNames;
    private int[] colorValues;

    public ColorPreference(Context context) {
        super(context);
    }

    public void setColorNames(CharSequence[] colorNames) {
        this.colorNames = colorNames;
    }

    public void setColorValues(int[] colorValues) {
        this.colorValues = colorValues;
    }

    @Override
    void buildDialog(AlertDialog.Builder builder) {
        // Stays -1, so no item is checked, when no colour matches; if an int repeats, the last
        // match is the one checked.
        int checked = -1;
        for (int i = 0; i < colorValues.length; i++) {
            if (colorValues[i] == value) {
                checked = i;
            }
        }
        builder.setSingleChoiceItems(colorNames, checked, (dialog, which) -> {
            save(colorValues[which]);
            dialog.dismiss();
        });
    }
}
