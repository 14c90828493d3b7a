package de.qualalor.preferences;

import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.Preference;
import android.support.v7.preference.XpPreferenceFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/*
 * 	Available preferences:
 * 	Initialize (BA, EventName, Parent)
 * 	DesignerCreateView (Base As PanelWrapper, Lbl As LabelWrapper, Props As Map)
 * 	AddCategory (BA As BA, EventName As String, Key As String, Title As String) As PreferenceCategoryWrapper
 * 	AddListPreference (BA As BA, EventName As String, Key As String, Title As String, Summary As String, Default As String, Values() As CharSequence, Entries() As CharSequence) As ListPreferenceWrapper
 * 	AddMultiSelectListPreference (BA As BA, EventName As String, Key As String, Title As String, Summary As String, Default As List, Values() As CharSequence, Entries() As CharSequence) As MultiSelectListPreferenceWrapper
	AddEditTextPreference (BA As BA, EventName As String, Key As String, Title As String, Summary As String, Default As String) As EditTextPreferenceWrapper
	AddSimplePreference (BA As BA, EventName As String, Key As String, Title As String, Summary As String, Default As String) As SimplePreferenceWrapper
	AddCheckBoxPreference (BA As BA, EventName As String, Key As String, Title As String, SummaryON As String, SummaryOff As String, Default As Boolean) As CheckBoxPreferenceWrapper
	AddSwitchPreference (BA As BA, EventName As String, Key As String, Title As String, SummaryON As String, SummaryOff As String, Default As Boolean) As SwitchPreferenceWrapper
	AddSeekBarDialogPreference (BA As BA, EventName As String, Key As String, Title As String, Summary As String, Default As Int, Min As Int, Max As Int) As SeekBarDialogPreferenceWrapper
	AddSeekBarPreference (BA As BA, EventName As String, Key As String, Title As String, Summary As String, Default As Int, Min As Int, Max As Int) As SeekBarPreferenceWrapper
	AddColorPreference (BA As BA, EventName As String, Key As String, Title As String, Summary As String, Default As Int, Colors() As Int, Names() As CharSequence) As ColorPreferenceWrapper
	AddRingTonePreference (BA As BA, EventName As String, Key As String, Title As String, Summary As String, Default As String) As RingTonePreferenceWrapper
 */

@BA.ActivityObject
@BA.ShortName("PreferenceView")
@BA.Version(2)
@BA.Author("Alex Example")
public class PreferenceViewWrapper implements Common.DesignerCustomView {

	//needed to place fragment at different views
	private static int id = 100000;
	
	@BA.Hide
	public MyPreferenceFragment pf;
	private String eventName;
	private BA ba;
	
	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
		// Each designer view gets the next id from the shared counter, e.g. 100001, then 100002,
		// so every fragment has its own container.
		base.getObject().setId(++id);
		// This relies on _initialize having stored ba and eventName first.
		Initialize(ba, eventName, base.getObject());
	}
	
	@BA.Hide
	@Override
	public void _initialize(BA ba, Object activityClass, String EventName) {
		this.ba = ba;
		this.eventName = EventName;
	}
	
	public void Initialize(final BA ba, final String EventName, ViewGroup Parent) {
		this.ba = ba;
		this.eventName = EventName.toLowerCase(BA.cul);
		// A fragment may already sit in this container, for example from an earlier Initialize. It
		// is removed in the same transaction so only one stays.
		pf = (MyPreferenceFragment) ((AppCompatActivity)ba.activity).getSupportFragmentManager().findFragmentById(Parent.getId());
		
		FragmentTransaction ft = ((AppCompatActivity)ba.activity).getSupportFragmentManager().beginTransaction();
		if (pf != null) {
			ft.remove(pf);
		}
		pf = new MyPreferenceFragment();
		// attach must come before the fragment is added, or onViewCreated has no parent and raises
		// no _ready event.
		pf.attach(ba, this);
		ft.add(Parent.getId(), pf);
		// The commit runs later, not here, and pf has no preference screen until
		// onCreatePreferences2 runs. The Add methods need that screen, so callers add preferences
		// from the _ready event. Unlike commit, this does not throw if the activity state was
		// already saved.
		ft.commitAllowingStateLoss();
	}
	
	/**
	 * Adds an already built Preference to the root screen. It fails before the fragment has
	 * created that screen.
	 */
	public void AddPreference(Preference Pref) {
		pf.getPreferenceScreen().addPreference(Pref);
	}
	
	/**
	 * The BA and EventName given here belong to this preference, not to the view's own event name.
	 * Title also serves as the dialog title where the preference has one.
	 */
	public CheckBoxPreferenceWrapper AddCheckBoxPreference(BA ba, String EventName, String Key, CharSequence Title, CharSequence SummaryOn, CharSequence SummaryOff, Boolean Default) {
		CheckBoxPreferenceWrapper pref = new CheckBoxPreferenceWrapper();
		pref.Initialize(ba, this, EventName, Key, Default);
		pref.getObject().setTitle(Title);
		pref.getObject().setSummaryOn(SummaryOn);
		pref.getObject().setSummaryOff(SummaryOff);
		pf.getPreferenceScreen().addPreference(pref.getObject());
		return pref;
	}
	
	public ColorPreferenceWrapper AddColorPreference(BA ba, String EventName, String Key, CharSequence Title, CharSequence Summary, int Default, int[] Colors, CharSequence[] Names) {
		ColorPreferenceWrapper pref = new ColorPreferenceWrapper();
		pref.Initialize(ba, this, EventName, Key, Default);
		pref.getObject().setTitle(Title);
		pref.getObject().setDialogTitle(Title);
		pref.getObject().setSummary(Summary);
		pref.getObject().setColorNames(Names);
		pref.getObject().setColorValues(Colors);
		pf.getPreferenceScreen().addPreference(pref.getObject());
		return pref;
	}
	
	public EditTextPreferenceWrapper AddEditTextPreference(BA ba, String EventName, String Key, CharSequence Title, CharSequence Summary, String Default) {
		EditTextPreferenceWrapper pref = new EditTextPreferenceWrapper();
		pref.Initialize(ba, this, EventName, Key, Default);
		pref.getObject().setTitle(Title);
		pref.getObject().setDialogTitle(Title);
		pref.getObject().setSummary(Summary);
		pf.getPreferenceScreen().addPreference(pref.getObject());
		return pref;
	}
	
	public ListPreferenceWrapper AddListPreference(BA ba, String EventName, String Key, CharSequence Title, CharSequence Summary, String Default, CharSequence[] Values, CharSequence[] Texts) {
		ListPreferenceWrapper pref = new ListPreferenceWrapper();
		pref.Initialize(ba, this, EventName, Key, Default);
		pref.getObject().setTitle(Title);
		pref.getObject().setDialogTitle(Title);
		pref.getObject().setSummary(Summary);
		pref.getObject().setEntryValues(Values);
		pref.getObject().setEntries(Texts);
		pref.getObject().setMenuMode(0);
		pf.getPreferenceScreen().addPreference(pref.getObject());
		return pref;
	}
	
	public MultiSelectListPreferenceWrapper AddMultiSelectListPreference(BA ba, String EventName, String Key, CharSequence Title, CharSequence Summary, List Default, CharSequence[] Values, CharSequence[] Texts) {
		MultiSelectListPreferenceWrapper pref = new MultiSelectListPreferenceWrapper();
		pref.Initialize(ba, this, EventName, Key, Default);
		pref.getObject().setTitle(Title);
		pref.getObject().setDialogTitle(Title);
		pref.getObject().setSummary(Summary);
		pref.getObject().setEntryValues(Values);
		pref.getObject().setEntries(Texts);
		pf.getPreferenceScreen().addPreference(pref.getObject());
		return pref;
	}
	
	public PreferenceCategoryWrapper AddCategory(BA ba, String EventName, String Key, CharSequence Title) {
		PreferenceCategoryWrapper pref = new PreferenceCategoryWrapper();
		pref.Initialize(ba, this, EventName, Key, "");
		pref.getObject().setTitle(Title);
		pf.getPreferenceScreen().addPreference(pref.getObject());
		return pref;
	}
	
	public RingTonePreferenceWrapper AddRingTonePreference(BA ba, String EventName, String Key, CharSequence Title, CharSequence Summary, String Default) {
		RingTonePreferenceWrapper pref = new RingTonePreferenceWrapper();
		pref.Initialize(ba, this, EventName, Key, Default);
		pref.getObject().setTitle(Title);
		pref.getObject().setDialogTitle(Title);
		pref.getObject().setSummary(Summary);
		// TYPE_ALL offers ringtones, notifications and alarms in one picker.
		pref.getObject().setRingtoneType(RingtoneManager.TYPE_ALL);
		pf.getPreferenceScreen().addPreference(pref.getObject());
		return pref;
	}
	
	public SeekBarDialogPreferenceWrapper AddSeekBarDialogPreference(BA ba, String EventName, String Key, CharSequence Title, CharSequence Summary, int Default, int Min, int Max) {
		SeekBarDialogPreferenceWrapper pref = new SeekBarDialogPreferenceWrapper();
		pref.Initialize(ba, this, EventName, Key, Default);
		pref.getObject().setTitle(Title);
		pref.getObject().setDialogTitle(Title);
		pref.getObject().setSummary(Summary);
		pref.getObject().setMin(Min);
		pref.getObject().setMax(Max);
		pf.getPreferenceScreen().addPreference(pref.getObject());
		return pref;
	}
	
	public SeekBarPreferenceWrapper AddSeekBarPreference(BA ba, String EventName, String Key, CharSequence Title, CharSequence Summary, int Default, int Min, int Max) {
		SeekBarPreferenceWrapper pref = new SeekBarPreferenceWrapper();
		pref.Initialize(ba, this, EventName, Key, Default);
		pref.getObject().setTitle(Title);
		pref.getObject().setSummary(Summary);
		pref.getObject().setMin(Min);
		pref.getObject().setMax(Max);
		pf.getPreferenceScreen().addPreference(pref.getObject());
		return pref;
	}
	
	public SimplePreferenceWrapper AddSimplePreference(BA ba, String EventName, String Key, CharSequence Title, CharSequence Summary, String Default) {
		SimplePreferenceWrapper pref = new SimplePreferenceWrapper();
		pref.Initialize(ba, this, EventName, Key, Default);
		pref.getObject().setTitle(Title);
		pref.getObject().setSummary(Summary);
		pf.getPreferenceScreen().addPreference(pref.getObject());
		return pref;
	}
	
	public SwitchPreferenceWrapper AddSwitchPreference(BA ba, String EventName, String Key, CharSequence Title, CharSequence SummaryOn, CharSequence SummaryOff, Boolean Default) {
		SwitchPreferenceWrapper pref = new SwitchPreferenceWrapper();
		pref.Initialize(ba, this, EventName, Key, Default);
		pref.getObject().setTitle(Title);
		pref.getObject().setSummaryOn(SummaryOn);
		pref.getObject().setSummaryOff(SummaryOff);
		pf.getPreferenceScreen().addPreference(pref.getObject());
		return pref;
	}
	
	@BA.Hide
	public static class MyPreferenceFragment extends XpPreferenceFragment {
		private PreferenceViewWrapper parent;
		private BA ba;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}

		public void attach(BA ba, PreferenceViewWrapper parent) {
			this.parent = parent;
			this.ba = ba;
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			RecyclerView listView = getListView();
			listView.setFocusable(false);
			// parent is null when the system rebuilds the fragment by itself, since attach then
			// never runs. No _ready event is raised in that case.
			if (parent != null) {
				// The event name is lower case only when Initialize set it.
				parent.ba.raiseEvent(parent, parent.eventName + "_ready", parent);
			}
		}

		@Override
		public void onCreatePreferences2(Bundle savedInstanceState, String rootKey) {
			// A new empty root screen is created on every fragment creation. Preferences added
			// earlier are not carried over and must be added again after the next _ready event.
			setPreferenceScreen(getPreferenceManager().createPreferenceScreen(getPreferenceManager().getContext()));
		}
	}

}
