/*
 * Activity for the settings screen. onCreate builds a fresh process BA and activity BA around an
 * AbsoluteLayout and raises activity_create, which loads the page2 layout. _prefview_ready then
 * adds one list preference to _prefview. _prefview starts null, so that sub relies on the layout
 * load having filled it.
 */
package mg.soinalastudio.alimanaka;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class preferences extends AppCompatActivity {
    public static preferences mostCurrent;
    public static BA processBA;
    public BA activityBA;
    public ActivityWrapper _activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        processBA = new BA(this.getApplicationContext(), null, null, "mg.soinalastudio.alimanaka", "mg.soinalastudio.alimanaka.preferences");
        processBA.loadHtSubs(this.getClass());
        AbsoluteLayout layout = new AbsoluteLayout(this);
        setContentView(layout);
        activityBA = new BA(this, layout, processBA, "mg.soinalastudio.alimanaka", "mg.soinalastudio.alimanaka.preferences");
        _activity = new ActivityWrapper();
        _activity.setObject(layout);
        activityBA.raiseEvent(null, "activity_create", true);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public de.qualalor.preferences.PreferenceViewWrapper _prefview = null;

    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("page2", mostCurrent.activityBA);
        return "";
    }

    public static String _prefview_ready(de.qualalor.preferences.PreferenceViewWrapper _view) throws Exception {
        // The day-start mode that the starter reads into _selectedfanisana
        CharSequence[] _modes = new CharSequence[]{"0", "1", "2", "3"};
        // The same _modes array goes to both array parameters, so they share the four strings, and
        // "0" is one of those four values.
        mostCurrent._prefview.AddListPreference(mostCurrent.activityBA, "lstFanisana", "lstFanisana", "lstFanisana", "", "0", _modes, _modes);
        return "";
    }
}
