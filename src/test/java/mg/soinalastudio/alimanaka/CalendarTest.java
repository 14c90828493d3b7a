/*
 * Starts the app afresh through AppHost before each test, then calls rtsunfuncs' month, day,
 * transit and look-up functions with the starter service's BA and checks the results for March
 * 2024. The country, phase type and day-start mode are static fields of starter. setUp fixes the
 * first two, each test sets _selectedfanisana, and firstDayOfNextLunarMonth shows the result
 * moving with the mode. _getmonthdays also leaves a list of lunar-month starts in
 * rtsunfuncs._results, which the first test reads back.
 */
package mg.soinalastudio.alimanaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

/** The lunar calendar of a month, the transits and the database look-ups, on the started app. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * Country index used for every call, and the slot of _countryattributes filled below.
     */
    private static final int MADAGASCAR = 122;
    private BA ba;

    @Before
    public void setUp() throws Exception {
        AppHost.startMain();
        // Read only after startMain, because AppHost clears it as part of the fresh process.
        ba = starter.processBA;
        // The coordinates that this source hides, given here
        starter._countryattributes[MADAGASCAR] = new String[]{"-18.91S", "47.52E"};
        starter._selectedcountry = String.valueOf(MADAGASCAR);
        starter._phasetype = 0;
    }

    /**
     * Days are 1-based and the list is 0-based, so day 1 is item 0.
     */
    private static rtsunfuncs._dayrec day(List days, int day) {
        return (rtsunfuncs._dayrec) days.Get(day - 1);
    }

    private static rtdate._rtdatetime monthStart(int index) {
        // Each _results entry is an Object[] holding a lunar-month index and that month's start
        // time.
        return (rtdate._rtdatetime) ((Object[]) rtsunfuncs._results.Get(index))[1];
    }

    @Test
    public void monthDaysOfMarch2024() throws Exception {
        starter._selectedfanisana = "2";
        List days = rtsunfuncs._getmonthdays(ba, 2024, 3, MADAGASCAR);
        assertEquals(31, days.getSize());
        rtdate date = new rtdate();
        for (int d = 1; d <= 31; d++) {
            assertEquals(d, day(days, d).Day);
            assertEquals(3, day(days, d).Month);
            // The same date's Julian day, run through rtdate, gives the weekday that each day
            // record should carry.
            date._setjulianday(date._juliandayfromdate(2024, 3, d, true), true);
            assertEquals(date._getwday(), day(days, d).WeekDay);
            if (d > 10) {
                // From the 11th on, the moon's age grows every day, so no new moon falls after the
                // 10th in March.
                assertTrue(day(days, d).AgeLune > day(days, d - 1).AgeLune);
            }
        }
        // New moon on the 10th (12:01 local), full moon on the 25th (10:01 local)
        assertEquals(0.0, day(days, 10).P, 0);
        assertEquals(0.5, day(days, 25).P, 0);
        // The 11th, which has neither phase, reads -1.
        assertEquals(-1.0, day(days, 11).P, 0);
        assertTrue(day(days, 10).AgeLune < 1);
        assertTrue(day(days, 25).AfterFullMoon);
        // The lunar month and its first vintana start with the new moon
        assertEquals(day(days, 9).Reniandro + 1, day(days, 10).Reniandro);
        assertEquals(day(days, 10).Reniandro, day(days, 10).Znk);
        assertEquals(1, day(days, 10).ZnkIdx);
        assertEquals(1, day(days, 10).ZnkType);
        assertEquals(0, day(days, 12).Znk);
        // The lunar month starts: 10 February, 10 March and 8 April
        assertEquals(3, rtsunfuncs._results.getSize());
        assertEquals(10, monthStart(0).Day);
        assertEquals(2, monthStart(0).Month);
        // Converting the stored JD back gives February again, so the JD agrees with the Day and
        // Month fields.
        assertEquals(2, date._fromjulianday(monthStart(0).JD, true).Month);
        assertEquals(10, monthStart(1).Day);
        assertEquals(8, monthStart(2).Day);
        assertEquals(4, monthStart(2).Month);
        // After the twelfth lunar month comes the first again
        assertEquals(11, ((Object[]) rtsunfuncs._results.Get(1))[0]);
        // The indices are zero-based: the twelfth month is 11 and the first is 0.
        assertEquals(0, ((Object[]) rtsunfuncs._results.Get(2))[0]);

        List info = rtsunfuncs._getdayinfo(ba, 2024, 3, 15, MADAGASCAR);
        // _getdayinfo returns the 15th's Reniandro, Znk and ZnkType as items 0 to 2 of a List.
        assertEquals(day(days, 15).Reniandro, info.Get(0));
        assertEquals(day(days, 15).Znk, info.Get(1));
        assertEquals(day(days, 15).ZnkType, info.Get(2));
    }

    private int firstDayOfNextLunarMonth(String mode) throws Exception {
        starter._selectedfanisana = mode;
        List days = rtsunfuncs._getmonthdays(ba, 2024, 3, MADAGASCAR);
        for (int d = 2; d <= 31; d++) {
            // The first day whose Reniandro differs from the 1st's is the first day of the next
            // lunar month; the helper returns 0 when March has no such day.
            if (day(days, d).Reniandro != day(days, 1).Reniandro) {
                return d;
            }
        }
        return 0;
    }

    @Test
    public void dayStartModesMoveTheLunarMonthsFirstDay() throws Exception {
        // The new moon falls at 12:01: from noon on it counts for the next day in mode 0
        assertEquals(11, firstDayOfNextLunarMonth("0"));
        assertEquals(10, firstDayOfNextLunarMonth("1"));
        assertEquals(10, firstDayOfNextLunarMonth("2"));

        // Julian day 2460379.5 begins 10 March, so adding 8/24 gives 08:00 of that day.
        double morning = 2460379.5 + 8 / 24.0;
        starter._selectedfanisana = "0";
        assertEquals(10, rtsunfuncs._adjustdaystart(ba, morning, MADAGASCAR).Day);
        starter._selectedfanisana = "1";
        // Mode 1 files the same moment under the 9th, while mode 0 files it under the 10th.
        assertEquals(9, rtsunfuncs._adjustdaystart(ba, morning, MADAGASCAR).Day);
        // Mode 3 waits for the first phase of _phasetype after it
        starter._selectedfanisana = "3";
        starter._phasetype = 0.5;
        rtdate._rtdatetime fullMoon = rtsunfuncs._adjustdaystart(ba, morning, MADAGASCAR);
        assertEquals(25, fullMoon.Day);
        assertEquals(10, fullMoon.Hour);
    }

    private static double minutes(rtdate._rtdatetime time) {
        // Minutes since midnight, so the tolerances below are in minutes.
        return time.Hour * 60 + time.Minute + time.Second / 60;
    }

    @Test
    public void transitsOfMadagascar() throws Exception {
        // From local midnight of 10 March 2024; references from an independent ephemeris library
        // (Astronomy Engine): Sun 09:00:04 UT, Moon 09:03:45 UT, i.e. 12:00:04 and 12:03:45 local
        rtdate._rtdatetime sun = rtsunfuncs._suntransit(ba, 2460379.5, false);
        assertEquals(10, sun.Day);
        // 0.07 minutes is the reference's 4 seconds; the Sun's result may be off by 1 minute and
        // the Moon's by 5.
        assertEquals(12 * 60 + 0.07, minutes(sun), 1);
        rtdate._rtdatetime moon = rtsunfuncs._moontransit(ba, 2460379.5, false);
        assertEquals(10, moon.Day);
        assertEquals(12 * 60 + 3.75, minutes(moon), 5);
        // Starting three hours earlier with the flag set, the same transit reads 09:00, the
        // reference's UT time.
        assertEquals(9 * 60 + 0.07, minutes(rtsunfuncs._suntransit(ba, 2460379.5 - 3 / 24.0, true)), 1);
    }

    @Test
    public void characterLookUps() throws Exception {
        // The test opens the app's database file itself and gives each of three tables one row.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(Common.File.getDirInternal() + "/moon.png", null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO vintana_andro VALUES (?, ?)", new Object[]{3, "andro 3"});
        db.execSQL("INSERT INTO vintana_fohy VALUES (?, ?)", new Object[]{7, "fohy 7"});
        db.execSQL("INSERT INTO vintana_ora VALUES (?, ?)", new Object[]{8, "ora 8"});
        db.close();
        assertEquals("andro 3", rtsunfuncs._getdaycharacter(ba, 3));
        assertEquals("fohy 7", rtsunfuncs._getvintanacharacter(ba, 7));
        // Only the hour of 08:30 selects the row, key 8.
        assertEquals("ora 8", rtsunfuncs._gethourcharacter(ba, "08:30"));
        // No row has key 4, so the look-up gives null.
        assertEquals(null, rtsunfuncs._getdaycharacter(ba, 4));
    }
}
