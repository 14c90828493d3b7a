/*
 * Sizes the action bar by screen size and orientation, then fills all the space below the bar with
 * the preference view.
 */
package mg.soinalastudio.alimanaka.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_page2 {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        // Large screens get 64 scaled units, then portrait gets 56, and anything else gets 48.
        if (LayoutBuilder.getScreenSize() > 6.5d) {
            views.get("actionbar").vw.setHeight((int) (64.0 * scale));
        } else if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) {
            views.get("actionbar").vw.setHeight((int) (56.0 * scale));
        } else {
            views.get("actionbar").vw.setHeight((int) (48.0 * scale));
        }
        views.get("prefview").vw.setTop(views.get("actionbar").vw.getTop() + views.get("actionbar").vw.getHeight());
        // Bar top 0 and height 56 on a height of 640 give the preference view top 56 and height
        // 584, so it ends at the layout's bottom.
        views.get("prefview").vw.setHeight((int) ((1.0 * height) - (views.get("actionbar").vw.getTop() + views.get("actionbar").vw.getHeight())));
    }
}
