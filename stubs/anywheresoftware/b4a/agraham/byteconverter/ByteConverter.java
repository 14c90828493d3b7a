// Stand-in for the B4A library class anywheresoftware.b4a.agraham.byteconverter.ByteConverter: written here from its callers, not the maker's code.
package anywheresoftware.b4a.agraham.byteconverter;

import java.nio.ByteBuffer;

public class ByteConverter {

	/** Each int as four bytes, big-endian. */
	public byte[] IntsToBytes(int[] values) {
		ByteBuffer buffer = ByteBuffer.allocate(values.length * 4);
		buffer.asIntBuffer().put(values);
		return buffer.array();
	}

	/** Two upper-case hex digits per byte. */
	public String HexFromBytes(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes)
			sb.append(String.format("%02X", b));
		return sb.toString();
	}
}
