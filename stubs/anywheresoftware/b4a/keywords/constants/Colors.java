// Stand-in for the B4A runtime class anywheresoftware.b4a.keywords.constants.Colors: written here from its callers, not the maker's code.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
	public static int ARGB(int alpha, int red, int green, int blue) {
		return Color.argb(alpha, red, green, blue);
	}
}
