// Stand-in for the B4A library class anywheresoftware.b4a.objects.RuntimePermissions: written here from its callers, not the maker's code.
package anywheresoftware.b4a.objects;

/** Only constructed by the callers (starter). */
public class RuntimePermissions {
}
