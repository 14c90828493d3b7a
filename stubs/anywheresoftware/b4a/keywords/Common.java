// Stand-in for the B4A runtime class anywheresoftware.b4a.keywords.Common: written here from its callers, not the maker's code.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

/** The language's keywords. All static: the generated code calls them through a null field. */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	/** The screen density; set by every module BA from its context. */
	public static float Density = 1f;
	public static final File File = new File();
	public static final DateTime DateTime = new DateTime();

	/** A view made by a class, placed by the layout loader (see LayoutBuilder). */
	public interface DesignerCustomView {
		void _initialize(BA ba, Object activityClass, String EventName);

		void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
	}

	public static double Ceil(double value) {
		return Math.ceil(value);
	}

	public static double Floor(double value) {
		return Math.floor(value);
	}

	public static double Abs(double value) {
		return Math.abs(value);
	}

	public static long Round(double value) {
		return Math.round(value);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	/** The value as text; numbers as BA.NumberToString writes them. The format is not used. */
	public static String SmartStringFormatter(String format, Object value) {
		return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : String.valueOf(value);
	}

	public static void LogImpl(String id, String text, int color) {
		BA.LogInfo(text);
	}

	/** dip to pixels. */
	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}
}
