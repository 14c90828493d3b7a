// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.streams.File: written here from its callers, not the maker's code.
package anywheresoftware.b4a.objects.streams;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.AbsObjectWrapper;

/** Files in folders; the folder getDirAssets() stands for the app's assets (read only). */
public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	/** The app's internal files folder. */
	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	/** Opens a file for reading; in getDirAssets() it is the asset of that name. */
	public static InputStream open(String dir, String file) throws IOException {
		return dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(file) : new FileInputStream(new java.io.File(dir, file));
	}

	public static OutputStreamWrapper OpenOutput(String dir, String file, boolean append) throws IOException {
		OutputStreamWrapper out = new OutputStreamWrapper();
		out.setObject(new FileOutputStream(new java.io.File(dir, file), append));
		return out;
	}

	public static void Copy(String dirFrom, String fileFrom, String dirTo, String fileTo) throws IOException {
		try (InputStream in = open(dirFrom, fileFrom); OutputStream out = new FileOutputStream(new java.io.File(dirTo, fileTo))) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; )
				out.write(buffer, 0, n);
		}
	}

	public static boolean Exists(String dir, String file) {
		return new java.io.File(dir, file).exists();
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}
}
