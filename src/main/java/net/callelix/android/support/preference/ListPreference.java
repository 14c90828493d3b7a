package net.callelix.android.support.preference;

import android.content.Context;

/**
 * The support ListPreference with a menu mode. Mode 0 is the dialog the support fragment shows.
 */
public class ListPreference extends android.support.v7.preference.ListPreference {

    private int menuMode;

    public ListPreference(Context context) {
        super(context);
    }

    public void setMenuMode(int menuMode) {
        this.menuMode = menuMode;
    }
}
