/*
 * Main activity and process entry point. onCreate keeps one process BA for the life of the
 * process, runs the process globals of three modules once, and builds the activity's layout and
 * BA. It then starts the starter service and queues activity_create until that service is up.
 * _activity_create loads the main layout, makes the toolbar the action bar and fits the page panel
 * below it. The options menu's item ids index _screens, so _menu_click opens the matching screen.
 */
package mg.soinalastudio.alimanaka;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

public class main extends AppCompatActivity {
    public static main mostCurrent;
    public static BA processBA;
    /**
     * Static, so once set it holds for the whole process, whichever activity calls
     * initializeProcessGlobals.
     */
    private static boolean processGlobalsRun = false;
    /**
     * Static as well: it stays true only until the first queued activity_create has run in this
     * process.
     */
    private static boolean isFirst = true;
    public BA activityBA;
    public ActivityWrapper _activity;

    /**
     * Runs the process globals of every module once per process, whichever module starts first.
     */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun) {
            return;
        }
        // The flag is set before the calls, so if one throws, the globals are not tried again on
        // later calls.
        processGlobalsRun = true;
        try {
            starter._process_globals();
            rtsunfuncs._process_globals();
            rtmoonphases._process_globals();
        } catch (Exception e) {
            // Wrapping the checked exception lets the method keep a plain signature; the error
            // still reaches the caller, here onCreate.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The other screens build a new process BA on every onCreate, but main reuses the one from
        // an earlier instance in the same process.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "mg.soinalastudio.alimanaka", "mg.soinalastudio.alimanaka.main");
            processBA.loadHtSubs(this.getClass());
        }
        initializeProcessGlobals();
        AbsoluteLayout layout = new AbsoluteLayout(this);
        setContentView(layout);
        activityBA = new BA(this, layout, processBA, "mg.soinalastudio.alimanaka", "mg.soinalastudio.alimanaka.main");
        _activity = new ActivityWrapper();
        _activity.setObject(layout);
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        startService(new Intent(this, starter.class));
        // Activity_Create runs once the starter service has been created
        ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
            public void run() {
                // isFirst is read before it is cleared, so only the first run in the process
                // passes true.
                activityBA.raiseEvent(null, "activity_create", isFirst);
                isFirst = false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0 to 3 double as indices into _screens, so this order must match that array's
        // order.
        menu.add(0, 0, 0, R.string.menu_preferences);
        menu.add(0, 1, 1, R.string.menu_daymoon);
        menu.add(0, 2, 2, R.string.menu_profile);
        menu.add(0, 3, 3, R.string.menu_livresndrasana);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The raw item id goes to _menu_click, which uses it as its index.
        activityBA.raiseEvent(null, "menu_click", item.getItemId());
        return true;
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public ConcreteViewWrapper _actionbar = null;
    public PanelWrapper _pnlpage = null;
    public PanelWrapper _pnltool = null;
    public PanelWrapper _svlistparent = null;
    /**
     * Index i is the screen for menu item id i; an id outside 0 to 3 would throw
     * ArrayIndexOutOfBoundsException in _menu_click.
     */
    public static Class<?>[] _screens = new Class<?>[]{preferences.class, daymoon.class, profile.class, livresndrasana.class};

    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("main", mostCurrent.activityBA);
        // The view inside _actionbar must be a Toolbar, or this cast throws ClassCastException.
        mostCurrent.setSupportActionBar((Toolbar) mostCurrent._actionbar.getObject());
        // page1 fills the screen below the action bar
        mostCurrent._pnlpage.setTop(mostCurrent._actionbar.getTop() + mostCurrent._actionbar.getHeight());
        // For example, with an activity 1920 px tall and an action bar at top 0 that is 168 px
        // high, the panel's top is 168 and its height is 1752.
        mostCurrent._pnlpage.setHeight(mostCurrent._activity.getHeight() - mostCurrent._pnlpage.getTop());
        mostCurrent._pnlpage.LoadLayout("page1", mostCurrent.activityBA);
        return "";
    }

    public static String _menu_click(int _index) throws Exception {
        mostCurrent.startActivity(new Intent(mostCurrent, _screens[_index]));
        return "";
    }
}
