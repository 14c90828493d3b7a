/*
 * Calls the static helpers of rtsunfuncs and the instance methods of rtdate and rtcolors directly,
 * without starting the app; a bare BA on the application context is enough. Dates go in as Julian
 * days or calendar parts and are checked against known calendar facts. The colour, vintana and
 * view helpers are checked with small values worked out by hand.
 */
package mg.soinalastudio.alimanaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsoluteLayout;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

/** The helper jobs of rtdate, rtsunfuncs and rtcolors, one test a job. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Day 10.375 of March 2024: 0.375 × 24 = 9 hours after the Julian day's start at .5.
     */
    private static final double MARCH_10_2024_9H = 2460379.875;
    private BA ba;

    @Before
    public void setUp() throws Exception {
        ba = new BA(RuntimeEnvironment.getApplication(), null, null, "mg.soinalastudio.alimanaka", "mg.soinalastudio.alimanaka.main");
        rtsunfuncs._process_globals();
    }

    private rtdate date(long year, long month, double day, boolean gregorian) throws Exception {
        rtdate date = new rtdate();
        date._initialize(ba, year, month, day, gregorian);
        return date;
    }

    @Test
    public void rtdateIsACalendarEngine() throws Exception {
        rtdate date = date(2024, 3, 10.375, true);
        assertEquals(MARCH_10_2024_9H, date._m_dbljulian, 1e-9);
        rtdate._rtdatetime back = date._getdatetime();
        assertEquals(2024, back.Year);
        assertEquals(3, back.Month);
        assertEquals(10, back.Day);
        assertEquals(9, back.Hour);
        // Julian calendar: 4 October 1582 is followed by Gregorian 15 October 1582
        rtdate julian = date(1582, 10, 4, false);
        // Julian 4 October and Gregorian 15 October 1582 are one Julian day apart, 2299159.5 and
        // 2299160.5.
        assertEquals(2299159.5, julian._m_dbljulian, 1e-9);
        assertEquals(4, julian._getday());
        assertEquals(2299160.5, date(1582, 10, 15, true)._m_dbljulian, 1e-9);
        // 14 October 1582 falls in the ten days the Gregorian calendar skipped, so it is not taken
        // as Gregorian.
        assertFalse(date._isgregorian(1582, 10, 14.9));
        rtdate._rtcalendardate inJulian = date._getjuliancalendardate(2000, 1, 1);
        assertEquals(1999, inJulian.Year);
        assertEquals(12, inJulian.Month);
        // The two calendars differ by 13 days in 2000, so Gregorian 1 January is Julian 19
        // December 1999.
        assertEquals(19, inJulian.Day);
        // Leap years of both calendars, days in month and year
        assertTrue(date._isleapyear(1900, false));
        // 1900 divides by 4 but is a century year not divisible by 400, so it is a leap year only
        // in the Julian calendar.
        assertFalse(date._isleapyear(1900, true));
        assertTrue(date._isleapyear(2000, true));
        rtdate february = date(2024, 2, 10, true);
        assertEquals(29, february._getdaysincurrentmonth());
        assertEquals(28, february._getdaysinmonth(2, false));
        assertEquals(366, february._getdaysinyear());
        // Day of the year, and back to a day and month in a leap year
        assertEquals(61, date(2024, 3, 1, true)._getdayofyear());
        // 1 March is day 31 + 29 + 1 = 61 of 2024, so day 60 is 29 February.
        rtdate._rtdayandmonth leapDay = date._getdayandmonth(60, true);
        assertEquals(2, leapDay.Month);
        assertEquals(29, leapDay.Day);
        // 0 is Monday: 1 January 2000 was a Saturday, 15 October 1582 a Friday
        assertEquals(5, date(2000, 1, 1, true)._getwday());
        assertEquals(4, date(1582, 10, 15, true)._getwday());
        // 2 July 2024 starts 183 days into the 366-day leap year, exactly half.
        assertEquals(2024.5, date(2024, 7, 2, true)._getdecimalyear(), 1e-9);
        Calendar local = Calendar.getInstance();
        local.clear();
        local.set(2024, Calendar.MARCH, 10, 9, 0, 0);
        // The ticks read 09:00 as local time, matching a Calendar set in the default time zone.
        assertEquals(local.getTimeInMillis(), date._getdatetimeticks(MARCH_10_2024_9H, true));
    }

    @Test
    public void dateAndTimeHelpers() throws Exception {
        // The month names that this source hides, given here
        rtsunfuncs._monthnames = new String[]{"M1", "M2", "M3", "M4", "M5", "M6", "M7", "M8", "M9", "M10", "M11",
                "M12"};
        rtdate._rtdatetime dateTime = new rtdate()._fromjulianday(MARCH_10_2024_9H, true);
        assertEquals("10 M3 2024", rtsunfuncs._formatdate(ba, dateTime));
        assertEquals("10 M3 2024", rtsunfuncs._jdtodatestring(ba, MARCH_10_2024_9H));
        assertEquals("09:00", rtsunfuncs._formattime(ba, dateTime, false));
        // The offset 3 adds three hours, so 09:00 becomes 12:00.
        assertEquals("12:00", rtsunfuncs._formattimeoffset(ba, MARCH_10_2024_9H, 3, false));
        // A Julian day of -1 prints dashes, with a seconds field added when the last flag is set.
        assertEquals("--:--", rtsunfuncs._formattimeoffset(ba, -1, 3, false));
        assertEquals("--:--:--", rtsunfuncs._formattimeoffset(ba, -1, 3, true));
        // 08:59:40 rounds up to the next hour, 23:59:45 to midnight
        assertEquals("09:00", rtsunfuncs._roundedtime(ba, 2460379.5 + (8 * 3600 + 59 * 60 + 40) / 86400.0));
        // The 15 seconds carry past midnight, yet the result is 00:00 rather than 24:00.
        assertEquals("00:00", rtsunfuncs._roundedtime(ba, 2460379.5 + (23 * 3600 + 59 * 60 + 45) / 86400.0));
        assertEquals("tamin'ny", rtsunfuncs._tenseprefix(ba, 2451545.0));
        // J2000 noon, long past, and Julian day 2500000, more than a century ahead, get different
        // prefixes.
        assertEquals("amin'ny", rtsunfuncs._tenseprefix(ba, 2500000.0));
        // 1 h 30 min less 3 h is -1.5, which is brought back into the day as 22.5.
        assertEquals(22.5, rtsunfuncs._tohours(ba, 1, 30, -3), 1e-9);
        // Sets the format that 10/03/2024 is written in.
        DateTime.setDateFormat("dd/MM/yyyy");
        assertTrue(rtsunfuncs._isvaliddate(ba, "10/03/2024"));
        assertFalse(rtsunfuncs._isvaliddate(ba, "vintana"));
    }

    @Test
    public void vintanaRelations() throws Exception {
        assertTrue(rtsunfuncs._iscompatible(ba, 0, 7));
        assertTrue(rtsunfuncs._iscompatible(ba, 0, 5));
        assertFalse(rtsunfuncs._iscompatible(ba, 0, 6));
        assertTrue(rtsunfuncs._isopposite(ba, 2, 8));
        assertFalse(rtsunfuncs._isopposite(ba, 2, 7));
        assertEquals("", rtsunfuncs._getnoteforday(ba, 11, 2));
    }

    @Test
    public void colours() throws Exception {
        int[] argb = rtsunfuncs._getargb(ba, 0x80102030);
        // Alpha comes first (0x80 is 128), then red, green and blue.
        assertEquals(128, argb[0]);
        assertEquals(0x10, argb[1]);
        assertEquals(0x20, argb[2]);
        assertEquals(0x30, argb[3]);
        // Only the top byte changes: 0xFF becomes 0x40.
        assertEquals(0x40102030, rtsunfuncs._withalpha(ba, 0xFF102030, 0x40));
        // Eight upper-case hex digits after #, alpha included.
        assertEquals("#FF102030", rtsunfuncs._colortohex(ba, 0xFF102030));
        rtcolors colors = new rtcolors();
        colors._initialize(ba, 100, 0.2f, 0.3f);
        // A seven-digit string leaves the hue, saturation and lightness from _initialize as they
        // were.
        colors._sethexcolor("1020304");
        assertEquals(100, colors._hue);
        assertEquals(0.2f, colors._saturation, 0f);
        assertEquals(0.3f, colors._lightness, 0f);
    }

    @Test
    public void rotateViewTurnsAboutItsCentre() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new AbsoluteLayout.LayoutParams(100, 50, 0, 0));
        ConcreteViewWrapper wrapper = new ConcreteViewWrapper();
        wrapper.setObject(view);
        rtsunfuncs._rotateview(ba, wrapper, 45f);
        // The pivot is half of the 100 by 50 size given in the layout params.
        assertEquals(50f, view.getPivotX(), 0f);
        assertEquals(25f, view.getPivotY(), 0f);
        assertEquals(45f, view.getRotation(), 0f);
    }
}
