// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.LabelWrapper: written here from its callers, not the maker's code.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

/** Wraps a TextView. */
public class LabelWrapper extends ViewWrapper<TextView> {
}
