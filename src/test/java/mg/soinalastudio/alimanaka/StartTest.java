/*
 * Robolectric tests of the app's start-up order, screen layouts, menu navigation, a preference
 * reaching the starter, and the starter's receiver and error hooks. AppHost drives the process: it
 * gives a fresh process, starts main and creates the starter. Two tests swap entries in
 * starter.processBA.htSubs for static methods here, so BA's lookup by lower-case sub name calls
 * those methods instead. Those methods record what the app passed in public static fields. Sizes
 * are checked in pixels, as dp times the density read in setUp.
 */
package mg.soinalastudio.alimanaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.preference.Preference;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/** The app's start, its screens and the starter's receiver, as the app joins itself. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;
    /**
     * Pixels per dp; expected sizes are (int)(dp * dip), truncating as Common.DipToCurrent does.
     */
    private float dip;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        dip = app.getResources().getDisplayMetrics().density;
    }

    @Test
    public void mainComesUpOnceItsStarterIsCreated() throws Exception {
        AppHost.freshProcess();
        main activity = Robolectric.buildActivity(main.class).setup().get();
        // Right after setup the layout is not yet loaded: the action bar field stays null until
        // the starter service has been created.
        assertNull("Activity_Create waits for the starter", activity._actionbar);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(starter.class.getName(), service.getComponent().getClassName());
        AppHost.createStarter();

        // With density 2, 56 dp is 112 px; the page panel starts right below the bar, and the list
        // parent starts where the 70 dp tool panel ends.
        assertEquals((int) (56 * dip), activity._actionbar.getHeight());
        // The same view object: the layout loader puts each tagged view into the module field
        // named _ plus its tag.
        assertSame(activity._actionbar.getObject(), view(activity, "actionbar").getObject());
        assertNotNull(activity.getSupportActionBar());
        assertEquals(activity._actionbar.getHeight(), activity._pnlpage.getTop());
        assertEquals((int) (70 * dip), activity._pnltool.getHeight());
        assertEquals(activity._pnltool.getTop() + activity._pnltool.getHeight(), activity._svlistparent.getTop());

        assertEquals("ZIMBABWE", starter._countrynames[222]);
        assertEquals("222", starter._indexlabels[222]);
        // Moon images 0 to 30 inclusive, 31 in all, each scaled to 40 dip wide.
        for (int i = 0; i <= 30; i++) {
            assertEquals(Common.DipToCurrent(40), starter._small_moon_img[i].getObject().getWidth());
        }
        // A fresh process starts with an empty vintana_andro table and the fanisana choice "0".
        assertEquals("0", starter._database.ExecQuerySingleResult2("SELECT count(*) FROM vintana_andro", null));
        assertEquals("0", starter._selectedfanisana);
    }

    @Test
    public void actionBarFollowsTheScreen() throws Exception {
        // Each startMain builds a new activity under the qualifiers set just before: landscape
        // gives a 48 dp bar, a large screen 64 dp.
        RuntimeEnvironment.setQualifiers("land");
        assertEquals((int) (48 * dip), AppHost.startMain()._actionbar.getHeight());
        RuntimeEnvironment.setQualifiers("w800dp-h1280dp");
        assertEquals((int) (64 * dip), AppHost.startMain()._actionbar.getHeight());
    }

    /**
     * Clicks the menu item with that id, checks that the started activity is of the expected
     * class, and builds that screen from the same intent so it sees what main put in it. If the
     * item starts nothing, getNextStartedActivity gives null and the test fails there.
     */
    private <T extends android.app.Activity> T open(main from, int item, Class<T> screen) {
        shadowOf(from).clickMenuItem(item);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Looks only under the content view, so views of the window decor are not found.
     */
    private static ViewWrapper<View> view(android.app.Activity activity, String tag) {
        ViewWrapper<View> wrapper = new ViewWrapper<>();
        wrapper.setObject(activity.findViewById(android.R.id.content).findViewWithTag(tag));
        return wrapper;
    }

    @Test
    public void eachScreenOpensFromMainsMenu() throws Exception {
        main home = AppHost.startMain();
        int width = app.getResources().getDisplayMetrics().widthPixels;

        preferences settings = open(home, 0, preferences.class);
        ViewWrapper<View> bar = view(settings, "actionbar");
        assertEquals(bar.getTop() + bar.getHeight(), view(settings, "prefview").getTop());

        daymoon day = open(home, 1, daymoon.class);
        // imgmoon must be centred in the strip left of label4: its left is half of label4's left
        // minus half its own width, truncated.
        assertEquals((int) (view(day, "label4").getLeft() / 2.0 - view(day, "imgmoon").getWidth() / 2.0), view(day, "imgmoon").getLeft());

        profile me = open(home, 2, profile.class);
        assertEquals((int) (56 * dip), view(me, "actionbar").getHeight());

        livresndrasana book = open(home, 3, livresndrasana.class);
        assertEquals(width, view(book, "webview1").getWidth());
        ViewWrapper<View> right = view(book, "lblright");
        // lblright keeps a 10 dp margin from the screen's right edge and shares lblleft's top.
        assertEquals((int) (width - 10 * dip - right.getWidth()), right.getLeft());
        assertEquals(view(book, "lblleft").getTop(), right.getTop());
    }

    @Test
    public void aValueChosenInPreferencesIsWhatTheStarterReads() throws Exception {
        main home = AppHost.startMain();
        preferences settings = open(home, 0, preferences.class);
        Preference fanisana = settings._prefview.pf.findPreference("lstFanisana");
        assertNotNull(fanisana);
        // Clicking the list preference opens its choice dialog; idling the looper lets the dialog
        // show before the third item, position 2, is clicked.
        fanisana.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();

        // A newly created starter must read the choice, so the value has to outlive the
        // preferences screen: position 2 is read as "2".
        Robolectric.buildService(starter.class).create();
        assertEquals("2", starter._selectedfanisana);
    }

    public static IntentWrapper started;

    /**
     * Put into the starter's subs map under service_start; being static, it ignores the target BA
     * passes. It records the intent and returns an empty string.
     */
    public static String _service_start(IntentWrapper startingIntent) {
        started = startingIntent;
        return "";
    }

    @Test
    public void theReceiverStartsTheStarterWithItsIntent() throws Exception {
        AppHost.startMain();
        // Replaces the starter's own Service_Start, so the intent the starter passes is captured
        // in started.
        starter.processBA.htSubs.put("service_start", StartTest.class.getMethod("_service_start", IntentWrapper.class));
        Intent original = new Intent("mg.soinalastudio.alimanaka.TEST");
        new starter.starter_BR().onReceive(app, original);
        AppHost.createStarter();
        // The very Intent object handed to the receiver must reach Service_Start.
        assertSame(original, started.getObject());
    }

    public static B4AException reported;

    /**
     * Records the error, then lets the starter's own Application_Error decide, passing its Boolean
     * result back unchanged.
     */
    public static boolean _application_error(B4AException error, String stackTrace) throws Exception {
        reported = error;
        return starter._application_error(error, stackTrace);
    }

    @Test
    public void anUncaughtErrorReachesApplicationErrorThenThePreviousHandler() throws Exception {
        Throwable[] handedOn = new Throwable[1];
        // Set before startMain, so the handler the app installs finds this one as the previous
        // handler; the one-element array lets the lambda record the error.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn[0] = error);
        AppHost.startMain();
        starter.processBA.htSubs.put("application_error", StartTest.class.getMethod("_application_error", B4AException.class, String.class));
        RuntimeException error = new RuntimeException("uncaught");
        // Calls the current default handler directly, as the runtime would for an uncaught
        // exception. The error must reach Application_Error wrapped in a B4AException, then be
        // handed on unchanged.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        assertSame(error, reported.getObject());
        assertSame("Application_Error returns True", error, handedOn[0]);
    }
}
