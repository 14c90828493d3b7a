/*
 * Unit checks, under Robolectric, of date, colour and time-format helpers against hand-worked
 * values. Before each test, setUp builds a fresh module BA, which also sets BA.applicationContext
 * and Common.Density from the application, and calls rtsunfuncs._process_globals. The date helper
 * builds each rtdate on that BA. Each test feeds known inputs and compares the results, with small
 * tolerances for floating values.
 */
package mg.soinalastudio.alimanaka;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.BA;

/** The slips of rtdate, rtcolors and rtsunfuncs that gave wrong results on good input. */
@RunWith(RobolectricTestRunner.class)
public class SlipsTest {
    private BA ba;

    @Before
    public void setUp() throws Exception {
        // A null processBA makes this a module BA with its own empty subs map, and it becomes its
        // own activityBA.
        ba = new BA(RuntimeEnvironment.getApplication(), null, null, "mg.soinalastudio.alimanaka", "mg.soinalastudio.alimanaka.main");
        rtsunfuncs._process_globals();
    }

    /**
     * A fresh rtdate initialised on the test's BA; day is a double so fractional days can be
     * passed.
     */
    private rtdate date(long year, long month, double day) throws Exception {
        rtdate date = new rtdate();
        date._initialize(ba, year, month, day, true);
        return date;
    }

    @Test
    public void setDateTimeKeepsTheYearAndMonth() throws Exception {
        rtdate._rtdatetime dateTime = date(2000, 1, 1)._getdatetime();
        assertEquals(2000, dateTime.Year);
        assertEquals(1, dateTime.Month);
        assertEquals(1, dateTime.Day);
        rtdate withTime = new rtdate();
        withTime._initialize(ba, 2000, 1, 1, true);
        withTime._initdatetime(2024, 3, 10, 9, 30, 15, true);
        rtdate._rtdatetime nine = withTime._getdatetime();
        assertEquals(2024, nine.Year);
        assertEquals(9, nine.Hour);
        assertEquals(30, nine.Minute);
        assertEquals(15.0, nine.Second, 1e-3);
    }

    @Test
    public void julianDayFromDateTakesTheFloor() throws Exception {
        rtdate date = date(2000, 1, 1);
        // 1 January 2000 at midnight is Julian day 2451544.5, and adding half a day reaches noon,
        // 2451545.0.
        assertEquals(2451544.5, date._juliandayfromdate(2000, 1, 1, true), 1e-9);
        assertEquals(2451545.0, date._juliandayfromdate(2000, 1, 1.5, true), 1e-9);
        // The inverse of getDateTime
        rtdate._rtdatetime back = date._fromjulianday(date._juliandayfromdate(1987, 6, 19.5, true), true);
        assertEquals(1987, back.Year);
        assertEquals(6, back.Month);
        assertEquals(19, back.Day);
        assertEquals(12, back.Hour);
    }

    @Test
    public void dayAndMonthUseTheMonthFound() throws Exception {
        // Day 60 with false lands on 1 March, which is where it falls when February has 28 days:
        // 31 + 28 = 59 days end February.
        rtdate._rtdayandmonth march = date(2021, 12, 31)._getdayandmonth(60, false);
        assertEquals(3, march.Month);
        assertEquals(1, march.Day);
    }

    @Test
    public void intFloorIsTheFloor() throws Exception {
        rtdate date = new rtdate();
        // -0.5 must give -1, not the 0 that a cast to long would give; -2.0 checks that an exact
        // negative whole number stays put.
        assertEquals(-1, date._intfloor(-0.5));
        assertEquals(-2, date._intfloor(-2.0));
        assertEquals(2, date._intfloor(2.7));
    }

    @Test
    public void hueToRgbWrapsOnlyAboveOne() throws Exception {
        rtcolors colors = new rtcolors();
        // For t below 1/6 the expected value is p + (q - p) * 6 * t = 0.125 + 0.25 * 0.6 = 0.275;
        // t = 1.1 must give the same once one is subtracted.
        assertEquals(0.275f, colors._huetorgb(0.125f, 0.375f, 0.1f), 1e-6f);
        assertEquals(0.275f, colors._huetorgb(0.125f, 0.375f, 1.1f), 1e-6f);
        // t = 0.4 lies between 1/6 and 1/2, where the expected result is q itself.
        assertEquals(0.375f, colors._huetorgb(0.125f, 0.375f, 0.4f), 1e-6f);
        // 120 degrees is green, not red
        float[] green = colors._hsltorgb(120, 1f, 0.5f);
        assertEquals(0f, green[0], 1e-6f);
        assertEquals(1f, green[1], 1e-6f);
        assertEquals(0f, green[2], 1e-6f);
    }

    @Test
    public void setHexColorReadsTheHashAndStoresHsl() throws Exception {
        rtcolors colors = new rtcolors();
        colors._initialize(ba, 0, 0f, 0f);
        // 0x10, 0x20, 0x30: blue is largest, so hue = 60 * ((r - g) / (max - min) + 4) = 60 *
        // (-0.5 + 4) = 210, and with lightness under one half saturation = (max - min) / (max +
        // min) = 32 / 64 = 0.5.
        colors._sethexcolor("#102030");
        assertEquals(210, colors._hue);
        assertEquals(0.5f, colors._saturation, 1e-6f);
        assertEquals(0.125f, colors._lightness, 1e-6f);
        // Hex digits A to F
        colors._sethexcolor("#00FF00");
        assertEquals(120, colors._hue);
        assertEquals(1f, colors._saturation, 1e-6f);
    }

    @Test
    public void formatTimeShowsWholeSeconds() throws Exception {
        rtdate._rtdatetime dateTime = new rtdate._rtdatetime();
        dateTime.Initialize();
        dateTime.Hour = 9;
        dateTime.Minute = 5;
        dateTime.Second = 7.25;
        // 7.25 seconds prints as 07: the fraction is dropped and each field is padded to two
        // digits.
        assertEquals("09:05:07", rtsunfuncs._formattime(ba, dateTime, true));
    }
}
