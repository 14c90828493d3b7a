// Stand-in for the B4A runtime class anywheresoftware.b4a.keywords.Bit: written here from its callers, not the maker's code.
package anywheresoftware.b4a.keywords;

/** Bitwise operations. */
public class Bit {
	public static int And(int a, int b) {
		return a & b;
	}

	public static int UnsignedShiftRight(int value, int shift) {
		return value >>> shift;
	}
}
