/*
 * Static helper module for a lunar calendar that turns a Gregorian month into per-day records.
 * Each record carries a lunar month index, a rotating day-group counter, the moon phase and the
 * moon age. _getmonthdays drives the main path: it pulls phase lists from rtmoonphases, picks day
 * starts through _adjustdaystart using settings in starter, and rebuilds the shared _results list
 * as a side effect. The other methods format dates, times and colors, compute sun and moon
 * transits, query the database and rotate or capture views. _process_globals must run first,
 * because it creates _results, _monthdays and _stringfunctions, which the other methods read.
 */
package mg.soinalastudio.alimanaka;

import adr.stringfunctions.stringfunctions;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.util.Arrays;

import mg.rtsoft.SunMoonCalc;

public class rtsunfuncs {
    private static rtsunfuncs mostCurrent = new rtsunfuncs();
    public static String[] _monthnames = null;
    public static String[] _altmonthnames = null;
    public static String[] _shortmonthnames = null;
    public static String[] _zodiacnames = null;
    public static String[] _phasenames = null;
    public static String[] _tononandro_fr = null;
    public static String[] _seasonnames = null;
    public static String[] _tononandro_ics1 = null;
    public static String[] _tononandro_ics2 = null;
    public static String[] _tononandro_ics3 = null;
    /**
     * Number of days each znk value lasts before _getmonthdays moves to the next one, indexed 0 to
     * 11; _process_globals fills it with alternating 3 and 2.
     */
    public static int[] _monthdays = null;
    /**
     * _process_globals fills this with 301 empty strings.
     */
    public static String[] _cache = null;
    public static int _counter = 0;
    // Start dates of the lunar months found by _getmonthdays, as {reniandro index, start date}
    public static List _results = null;
    public static stringfunctions _stringfunctions = null;

    /**
     * One calendar day as built by _getmonthdays. P stays -1 unless a phase falls on that day, and
     * then JD holds the phase's exact Julian day rather than the day's own. ZnkType counts days
     * within the current znk value, from 1 up to _monthdays[Znk].
     */
    public static class _dayrec {
        public boolean IsInitialized;
        public int Day;
        public int WeekDay;
        public int Month;
        public int Year;
        public int Znk;
        public int ImgIdx;
        public int ZnkIdx;
        public int ZnkType;
        public int Reniandro;
        public double P;
        public double JD;
        public double AgeLune;
        public boolean AfterFullMoon;

        /**
         * Resets every field to zero or false and sets IsInitialized; _getmonthdays calls it
         * before filling each record.
         */
        public void Initialize() {
            IsInitialized = true;
            Day = 0;
            WeekDay = 0;
            Month = 0;
            Year = 0;
            Znk = 0;
            ImgIdx = 0;
            ZnkIdx = 0;
            ZnkType = 0;
            Reniandro = 0;
            P = 0d;
            JD = 0d;
            AgeLune = 0d;
            AfterFullMoon = false;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public rtmoonphases _rtmoonphases = null;
    public preferences _preferences = null;
    public daymoon _daymoon = null;
    public profile _profile = null;
    public dbutils _dbutils = null;
    public livresndrasana _livresndrasana = null;
    public coordtrans _coordtrans = null;

    /**
     * Always throws, since the module is used only through its static methods.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Splits the color with _getargb and rebuilds it with the new alpha while keeping red, green
     * and blue; for example 0xFF102030 with alpha 128 gives 0x80102030.
     */
    public static int _withalpha(BA ba, int color, int alpha) throws Exception {
        int[] argb = _getargb(ba, color);
        return Colors.ARGB(alpha, argb[1], argb[2], argb[3]);
    }

    /**
     * Returns the _dayrec list for one month and refills _results with the start date of every
     * lunar month that touches it. It needs _process_globals to have run and timeZoneIndex to be a
     * valid index into starter._timezoneoffsets. The first loop walks from the lunar month already
     * in progress up to the month's first new moon. The second loop runs from that new moon up to
     * the start of the month after next.
     */
    public static List _getmonthdays(BA ba, int year, int month, int timeZoneIndex) throws Exception {
        DateTime.getNow();
        List days = new List();
        days.Initialize();
        rtdate date = new rtdate();
        date._initialize(ba.processBA == null ? ba : ba.processBA, 0L, 0L, 0.0, false);
        int daysInMonth = (int) date._getdaysinmonth(month, date._isleapyear(year, true));
        // Sets the shared DateTime date format, so every later DateTime.DateParse in the app,
        // including _isvaliddate, expects dd/MM/yyyy after this call.
        DateTime.setDateFormat("dd/MM/yyyy");
        long monthStart = DateTime.DateParse("01/" + Common.SmartStringFormatter("", month) + "/"
                + Common.SmartStringFormatter("", year));
        long monthEnd = DateTime.DateParse(Common.SmartStringFormatter("", daysInMonth) + "/"
                + Common.SmartStringFormatter("", month) + "/" + Common.SmartStringFormatter("", year));
        // Extends the search eight days past the last day, so a new moon just after the month ends
        // still appears in the list.
        long searchEnd = DateTime.Add(monthEnd, 0, 0, 8);
        float timeZoneOffset = starter._timezoneoffsets[timeZoneIndex];
        List phases = rtmoonphases._phasesbetween(ba, monthStart, searchEnd, timeZoneOffset);
        int firstNewMoon = -1;
        int firstNewMoonIndex = 0;
        int secondNewMoonIndex = -1;
        _results.Initialize();
        int lastPhaseIndex = phases.getSize() - 1;
        // Keeps the index of the first entry whose Phase is 0.0 and the index of the last later
        // one. If no entry matches, the first entry of the list stands in for the first new moon.
        for (int index = 0; index <= lastPhaseIndex; index++) {
            if (((rtmoonphases._rtdateandphase) phases.Get(index)).Phase == 0.0) {
                if (firstNewMoon == -1) {
                    firstNewMoonIndex = index;
                    firstNewMoon = index;
                } else {
                    secondNewMoonIndex = index;
                }
            }
        }
        rtmoonphases._rtdateandphase firstNewMoonPhase = (rtmoonphases._rtdateandphase) phases.Get(firstNewMoonIndex);
        rtdate._rtdatetime nextMonthStart = new rtdate._rtdatetime();
        _suntransit(ba, nextMonthStart.JD, false);
        // nextMonthStart only receives a real date when a second new moon was found; the check in
        // the second loop is guarded by the same condition.
        if (secondNewMoonIndex >= 0) {
            nextMonthStart = _adjustdaystart(ba,
                    ((rtmoonphases._rtdateandphase) phases.Get(secondNewMoonIndex)).Date.JD, timeZoneIndex);
        }
        // 2457928.606055665 is the Julian day of the reference new moon
        double distance = Common.Abs(2457928.606055665 - firstNewMoonPhase.Date.JD);
        double lunations = distance / rtmoonphases._astro_synmonth;
        // Reduces the lunation count modulo 12. For example, 13.4 lunations gives 1.4, which
        // rounds to 1. That makes moonMonth 1 after the reference date and 12 - 1 = 11 before it.
        double lunationsInYear = lunations - Common.Floor(lunations / 12.0) * 12.0;
        double moonMonth;
        if (firstNewMoonPhase.Date.JD < 2457928.606055665) {
            moonMonth = 12L - Common.Round(lunationsInYear);
        } else {
            moonMonth = Common.Round(lunationsInYear);
        }
        // Phases from 29 days before the month start; its entry at index 4 is taken below as the
        // new moon that opened the lunar month in progress on day 1.
        List previousPhases = rtmoonphases._phasesfrom(ba, DateTime.Add(monthStart, 0, 0, -29), timeZoneOffset);
        long extendedStart = DateTime.Add(monthStart, 0, 0, -29);
        // Covers 29 days on both sides of the search window, so every day visited by either loop
        // can be matched with a phase.
        List allPhases = rtmoonphases._phasesbetween(ba, extendedStart, DateTime.Add(searchEnd, 0, 0, 29), timeZoneOffset);
        // The lunar month in progress is the one before moonMonth; a moonMonth of 0 gives -1,
        // which wraps to 11.
        int reniandro = (int) (moonMonth - 1.0);
        if (reniandro < 0) {
            reniandro = 11;
        }
        rtdate._rtdatetime previousNewMoon = ((rtmoonphases._rtdateandphase) previousPhases.Get(4)).Date;
        rtdate._rtdatetime firstNewMoonDate = firstNewMoonPhase.Date;
        rtdate._rtdatetime current = _adjustdaystart(ba, previousNewMoon.JD, timeZoneIndex);
        _results.Add(new Object[]{reniandro, date._fromjulianday(current.JD, true)});
        rtdate._rtdatetime boundary = _adjustdaystart(ba, firstNewMoonDate.JD, timeZoneIndex);
        int dayCount = 0;
        boolean afterFullMoon = false;
        // The znk cycle starts at the same index as reniandro, on its first day.
        int znkType = 1;
        int znk = reniandro;
        int lastReniandro = reniandro;
        int znkIdx = 1;
        // Days of the month that still belong to the lunar month started before it
        while (current.JD < boundary.JD) {
            rtdate._rtdatetime day = date._fromjulianday(current.JD, true);
            int lastIndex = allPhases.getSize() - 1;
            int phaseIndex = 0;
            // Finds the first phase on the same day and month, ignoring the year. A phase of 0.0
            // clears the after-full-moon flag and 0.5 sets it, so days without a phase carry the
            // last value forward.
            while (phaseIndex <= lastIndex) {
                rtmoonphases._rtdateandphase phase = (rtmoonphases._rtdateandphase) allPhases.Get(phaseIndex);
                if (phase.Date.Day != day.Day || phase.Date.Month != day.Month) {
                    phaseIndex++;
                    continue;
                }
                if (phase.Phase == 0.0) {
                    afterFullMoon = false;
                }
                if (phase.Phase == 0.5) {
                    afterFullMoon = true;
                }
                break;
            }
            // Keeps only days of the requested month that lie before the boundary. With the
            // boundary on 5 March and month 3, the limit is 5 + 30 * 0 = 5, so days 1 to 4
            // qualify. With the boundary on 2 April, the limit is 2 + 30 = 32, so all of March
            // qualifies.
            if (day.Day >= 1L && day.Month == month
                    && day.Day < boundary.Day + 30L * (boundary.Month - month)) {
                _dayrec record = new _dayrec();
                dayCount++;
                date._setjulianday(day.JD, true);
                record.Initialize();
                record.Day = (int) day.Day;
                record.WeekDay = (int) date._getwday();
                record.Month = (int) day.Month;
                record.Reniandro = reniandro;
                record.ZnkIdx = znkIdx;
                record.Znk = znk;
                record.ZnkType = znkType;
                record.JD = day.JD;
                record.P = -1.0;
                // Moon age is computed from the day's own Julian day, before JD may be replaced by
                // a phase time below.
                record.AgeLune = _getmoonage(ba, record.JD, timeZoneIndex);
                record.AfterFullMoon = afterFullMoon;
                int lastRecordIndex = allPhases.getSize() - 1;
                int recordPhaseIndex = 0;
                while (recordPhaseIndex <= lastRecordIndex) {
                    rtmoonphases._rtdateandphase phase = (rtmoonphases._rtdateandphase) allPhases.Get(recordPhaseIndex);
                    if (phase.Date.Day != day.Day || phase.Date.Month != day.Month) {
                        recordPhaseIndex++;
                        continue;
                    }
                    record.P = phase.Phase;
                    record.JD = phase.Date.JD;
                    if (record.P == 0.0) {
                        record.AfterFullMoon = false;
                    }
                    if (record.P == 0.5) {
                        record.AfterFullMoon = true;
                    }
                    break;
                }
                if (reniandro != lastReniandro) {
                    _results.Add(new Object[]{reniandro, date._fromjulianday(record.JD, true)});
                    lastReniandro = reniandro;
                }
                afterFullMoon = record.AfterFullMoon;
                days.Add(record);
            }
            // The znk length is read before the counters move. With znk 0 of length 3, the types
            // run 1, 2, 3 and then znk 1 starts at type 1; index 11 wraps to 0.
            current.JD += 1.0;
            int znkLength = _monthdays[znk];
            znkType++;
            znkIdx++;
            if (znkType > znkLength) {
                znkType = 1;
                if (++znk > 11) {
                    znk = 0;
                }
            }
        }
        // Stops at the first day of the month after next, rolling the year over for months 11 and
        // 12, so the loop can run into the following month.
        double endJD = month == 11 ? date._juliandayfromdate(year + 1, 1L, 1.0, true)
                : month == 12 ? date._juliandayfromdate(year + 1, 2L, 1.0, true)
                : date._juliandayfromdate(year, month + 2, 1.0, true);
        // The lunar month that starts at the boundary is moonMonth itself, with 12 wrapping to 0.
        int nextZnk = (int) moonMonth;
        if (nextZnk > 11) {
            nextZnk = 0;
        }
        int nextZnkType = 1;
        int nextZnkIdx = 1;
        int nextReniandro = nextZnk;
        // Days from the first new moon of the month onwards
        while (boundary.JD < endJD) {
            rtdate._rtdatetime day = date._fromjulianday(boundary.JD, true);
            int lastIndex = allPhases.getSize() - 1;
            int phaseIndex = 0;
            while (phaseIndex <= lastIndex) {
                rtmoonphases._rtdateandphase phase = (rtmoonphases._rtdateandphase) allPhases.Get(phaseIndex);
                if (phase.Date.Day != day.Day || phase.Date.Month != day.Month) {
                    phaseIndex++;
                    continue;
                }
                if (phase.Phase == 0.0) {
                    afterFullMoon = false;
                }
                if (phase.Phase == 0.5) {
                    afterFullMoon = true;
                }
                break;
            }
            // On the adjusted day of the second new moon, a new lunar month begins: reniandro
            // moves on by one, wrapping 11 to 0, and the znk counters restart from it.
            if (secondNewMoonIndex >= 0 && nextMonthStart.Day == day.Day && nextMonthStart.Month == day.Month) {
                nextReniandro++;
                if (nextReniandro > 11) {
                    nextReniandro = 0;
                }
                nextZnkIdx = 1;
                nextZnkType = 1;
                nextZnk = nextReniandro;
            }
            // Because && binds tighter than ||, every day of the requested month qualifies. Days
            // of the next month qualify only while fewer than daysInMonth records have been added.
            if (day.Day >= 1L && day.Month == month || day.Month == month + 1 && dayCount < daysInMonth) {
                _dayrec record = new _dayrec();
                dayCount++;
                date._setjulianday(day.JD, true);
                record.Initialize();
                record.Day = (int) day.Day;
                record.WeekDay = (int) date._getwday();
                record.Month = (int) day.Month;
                record.Reniandro = nextReniandro;
                record.ZnkIdx = nextZnkIdx;
                record.Znk = nextZnk;
                record.ZnkType = nextZnkType;
                record.JD = day.JD;
                record.P = -1.0;
                record.AgeLune = _getmoonage(ba, record.JD, timeZoneIndex);
                record.AfterFullMoon = afterFullMoon;
                int lastRecordIndex = allPhases.getSize() - 1;
                int recordPhaseIndex = 0;
                while (recordPhaseIndex <= lastRecordIndex) {
                    rtmoonphases._rtdateandphase phase = (rtmoonphases._rtdateandphase) allPhases.Get(recordPhaseIndex);
                    if (phase.Date.Day != day.Day || phase.Date.Month != day.Month) {
                        recordPhaseIndex++;
                        continue;
                    }
                    record.P = phase.Phase;
                    record.JD = phase.Date.JD;
                    if (record.P == 0.0) {
                        record.AfterFullMoon = false;
                    }
                    if (record.P == 0.5) {
                        record.AfterFullMoon = true;
                    }
                    break;
                }
                // Adds a _results entry for each new lunar month, dated by the record that opens
                // it.
                if (nextReniandro != lastReniandro) {
                    _results.Add(new Object[]{nextReniandro, date._fromjulianday(record.JD, true)});
                    lastReniandro = nextReniandro;
                }
                days.Add(record);
            }
            boundary.JD += 1.0;
            int znkLength = _monthdays[nextZnk];
            nextZnkType++;
            nextZnkIdx++;
            if (nextZnkType > znkLength) {
                nextZnkType = 1;
                if (++nextZnk > 11) {
                    nextZnk = 0;
                    nextZnkType = 1;
                }
            }
        }
        // Moves monthStart forward 28 days at a time, taking entry 4 of each phase list, until
        // that date falls in a different month from the last recorded start. The result is
        // appended as the start of the following lunar month.
        rtdate._rtdatetime lastEntry = (rtdate._rtdatetime) ((Object[]) _results.Get(_results.getSize() - 1))[1];
        rtdate._rtdatetime nextNewMoon = lastEntry;
        while (nextNewMoon.Month == lastEntry.Month) {
            monthStart = DateTime.Add(monthStart, 0, 0, 28);
            nextNewMoon = ((rtmoonphases._rtdateandphase) rtmoonphases._phasesfrom(ba, monthStart, timeZoneOffset).Get(4)).Date;
        }
        rtdate._rtdatetime nextStart = _adjustdaystart(ba, nextNewMoon.JD, timeZoneIndex);
        if (++lastReniandro > 11) {
            lastReniandro = 0;
        }
        _results.Add(new Object[]{lastReniandro, nextStart});
        return days;
    }

    /**
     * Prefixes "#" to the hex of the color's four bytes in the order ByteConverter.IntsToBytes
     * writes them.
     */
    public static String _colortohex(BA ba, int color) throws Exception {
        ByteConverter converter = new ByteConverter();
        return "#" + converter.HexFromBytes(converter.IntsToBytes(new int[]{color}));
    }

    public static double _parsecoordinate(BA ba, String coordinate) throws Exception {
        return !coordinate.endsWith("") && !coordinate.endsWith("")
                ? !coordinate.endsWith("") && !coordinate.endsWith("") ? 0.0
                : Double.parseDouble(coordinate.substring(0, coordinate.length() - 1))
                : Double.parseDouble(coordinate.substring(0, coordinate.length() - 1));
    }

    /**
     * Zero-pads the day to two digits, so 5 becomes "05", and maps Month 1 to index 0 of
     * _monthnames.
     */
    public static String _formatdate(BA ba, rtdate._rtdatetime dateTime) throws Exception {
        return _stringfunctions._right("0" + BA.NumberToString(dateTime.Day), 2L) + " "
                + _monthnames[(int) (dateTime.Month - 1L)] + " " + BA.NumberToString(dateTime.Year);
    }

    /**
     * Builds HH:mm or HH:mm:ss; the casts to long cut seconds down rather than rounding them.
     */
    public static String _formattime(BA ba, rtdate._rtdatetime dateTime, boolean withSeconds) throws Exception {
        return withSeconds ? _stringfunctions._right("0" + BA.NumberToString(dateTime.Hour), 2L) + ":"
                + _stringfunctions._right("0" + BA.NumberToString(dateTime.Minute), 2L) + ":"
                + _stringfunctions._right("0" + BA.NumberToString((long) dateTime.Second), 2L)
                : _stringfunctions._right("0" + BA.NumberToString(dateTime.Hour), 2L) + ":"
                + _stringfunctions._right("0" + BA.NumberToString(dateTime.Minute), 2L);
    }

    /**
     * Masks each byte out of the color (-16777216 is 0xFF000000) and shifts it down. The unsigned
     * shift keeps alpha from 0 to 255, so 0x80FF4020 gives {128, 255, 64, 32}.
     */
    public static int[] _getargb(BA ba, int color) throws Exception {
        int[] argb = new int[4];
        argb[0] = Bit.UnsignedShiftRight(Bit.And(color, -16777216), 24);
        argb[1] = Bit.UnsignedShiftRight(Bit.And(color, 16711680), 16);
        argb[2] = Bit.UnsignedShiftRight(Bit.And(color, 65280), 8);
        argb[3] = Bit.And(color, 255);
        return argb;
    }

    /**
     * Uses the offset and coordinates of the country whose index is stored as text in
     * starter._selectedcountry; entry 0 is read as latitude and entry 1 as longitude. For local
     * input, the JD is moved to UT by subtracting offset/24 days, for example 0.125 for +3 hours,
     * and the transit is shifted back by the same amount.
     */
    public static rtdate._rtdatetime _moontransit(BA ba, double jd, boolean isUtc) throws Exception {
        SunMoonCalc calc = new SunMoonCalc();
        float timeZoneOffset = starter._timezoneoffsets[(int) Double.parseDouble(starter._selectedcountry)];
        int[] dateParts;
        if (isUtc) {
            dateParts = SunMoonCalc.getDate(jd);
        } else {
            dateParts = SunMoonCalc.getDate(jd - timeZoneOffset / 24.0);
        }
        double latitude = Math.toRadians(
                _parsecoordinate(ba, starter._countryattributes[(int) Double.parseDouble(starter._selectedcountry)][0]));
        double longitude = Math.toRadians(
                _parsecoordinate(ba, starter._countryattributes[(int) Double.parseDouble(starter._selectedcountry)][1]));
        calc.Initialize(dateParts[0], dateParts[1], dateParts[2], dateParts[3], dateParts[4], dateParts[5], longitude, latitude);
        calc.calcSunAndMoon();
        return isUtc ? _todatetime(ba, calc.moonTransit) : _todatetime(ba, calc.moonTransit + timeZoneOffset / 24.0);
    }

    /**
     * Same steps as _moontransit, but returns the sun's transit.
     */
    public static rtdate._rtdatetime _suntransit(BA ba, double jd, boolean isUtc) throws Exception {
        SunMoonCalc calc = new SunMoonCalc();
        float timeZoneOffset = starter._timezoneoffsets[(int) Double.parseDouble(starter._selectedcountry)];
        int[] dateParts;
        if (isUtc) {
            dateParts = SunMoonCalc.getDate(jd);
        } else {
            dateParts = SunMoonCalc.getDate(jd - timeZoneOffset / 24.0);
        }
        double latitude = Math.toRadians(
                _parsecoordinate(ba, starter._countryattributes[(int) Double.parseDouble(starter._selectedcountry)][0]));
        double longitude = Math.toRadians(
                _parsecoordinate(ba, starter._countryattributes[(int) Double.parseDouble(starter._selectedcountry)][1]));
        calc.Initialize(dateParts[0], dateParts[1], dateParts[2], dateParts[3], dateParts[4], dateParts[5], longitude, latitude);
        calc.calcSunAndMoon();
        return isUtc ? _todatetime(ba, calc.sunTransit) : _todatetime(ba, calc.sunTransit + timeZoneOffset / 24.0);
    }

    /**
     * Converts the current ticks to a Julian day through Unix time and logs both values. It
     * returns "tamin'ny" for a jd earlier than now and "amin'ny" otherwise, including when they
     * are equal.
     */
    public static String _tenseprefix(BA ba, double jd) throws Exception {
        double now = rtmoonphases._unixtojulianday(ba, dateutils._tickstounixtime(ba, DateTime.getNow()));
        Common.LogImpl("", "Now: " + BA.NumberToString(now) + "" + BA.NumberToString(jd), 0);
        return jd < now ? "tamin'ny" : "amin'ny";
    }

    /**
     * Rounds to the nearest minute: 30 seconds or more adds a minute, and a minute of 60 carries
     * into the hour. For example, 23:59:45 becomes 24:00, which is shown as 00:00 without moving
     * the date.
     */
    public static String _roundedtime(BA ba, double jd) throws Exception {
        rtdate date = new rtdate();
        date._setjulianday(jd, true);
        rtdate._rtdatetime dateTime = date._fromjulianday(jd, true);
        long minute = dateTime.Minute;
        long hour = dateTime.Hour;
        if (dateTime.Second >= 30.0) {
            minute += 1L;
        }
        if (minute == 60L) {
            minute = 0L;
            hour += 1L;
        }
        long displayHour = hour == 24L ? 0L : hour;
        return _stringfunctions._right("0" + BA.NumberToString(displayHour), 2L) + ":"
                + _stringfunctions._right("0" + BA.NumberToString(minute), 2L);
    }

    /**
     * Rebuilds the whole month through _getmonthdays, which also refills _results. Returns
     * Reniandro, Znk and ZnkType of the first record whose Day matches, or an empty list if none
     * does. Records are in date order, so a day of the requested month comes before the same day
     * number in the next month.
     */
    public static List _getdayinfo(BA ba, int year, int month, int day, int timeZoneIndex) throws Exception {
        List days = _getmonthdays(ba, year, month, timeZoneIndex);
        List info = new List();
        info.Initialize();
        int lastIndex = days.getSize() - 1;
        for (int index = 0; index <= lastIndex; index++) {
            _dayrec record = (_dayrec) days.Get(index);
            if (record.Day == day) {
                info.Add(record.Reniandro);
                info.Add(record.Znk);
                info.Add(record.ZnkType);
                break;
            }
        }
        return info;
    }

    /**
     * Turns hour and minute into decimal hours plus the offset, and adds 24 once if the sum is
     * negative. For example, 1:30 with offset -3 gives -1.5 + 24 = 22.5; sums of 24 or more are
     * not wrapped.
     */
    public static double _tohours(BA ba, double hour, double minute, double offset) throws Exception {
        double hours = minute / 60.0 + hour + offset;
        return hours < 0.0 ? hours + 24.0 : hours;
    }

    /**
     * Parses with whatever DateTime format is current, which _getmonthdays sets to dd/MM/yyyy. On
     * failure it stores the exception as the last exception and returns false.
     */
    public static boolean _isvaliddate(BA ba, String text) throws Exception {
        boolean valid;
        try {
            DateTime.DateParse(text);
            valid = true;
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            valid = false;
        }
        return valid;
    }

    public static String _jdtodatestring(BA ba, double jd) throws Exception {
        return _formatdate(ba, _todatetime(ba, jd));
    }

    public static rtdate._rtdatetime _todatetime(BA ba, double jd) throws Exception {
        return new rtdate()._fromjulianday(jd, true);
    }

    /**
     * A jd of -1 marks a missing event and yields dashes; otherwise the offset in hours is added
     * as offset/24 days.
     */
    public static String _formattimeoffset(BA ba, double jd, double offset, boolean withSeconds) throws Exception {
        return jd == -1.0 ? withSeconds ? "--:--:--" : "--:--"
                : _formattime(ba, _todatetime(ba, offset / 24.0 + jd), withSeconds);
    }

    /**
     * Converts the local Julian day to UT with the zone offset before asking rtmoonphases for the
     * moon age.
     */
    public static double _getmoonage(BA ba, double jd, int timeZoneIndex) throws Exception {
        float timeZoneOffset = starter._timezoneoffsets[timeZoneIndex];
        return rtmoonphases._moondata(ba, jd - timeZoneOffset / 24.0).MoonAge;
    }

    /**
     * Chooses the calendar day an event at jd is counted on, based on starter._selectedfanisana.
     * With "0", times at or after 12:00 move to the next day; for example, 14:20 gives 14.33 >=
     * 12, so the date of jd + 1. With "1", times before noon move to the previous day. With "2" or
     * any unknown value, the date stays as it is. With "3", the date is replaced by the next phase
     * of starter._phasetype.
     */
    public static rtdate._rtdatetime _adjustdaystart(BA ba, double jd, int timeZoneIndex) throws Exception {
        double timeZoneOffset = starter._timezoneoffsets[timeZoneIndex];
        rtdate date = new rtdate();
        date._setjulianday(0.0, true);
        rtdate._rtdatetime dateTime = date._fromjulianday(jd, true);
        rtdate._rtdatetime result;
        if (starter._selectedfanisana.equals(BA.NumberToString(0))) {
            result = _tohours(ba, dateTime.Hour, dateTime.Minute, 0.0) >= _tohours(ba, 12.0, 0.0, 0.0)
                    ? date._fromjulianday(1.0 + jd, true) : dateTime;
        } else if (starter._selectedfanisana.equals(BA.NumberToString(1))) {
            if (_tohours(ba, dateTime.Hour, dateTime.Minute, 0.0) < _tohours(ba, 12.0, 0.0, 0.0)) {
                result = date._fromjulianday(jd - 1.0, true);
            } else {
                Common.LogImpl("", BA.NumberToString(dateTime.Hour) + ":" + BA.NumberToString(dateTime.Minute), 0);
                result = dateTime;
            }
        } else if (starter._selectedfanisana.equals(BA.NumberToString(2))) {
            result = dateTime;
        } else if (starter._selectedfanisana.equals(BA.NumberToString(3))) {
            result = new rtdate._rtdatetime();
            boolean found = false;
            // Starts two lunations before rtmoonphases._k_eval for the date's year and month, so
            // the first step of the loop cannot skip past the wanted phase.
            double lunation = rtmoonphases._k_eval(ba, dateTime.Year, dateTime.Month) - 2.0;
            // First phase after the given date
            while (Common.Not(found)) {
                lunation += 1.0;
                double phaseJd = rtmoonphases._phasejd(ba, lunation, starter._phasetype);
                if (phaseJd > dateTime.JD) {
                    found = true;
                    result = rtmoonphases._todatetime(ba, phaseJd + timeZoneOffset / 24.0);
                }
            }
        } else {
            result = dateTime;
        }
        return result;
    }

    /**
     * Creates every static table and the shared _results list; _getmonthdays calls Initialize on
     * _results itself before filling it.
     */
    public static String _process_globals() throws Exception {
        _monthnames = new String[]{};
        _altmonthnames = new String[]{};
        _shortmonthnames = new String[]{};
        _zodiacnames = new String[]{};
        _phasenames = new String[]{};
        _tononandro_fr = new String[]{};
        _seasonnames = new String[]{};
        _tononandro_ics1 = new String[]{BA.__b(new byte[]{}, 236741), BA.__b(new byte[]{}, 68807),
                BA.__b(new byte[]{}, 657321), BA.__b(new byte[]{}, 416517), BA.__b(new byte[]{}, 458472),
                BA.__b(new byte[]{}, 119323), BA.__b(new byte[]{}, 447838), BA.__b(new byte[]{}, 221356),
                BA.__b(new byte[]{}, 486548), BA.__b(new byte[]{}, 552919), BA.__b(new byte[]{}, 713778),
                BA.__b(new byte[]{}, 961496)};
        _tononandro_ics2 = new String[]{BA.__b(new byte[]{}, 195281), BA.__b(new byte[]{}, 438491),
                BA.__b(new byte[]{}, 504014), BA.__b(new byte[]{}, 77556), BA.__b(new byte[]{}, 907039),
                BA.__b(new byte[]{}, 906366), BA.__b(new byte[]{}, 589941), BA.__b(new byte[]{}, 863332),
                BA.__b(new byte[]{}, 263459), BA.__b(new byte[]{}, 569758), BA.__b(new byte[]{}, 602338),
                BA.__b(new byte[]{}, 167269)};
        _tononandro_ics3 = new String[]{BA.__b(new byte[]{}, 108095), BA.__b(new byte[]{}, 934005),
                BA.__b(new byte[]{}, 510953), BA.__b(new byte[]{}, 748231), BA.__b(new byte[]{}, 665775),
                BA.__b(new byte[]{}, 530410), BA.__b(new byte[]{}, 335940), BA.__b(new byte[]{}, 228712),
                BA.__b(new byte[]{}, 148179), BA.__b(new byte[]{}, 385554), BA.__b(new byte[]{}, 584375),
                BA.__b(new byte[]{}, 613143)};
        _monthdays = new int[]{3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2};
        _cache = new String[301];
        Arrays.fill(_cache, "");
        _counter = 0;
        _results = new List();
        _stringfunctions = new stringfunctions();
        return "";
    }

    /**
     * Puts the pivot at the view's center before rotating, so the view turns in place instead of
     * around its top-left corner.
     */
    public static String _rotateview(BA ba, ConcreteViewWrapper view, float angle) throws Exception {
        JavaObject viewObject = new JavaObject();
        viewObject.setObject(view.getObject());
        float pivotX = (float) (view.getWidth() / 2.0);
        float pivotY = (float) (view.getHeight() / 2.0);
        viewObject.RunMethod("setPivotX", new Object[]{pivotX});
        viewObject.RunMethod("setPivotY", new Object[]{pivotY});
        viewObject.RunMethod("setRotation", new Object[]{angle});
        return "";
    }

    /**
     * Draws the activity into a mutable bitmap of the activity's size. The Canvas is read from the
     * CanvasWrapper by reflection, and the target's draw(Canvas) is called with it. The bitmap is
     * then written as PNG at quality 100 to fileName, overwriting rather than appending.
     */
    public static String _savescreenshot(BA ba, ActivityWrapper activity, String fileName) throws Exception {
        Reflection activityReflection = new Reflection();
        Reflection canvasReflection = new Reflection();
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        CanvasWrapper canvas = new CanvasWrapper();
        activityReflection.Target = activityReflection.GetActivityBA(ba.processBA != null ? ba.processBA : ba);
        activityReflection.Target = activityReflection.GetField("");
        bitmap.InitializeMutable(activity.getWidth(), activity.getHeight());
        canvas.Initialize2(bitmap.getObject());
        Object[] args = new Object[1];
        String[] types = new String[1];
        canvasReflection.Target = canvas;
        canvasReflection.Target = canvasReflection.GetField("canvas");
        args[0] = canvasReflection.Target;
        types[0] = "android.graphics.Canvas";
        activityReflection.RunMethod4("draw", args, types);
        File.OutputStreamWrapper output = File.OpenOutput("", fileName, false);
        bitmap.WriteToStream(output.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
        output.Close();
        return "";
    }

    /**
     * Reads the toetra column for the given day number from vintana_andro, binding the number as a
     * query parameter.
     */
    public static String _getdaycharacter(BA ba, int day) throws Exception {
        return starter._database.ExecQuerySingleResult2("SELECT toetra FROM vintana_andro WHERE andro=?",
                new String[]{BA.NumberToString(day)});
    }

    /**
     * Reads the toetra column for the given vintana number from vintana_fohy.
     */
    public static String _getvintanacharacter(BA ba, int vintana) throws Exception {
        return starter._database.ExecQuerySingleResult2("SELECT toetra FROM vintana_fohy WHERE vintana=?",
                new String[]{BA.NumberToString(vintana)});
    }

    /**
     * True when second equals first + 7 or first + 5, modulo 12; for example, first 10 accepts 5
     * and 3. first must lie from 0 to 11, or the array index throws.
     */
    public static boolean _iscompatible(BA ba, int first, int second) throws Exception {
        int[] plusFive = {5, 6, 7, 8, 9, 10, 11, 0, 1, 2, 3, 4};
        return (new int[]{7, 8, 9, 10, 11, 0, 1, 2, 3, 4, 5, 6})[first] == second || plusFive[first] == second;
    }

    /**
     * For indexes 0 to 11, opposite pairs always differ by exactly 6, so no wrap-around is needed.
     */
    public static boolean _isopposite(BA ba, int first, int second) throws Exception {
        return Common.Abs(first - second) == 6;
    }

    /**
     * Uses the first two characters of the time as the key into vintana_ora, so "07:45" looks up
     * "07".
     */
    public static String _gethourcharacter(BA ba, String time) throws Exception {
        stringfunctions functions = new stringfunctions();
        functions._initialize(ba.processBA != null ? ba.processBA : ba);
        return starter._database.ExecQuerySingleResult2("SELECT toetra FROM vintana_ora WHERE ora=?",
                new String[]{functions._left(time, 2L)});
    }

    public static String _getnoteforday(BA ba, int iDay, int iReniandro) throws Exception {
        String note = "";
        switch (iReniandro) {
            case 1:
                note = "";
                break;
            case 2:
                note = _monthdays[iDay] == 2 ? "" : "";
                break;
            case 3:
                note = "";
                break;
            default:
                break;
        }
        return note;
    }
}
