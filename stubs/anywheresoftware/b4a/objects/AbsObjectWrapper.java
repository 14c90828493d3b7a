// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.AbsObjectWrapper: written here from its callers, not the maker's code.
package anywheresoftware.b4a.objects;

/** Holds the wrapped object. */
public abstract class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}
}
