// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.drawable.CanvasWrapper: written here from its callers, not the maker's code.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.objects.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

/** Draws on a bitmap. */
public class CanvasWrapper {
	public Canvas canvas;

	public void Initialize2(Bitmap bitmap) {
		canvas = new Canvas(bitmap);
	}

	/** Wraps a Bitmap. */
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {

		/** Loads the image, subsampled by powers of two while it stays at least width x height. */
		public void InitializeSample(String dir, String file, int width, int height) throws IOException {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (InputStream in = File.open(dir, file)) {
				BitmapFactory.decodeStream(in, null, options);
			}
			int sample = 1;
			while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height)
				sample *= 2;
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			try (InputStream in = File.open(dir, file)) {
				setObject(BitmapFactory.decodeStream(in, null, options));
			}
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
		}
	}
}
