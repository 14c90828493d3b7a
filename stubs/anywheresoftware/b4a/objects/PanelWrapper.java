// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.PanelWrapper: written here from its callers, not the maker's code.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** Wraps a ViewGroup; layouts can be loaded into it. */
public class PanelWrapper extends ViewWrapper<ViewGroup> {

	/** Loads res/layout/<name>.xml into this panel (see LayoutBuilder.loadLayout). */
	public void LoadLayout(String name, BA ba) throws Exception {
		LayoutBuilder.loadLayout(getObject(), name, ba);
	}
}
