// Stand-in for the B4A library module b4a.example.dateutils: written here from its callers, not the maker's code.
package b4a.example;

import anywheresoftware.b4a.BA;

public class dateutils {

	/** Ticks (milliseconds) to whole Unix seconds. */
	public static long _tickstounixtime(BA ba, long ticks) {
		return ticks / 1000;
	}
}
