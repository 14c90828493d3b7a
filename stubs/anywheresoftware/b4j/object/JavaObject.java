// Stand-in for the B4A library class anywheresoftware.b4j.object.JavaObject: written here from its callers, not the maker's code.
package anywheresoftware.b4j.object;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

import anywheresoftware.b4a.objects.AbsObjectWrapper;

/** Calls methods of the wrapped object by name. */
public class JavaObject extends AbsObjectWrapper<Object> {

	/** Calls the public method of that name whose parameters take args (boxed args match primitive parameters). */
	public Object RunMethod(String name, Object[] args) throws ReflectiveOperationException {
		for (Method m : getObject().getClass().getMethods()) {
			if (m.getName().equals(name) && accepts(m.getParameterTypes(), args))
				return m.invoke(getObject(), args);
		}
		throw new NoSuchMethodException(name);
	}

	private static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			if (args[i] == null ? types[i].isPrimitive() : !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]))
				return false;
		}
		return true;
	}
}
