/*
 * Scales all views, then centres the moon image horizontally in the space left of label4.
 */
package mg.soinalastudio.alimanaka.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_page5 {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        // With label4 at left 200 and the image 40 wide, 100 minus 20 gives left 80.
        views.get("imgmoon").vw.setLeft((int) ((views.get("label4").vw.getLeft() / 2.0) - views.get("imgmoon").vw.getWidth() / 2.0));
    }
}
