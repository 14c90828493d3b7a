// Stand-in for the B4A library class adr.stringfunctions.stringfunctions: written here from its callers, not the maker's code.
package adr.stringfunctions;

import anywheresoftware.b4a.BA;

/** Text helpers; they work with or without _initialize. */
public class stringfunctions {

	public String _initialize(BA ba) {
		return "";
	}

	/** The first n characters (all of a shorter text). */
	public String _left(String text, long n) {
		return text.substring(0, (int) Math.min(n, text.length()));
	}

	/** The last n characters (all of a shorter text). */
	public String _right(String text, long n) {
		return text.substring(text.length() - (int) Math.min(n, text.length()));
	}
}
