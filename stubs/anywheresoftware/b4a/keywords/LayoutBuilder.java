// Stand-in for the B4A runtime class anywheresoftware.b4a.keywords.LayoutBuilder: written here from its callers, not the maker's code.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.AbsObjectWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Loads a layout: inflates res/layout/<name>.xml into a parent, runs its designer script
 * <package>.designerscripts.LS_<name> and hands the views to the module's fields.
 */
public class LayoutBuilder {
	private static double scaleRate;
	/** Size (pixels) and density of the layout being loaded, for scaleAll. */
	private static int width, height;
	private static float scale;

	/** A tagged view as the designer scripts see it. */
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Multiplies every view's left, top, width and height by 1 + rate * ((width + height) / (750 dip) - 1). */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double factor = 1 + scaleRate * ((width + height) / ((320 + 430) * scale) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.setLeft((int) (w.getLeft() * factor));
			w.setTop((int) (w.getTop() * factor));
			w.setWidth((int) (w.getWidth() * factor));
			w.setHeight((int) (w.getHeight() * factor));
		}
	}

	private static DisplayMetrics metrics() {
		return BA.applicationContext.getResources().getDisplayMetrics();
	}

	/** The screen's diagonal in inches. */
	public static double getScreenSize() {
		DisplayMetrics dm = metrics();
		return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
	}

	public static boolean isPortrait() {
		DisplayMetrics dm = metrics();
		return dm.heightPixels >= dm.widthPixels;
	}

	/** The view's width once laid out, else its positive LayoutParams width, else the screen's. */
	public static int widthOf(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		return v.isLaidOut() ? v.getWidth() : lp != null && lp.width > 0 ? lp.width : v.getResources().getDisplayMetrics().widthPixels;
	}

	/** The view's height once laid out, else its positive LayoutParams height, else the screen's. */
	public static int heightOf(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		return v.isLaidOut() ? v.getHeight() : lp != null && lp.height > 0 ? lp.height : v.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Inflates res/layout/<name>.xml, adds its root to parent (MATCH_PARENT), runs
	 * LS_<name>.LS_general(views keyed by lower-case String tag, parent width, parent height, density)
	 * and sets each tagged view into the field _<tag> of the module ba.className when it has one.
	 */
	public static void loadLayout(ViewGroup parent, String name, BA ba) throws Exception {
		name = name.toLowerCase(BA.cul);
		Context c = parent.getContext();
		View root = LayoutInflater.from(c).inflate(c.getResources().getIdentifier(name, "layout", c.getPackageName()), parent, false);
		parent.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		collect((ViewGroup) root, views);
		width = widthOf(parent);
		height = heightOf(parent);
		scale = c.getResources().getDisplayMetrics().density;
		Class.forName(ba.packageName + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, scale);
		Class<?> module = Class.forName(ba.className);
		for (java.util.Map.Entry<String, ViewWrapperAndAnchor> e : views.entrySet()) {
			Field f;
			try {
				f = module.getField("_" + e.getKey());
			} catch (NoSuchFieldException none) {
				continue;
			}
			Object holder = Modifier.isStatic(f.getModifiers()) ? null : ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
			f.set(holder, valueFor(f.getType(), e.getValue().vw.getObject(), e.getKey(), ba));
		}
	}

	/** Every descendant with a String tag, keyed by the tag in lower case. */
	private static void collect(ViewGroup group, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v.getTag() instanceof String) {
				ConcreteViewWrapper w = new ConcreteViewWrapper();
				w.setObject(v);
				views.put(((String) v.getTag()).toLowerCase(BA.cul), new ViewWrapperAndAnchor(w));
			}
			if (v instanceof ViewGroup)
				collect((ViewGroup) v, views);
		}
	}

	/** What a field of that type gets for the view: a wrapper of it, a custom view built on it, or the view. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object valueFor(Class<?> type, View view, String tag, BA ba) throws Exception {
		if (AbsObjectWrapper.class.isAssignableFrom(type)) {
			AbsObjectWrapper w = (AbsObjectWrapper) type.getDeclaredConstructor().newInstance();
			w.setObject(view);
			return w;
		}
		if (Common.DesignerCustomView.class.isAssignableFrom(type)) {
			Common.DesignerCustomView d = (Common.DesignerCustomView) type.getDeclaredConstructor().newInstance();
			d._initialize(ba, ba.activity, tag);
			PanelWrapper base = new PanelWrapper();
			base.setObject((ViewGroup) view);
			d.DesignerCreateView(base, new LabelWrapper(), new Map());
			return d;
		}
		return view;
	}
}
