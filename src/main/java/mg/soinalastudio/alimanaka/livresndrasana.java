/*
 * Activity that shows the page3 layout with the bookslider layout inside its panel. Each onCreate
 * builds a fresh process BA and activity BA around an AbsoluteLayout, then raises activity_create.
 * _activity_create reaches the activity only through mostCurrent, so that field is set before
 * anything else.
 */
package mg.soinalastudio.alimanaka;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class livresndrasana extends AppCompatActivity {
    public static livresndrasana mostCurrent;
    public static BA processBA;
    public BA activityBA;
    public ActivityWrapper _activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        processBA = new BA(this.getApplicationContext(), null, null, "mg.soinalastudio.alimanaka", "mg.soinalastudio.alimanaka.livresndrasana");
        processBA.loadHtSubs(this.getClass());
        AbsoluteLayout layout = new AbsoluteLayout(this);
        setContentView(layout);
        activityBA = new BA(this, layout, processBA, "mg.soinalastudio.alimanaka", "mg.soinalastudio.alimanaka.livresndrasana");
        _activity = new ActivityWrapper();
        _activity.setObject(layout);
        activityBA.raiseEvent(null, "activity_create", true);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlslider = null;

    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("page3", mostCurrent.activityBA);
        // _pnlslider is null as declared, so this line relies on the page3 load just above having
        // assigned it; the two loads cannot swap.
        mostCurrent._pnlslider.LoadLayout("bookslider", mostCurrent.activityBA);
        return "";
    }
}
