/*
 * Runs each library inside a Robolectric AppCompatActivity, with a BA whose events land in this
 * class's static underscore methods; each of those methods records its argument in events.
 * PreferenceViewWrapper raises prefs_ready, and that handler fills the screen with one preference
 * of each kind. The first test then drives three of those preferences through a dialog, a click
 * and the picker; the other two tests exercise a clickable link span and a list popup. setUp runs
 * before every test, so each test gets a new events map and a new activity.
 */
package de.qualalor.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v14.preference.MultiSelectListPreference;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.EditTextPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.preference.SeekBarPreference;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.clickabletextview.ClickableTextView;
import anywheresoftware.b4a.objects.collections.List;
import net.callelix.android.support.preference.ColorPreference;
import net.callelix.android.support.preference.ListPreference;
import net.callelix.android.support.preference.RingtonePreference;
import net.callelix.android.support.preference.SeekBarDialogPreference;
import net.callelix.android.support.widget.XpListPopupWindow;

/** The three bundled libraries doing their jobs: PreferenceView, ClickableTV and XpListPopupWindow. */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {
    /**
     * Opaque ARGB ints; the colour preference offers both, and the first test picks GREEN.
     */
    private static final int RED = 0xffff0000, GREEN = 0xff00ff00;
    /** Each sub's last call: sub name to its argument (or the sub name when it has none). */
    static Map<String, Object> events;
    /**
     * Static so that the static event handlers, such as _prefs_ready, can pass it to the Add
     * calls.
     */
    static BA ba;
    private AppCompatActivity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        events = new HashMap<>();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(activity);
        container.setId(4242);
        activity.setContentView(container);
        // loadHtSubs registers this class's handlers, so the event prefs_ready reaches
        // _prefs_ready, as the first test checks.
        ba = new BA(activity, null, null, "mg.soinalastudio.alimanaka", LibrariesTest.class.getName());
        ba.loadHtSubs(LibrariesTest.class);
        idle();
    }

    private static void idle() {
        // Runs the tasks now due on the main looper; the tests call this after each action and
        // before checking its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void _prefs_ready(PreferenceViewWrapper view) {
        events.put("prefs_ready", view);
        List picked = new List();
        picked.Initialize();
        picked.Add("a");
        CharSequence[] values = {"a", "b"}, texts = {"A", "B"};
        // Each key matches a row of the kinds table in the first test, and each event name picks
        // the handler below that hears that preference: colour, ring and simple have one.
        view.AddCategory(ba, "cat", "cat", "Category");
        view.AddListPreference(ba, "list", "list", "List", "", "a", values, texts);
        view.AddMultiSelectListPreference(ba, "multi", "multi", "Multi", "", picked, values, texts);
        view.AddEditTextPreference(ba, "edit", "edit", "Edit", "", "x");
        view.AddSimplePreference(ba, "simple", "simple", "Simple", "", "");
        view.AddCheckBoxPreference(ba, "check", "check", "Check", "on", "off", true);
        view.AddSwitchPreference(ba, "switch", "switch", "Switch", "on", "off", false);
        view.AddSeekBarDialogPreference(ba, "seekdialog", "seekdialog", "Seek dialog", "", 5, 2, 10);
        view.AddSeekBarPreference(ba, "seek", "seek", "Seek", "", 5, 2, 10);
        view.AddColorPreference(ba, "colour", "colour", "Colour", "", RED, new int[] {RED, GREEN}, texts);
        view.AddRingTonePreference(ba, "ring", "ring", "Ring", "", "");
    }

    public static void _colour_changed(Object newValue) {
        events.put("colour_changed", newValue);
    }

    public static void _ring_changed(Object newValue) {
        events.put("ring_changed", newValue);
    }

    public static void _simple_click() {
        events.put("simple_click", "simple_click");
    }

    public static void _link_clickablelink(String text) {
        events.put("link_clickablelink", text);
    }

    @Test
    public void preferenceScreenShowsEachKindAndPersistsChoices() {
        PreferenceViewWrapper view = new PreferenceViewWrapper();
        view.Initialize(ba, "prefs", container);
        idle();
        assertSame(view, events.get("prefs_ready"));
        PreferenceScreen screen = view.pf.getPreferenceScreen();
        Object[][] kinds = {{"cat", PreferenceCategory.class}, {"list", ListPreference.class},
                {"multi", MultiSelectListPreference.class}, {"edit", EditTextPreference.class},
                {"simple", Preference.class}, {"check", CheckBoxPreference.class},
                {"switch", SwitchPreferenceCompat.class}, {"seekdialog", SeekBarDialogPreference.class},
                {"seek", SeekBarPreference.class}, {"colour", ColorPreference.class}, {"ring", RingtonePreference.class}};
        // getPreferenceCount counts only direct children, so eleven here means that every
        // preference, including those added after the category, sits on the screen itself rather
        // than inside the category.
        assertEquals(kinds.length, screen.getPreferenceCount());
        for (Object[] kind : kinds) {
            // The key doubles as the failure message and names the preference whose class is
            // wrong; isInstance also accepts subclasses.
            assertTrue((String) kind[0], ((Class<?>) kind[1]).isInstance(screen.findPreference((String) kind[0])));
        }

        screen.findPreference("colour").performClick();
        idle();
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is GREEN. ColorPreference saves it, which raises colour_changed through the
        // change listener before the value persists.
        shadowOf(colours.getListView()).performItemClick(1);
        idle();
        assertEquals(GREEN, events.get("colour_changed"));
        // Reading with RED as the fallback shows that GREEN was actually written, not merely
        // reported.
        assertEquals(GREEN, screen.getSharedPreferences().getInt("colour", RED));

        screen.findPreference("simple").performClick();
        assertTrue(events.containsKey("simple_click"));

        screen.findPreference("ring").performClick();
        idle();
        // The picker request is taken from the shadow's record of activities started for a result.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        String tone = "content://media/internal/audio/media/7";
        // The reply carries the picked URI in the extra the system picker uses; once it is
        // delivered, RingtonePreference.onPicked stores the URI's text.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse(tone)));
        idle();
        assertEquals(tone, events.get("ring_changed"));
        // The fallback "none" differs from the empty string used for silence, so a missing key
        // fails here.
        assertEquals(tone, new PreferenceManagerWrapper().GetString2("ring", "none"));
    }

    @Test
    public void clickableLinkRaisesItsEventWithoutUnderline() {
        TextView text = new TextView(activity);
        // Adds the link text "here" in GREEN; the event name Link makes a click call
        // _link_clickablelink with that text.
        new ClickableTextView().AddLinkText(text, "here", GREEN, ba, "Link");
        idle();
        ClickableSpan span = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0];
        span.onClick(text);
        idle();
        assertEquals("here", events.get("link_clickablelink"));
        TextPaint paint = new TextPaint();
        // Set first so that the assertion shows updateDrawState switching the underline off.
        paint.setUnderlineText(true);
        span.updateDrawState(paint);
        assertFalse(paint.isUnderlineText());
    }

    @Test
    public void popupShowsItsAdapterFromAnAnchor() {
        String[] items = {"one", "two", "three"};
        XpListPopupWindow popup = new XpListPopupWindow(activity);
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        // Anchored on the container, which sits in the activity's content view.
        popup.setAnchorView(container);
        popup.show();
        idle();
        assertTrue(popup.isShowing());
        ListAdapter shown = popup.getListView().getAdapter();
        assertEquals(items.length, shown.getCount());
        for (int i = 0; i < items.length; i++) {
            assertEquals(items[i], shown.getItem(i));
        }
    }
}
