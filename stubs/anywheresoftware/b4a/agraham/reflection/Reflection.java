// Stand-in for the B4A library class anywheresoftware.b4a.agraham.reflection.Reflection: written here from its callers, not the maker's code.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

/** Reads fields of and calls methods on Target by name. */
public class Reflection {
	public Object Target;

	/** The BA of the activity made on this process BA (the BA itself when none was). */
	public BA GetActivityBA(BA ba) {
		return ba.activityBA;
	}

	/** The value of Target's public field of that name. */
	public Object GetField(String name) throws ReflectiveOperationException {
		return Target.getClass().getField(name).get(Target);
	}

	/** Calls Target's public method of that name whose parameter types are the named classes. */
	public Object RunMethod4(String method, Object[] args, String[] types) throws ReflectiveOperationException {
		Class<?>[] classes = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			classes[i] = Class.forName(types[i]);
		return Target.getClass().getMethod(method, classes).invoke(Target, args);
	}
}
