/*
 * Stacks a 70-unit toolbar over a list parent that fills the rest of the height, then places the
 * fab near the list's bottom.
 */
package mg.soinalastudio.alimanaka.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_page1 {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        views.get("pnltool").vw.setHeight((int) (70.0 * scale));
        views.get("svlistparent").vw.setTop(views.get("pnltool").vw.getTop() + views.get("pnltool").vw.getHeight());
        // The list parent gets the height left under the toolbar; with height 800 and scale 1 the
        // toolbar takes 70 and the list parent gets 730.
        views.get("svlistparent").vw.setHeight((int) ((1.0 * height) - views.get("pnltool").vw.getHeight()));
        // The fab's bottom edge ends 25 scaled units above the bottom of svlist.
        views.get("fab").vw.setTop((int) ((views.get("svlist").vw.getTop() + views.get("svlist").vw.getHeight()) - views.get("fab").vw.getHeight() - (25.0 * scale)));
    }
}
