// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.B4AException: written here from its callers, not the maker's code.
package anywheresoftware.b4a.objects;

/** Wraps a Throwable (given to the starter's application_error sub). */
public class B4AException extends AbsObjectWrapper<Throwable> {
}
