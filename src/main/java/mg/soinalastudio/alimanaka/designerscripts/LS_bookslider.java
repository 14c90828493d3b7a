/*
 * Places two labels around a slider: both share one top that centres them vertically on the
 * slider, and the right label is pinned near the right edge.
 */
package mg.soinalastudio.alimanaka.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_bookslider {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        // With slider top 100 and height 40, the centre is at 120; a label of height 20 then gets
        // top 110.
        views.get("lblleft").vw.setTop((int) ((views.get("slider").vw.getTop() + views.get("slider").vw.getHeight() / 2.0) - views.get("lblleft").vw.getHeight() / 2.0));
        views.get("lblright").vw.setTop(views.get("lblleft").vw.getTop());
        // The right label's right edge sits 10 scaled units inside the layout width.
        views.get("lblright").vw.setLeft((int) ((1.0 * width) - (10.0 * scale) - views.get("lblright").vw.getWidth()));
    }
}
