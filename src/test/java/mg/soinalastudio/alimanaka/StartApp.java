/*
 * Launches the main activity through AppHost and lets the main looper finish its queued work. It
 * then draws the window's decor view into an ARGB bitmap saved as PNG, and walks the view tree
 * printing views with their place and size. Native graphics mode is what makes the canvas hold
 * real pixels.
 */
package mg.soinalastudio.alimanaka;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way Android would, under Robolectric, writes the main screen to
 * target/screen.png and prints its texts and named views. Not part of the suite: run it by name,
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        main activity = AppHost.startMain();
        // Runs the tasks queued on the main thread so layout is done and the decor view has a
        // size; Bitmap.createBitmap rejects a width or height of zero.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // try-with-resources closes the file even if compress throws; the target directory must
        // already exist or FileOutputStream fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen (" + screen.getWidth() + "x" + screen.getHeight() + ") written to target/screen.png");
        print(screen);
    }

    /**
     * Depth-first, in child order: prints a view only when it has a String tag or is a TextView. A
     * TextView with empty text still prints, since the quotes make its part non-empty. Left and
     * top are relative to the view's parent, not the screen.
     */
    private static void print(View view) {
        String tag = view.getTag() instanceof String ? " '" + view.getTag() + "'" : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!tag.isEmpty() || !text.isEmpty()) {
            System.out.println(view.getClass().getSimpleName() + tag + text + " at " + view.getLeft() + "," + view.getTop()
                    + " size " + view.getWidth() + "x" + view.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
