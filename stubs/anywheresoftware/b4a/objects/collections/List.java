// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.collections.List: written here from its callers, not the maker's code.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.objects.AbsObjectWrapper;

/** A list of objects over java.util.ArrayList. */
public class List extends AbsObjectWrapper<java.util.List<Object>> {

	public void Initialize() {
		setObject(new ArrayList<>());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public int getSize() {
		return getObject().size();
	}
}
