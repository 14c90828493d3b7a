// Stand-in for the B4A runtime class anywheresoftware.b4a.B4AClass: written here from its callers, not the maker's code.
package anywheresoftware.b4a;

public abstract class B4AClass {
	/** Base of the generated classes (rtdate, rtcolors, ...): holds the instance's BA. */
	public abstract static class ImplB4AClass {
		public BA ba;
	}
}
