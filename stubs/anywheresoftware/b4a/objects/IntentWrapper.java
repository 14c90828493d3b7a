// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.IntentWrapper: written here from its callers, not the maker's code.
package anywheresoftware.b4a.objects;

import android.content.Intent;

/** Wraps an Intent. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
}
