// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.collections.Map: written here from its callers, not the maker's code.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.objects.AbsObjectWrapper;

/** A map over java.util.LinkedHashMap. */
public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {

	public void Initialize() {
		setObject(new LinkedHashMap<>());
	}
}
