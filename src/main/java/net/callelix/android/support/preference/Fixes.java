/*
 * Non-instantiable holder for one deprecated static method that does nothing with the inflater
 * passed to it.
 */
package net.callelix.android.support.preference;

import android.view.LayoutInflater;

public final class Fixes {

    /**
     * Throwing here makes even a reflective call to the constructor fail.
     */
    private Fixes() {
        throw new AssertionError("No instances!");
    }

    /**
     * @param layoutInflater ignored
     * @deprecated Does nothing.
     */
    @Deprecated
    public static void updateLayoutInflaterFactory(LayoutInflater layoutInflater) {
    }
}
