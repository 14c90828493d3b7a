// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.ActivityWrapper: written here from its callers, not the maker's code.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.keywords.LayoutBuilder;

/**
 * Wraps the activity's content ViewGroup (the one the activity set as its content view, given with
 * setObject). Its size is the view's once laid out, else the screen's.
 */
public class ActivityWrapper extends PanelWrapper {

	@Override
	public int getWidth() {
		return LayoutBuilder.widthOf(getObject());
	}

	@Override
	public int getHeight() {
		return LayoutBuilder.heightOf(getObject());
	}
}
