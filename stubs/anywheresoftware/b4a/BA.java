// Stand-in for the B4A runtime class anywheresoftware.b4a.BA: written here from its callers, not the maker's code.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

import anywheresoftware.b4a.keywords.Common;

/** Links a module (or a class instance) to its context and raises events into its subs. */
public class BA {
	public static Context applicationContext;
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();

	public BA processBA;
	/** The activity BA made on this process BA (this BA itself until one is made); read by Reflection.GetActivityBA. */
	public BA activityBA;
	public Activity activity;
	public Service service;
	public Context context;
	public ViewGroup vg;
	public HashMap<String, Method> htSubs;
	public Object eventsTarget;
	public String packageName;
	public String className;
	private boolean paused;
	private Exception lastException;

	/** A module's BA; an activity BA (processBA given) shares the module's subs. */
	public BA(Context context, ViewGroup vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.packageName = packageName;
		this.className = className;
		applicationContext = context.getApplicationContext();
		Common.Density = context.getResources().getDisplayMetrics().density;
		if (context instanceof Activity)
			activity = (Activity) context;
		activityBA = this;
		if (processBA != null) {
			processBA.activityBA = this;
			htSubs = processBA.htSubs;
		} else {
			htSubs = new HashMap<>();
		}
	}

	/** A class instance's BA: its subs are called on eventsTarget. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.processBA = parent.processBA != null ? parent.processBA : parent;
		this.activity = parent.activity;
		this.context = parent.context;
		this.packageName = parent.packageName;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs != null ? htSubs : new HashMap<>();
		this.className = className;
	}

	/** Every method named _xxx is found under "xxx" (lower case). */
	public void loadHtSubs(Class<?> c) {
		for (Method m : c.getDeclaredMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the sub named event (lower case); null when there is none or when paused (unless allowed). */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (paused && !allowDuringPause)
			return null;
		Method m = htSubs.get(event.toLowerCase(cul));
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		senderHolder.set(sender);
		return invoke(m, eventsTarget, params);
	}

	/** Calls the module's sub of that name on target when there is one; returns its result when Boolean, else false. */
	public boolean runHook(String name, Object target, Object[] args) {
		Method m = htSubs.get(name.toLowerCase(cul));
		if (m == null)
			return false;
		return Boolean.TRUE.equals(invoke(m, target, args));
	}

	private static Object invoke(Method m, Object target, Object[] args) {
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void setActivityPaused(boolean value) {
		paused = value;
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	/** No debug shell here. */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static String NumberToString(float value) {
		return plain(Float.toString(value));
	}

	public static String NumberToString(double value) {
		return plain(Double.toString(value));
	}

	/** Whole values without a fraction, others in plain decimals (no exponent); NaN and Infinity as Java writes them. */
	private static String plain(String text) {
		try {
			BigDecimal b = new BigDecimal(text).stripTrailingZeros();
			return b.scale() <= 0 ? b.toBigInteger().toString() : b.toPlainString();
		} catch (NumberFormatException e) {
			return text;
		}
	}

	/** A Boolean, or the text true/false. */
	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}

	public static char ObjectToChar(Object o) {
		return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
	}

	/** "[Name=value, ...]" from the object's public fields. */
	public static String TypeToString(Object o, boolean unused) {
		StringBuilder sb = new StringBuilder("[");
		try {
			for (Field f : o.getClass().getFields()) {
				if (sb.length() > 1)
					sb.append(", ");
				sb.append(f.getName()).append('=').append(f.get(o));
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return sb.append(']').toString();
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> c, String name) {
		return Enum.valueOf(c, name);
	}

	/** The code's hidden strings: the bytes as text, nothing decoded. */
	public static String __b(byte[] bytes, int unused) {
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public @interface ShortName {
		String value();
	}

	public @interface Version {
		float value();
	}

	public @interface Author {
		String value();
	}

	public @interface ActivityObject {
	}

	public @interface Hide {
	}
}
