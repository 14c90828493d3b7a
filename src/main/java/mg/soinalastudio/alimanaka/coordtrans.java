/*
 * An empty class with no fields or methods, so it does nothing.
 */
package mg.soinalastudio.alimanaka;

public class coordtrans {
}
