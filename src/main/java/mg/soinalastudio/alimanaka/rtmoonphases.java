/*
 * Computes the dates of the Moon's phases and its age. _phasejd turns a lunation number and a
 * phase into a Julian day: a mean date plus periodic corrections. lunation finds the lunation
 * whose new moon came last before a moment. _phasesfrom and _phasesbetween step phases forward
 * from that lunation and turn each into a local date through dated and _todatetime. Moments arrive
 * as Unix milliseconds and pass through _unixtojulianday. lunation divides by _astro_synmonth, so
 * _process_globals must run before any of these calls.
 */
package mg.soinalastudio.alimanaka;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * The Moon's phases by Meeus' method (Astronomical Algorithms, ch. 49). A phase is 0 (new moon),
 * 0.25 (first quarter), 0.5 (full moon) or 0.75 (last quarter); lunation 0 is the new moon of
 * 6 January 2000.
 */
public class rtmoonphases {
    private static rtmoonphases mostCurrent = new rtmoonphases();
    // The mean synodic month in days, set by _process_globals
    public static double _astro_synmonth = 0;

    /**
     * One phase of a lunation: Phase is 0, 0.25, 0.5 or 0.75, and Date is its moment, already
     * shifted to local time by dated.
     */
    public static class _rtdateandphase {
        public boolean IsInitialized;
        public double Phase;
        public rtdate._rtdatetime Date;

        public void Initialize() {
            IsInitialized = true;
            Phase = 0d;
            Date = new rtdate._rtdatetime();
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * MoonAge is the number of days since the new moon that lunation finds for the moment given to
     * _moondata.
     */
    public static class _rtmoondata {
        public boolean IsInitialized;
        public double MoonAge;

        public void Initialize() {
            IsInitialized = true;
            MoonAge = 0d;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Julian day (JDE, no delta T) of the phase in lunation k (a whole number).
     */
    public static double _phasejd(BA ba, double k, double phase) throws Exception {
        // From here on k is fractional: lunation 12 at full moon becomes 12.5, and every angle
        // below uses that value.
        k += phase;
        // Julian centuries from the epoch, counted in lunations: 1236.85 lunations make one
        // century.
        double t = k / 1236.85;
        double t2 = t * t;
        // Mean phase: the epoch's new moon plus k mean synodic months, with small secular terms in
        // T.
        double jde = 2451550.09766 + 29.530588861 * k
                + t2 * (0.00015437 + t * (-0.000000150 + t * 0.00000000073));
        // Eccentricity factor E, which multiplies the larger terms in m below (E squared with 2m).
        double e = 1.0 - t * (0.002516 + t * 0.0000074);
        // Sun's and Moon's mean anomalies, the Moon's argument of latitude and its ascending node
        double m = Math.toRadians(2.5534 + 29.10535670 * k - t2 * (0.0000014 + t * 0.00000011));
        double mp = Math.toRadians(201.5643 + 385.81693528 * k
                + t2 * (0.0107582 + t * (0.00001238 - t * 0.000000058)));
        double f = Math.toRadians(160.7108 + 390.67050284 * k
                - t2 * (0.0016118 + t * (0.00000227 - t * 0.000000011)));
        double node = Math.toRadians(124.7746 - 1.56375588 * k + t2 * (0.0020672 + t * 0.00000215));
        double correction;
        // Exact comparison works because callers build phase as i % 4 / 4.0, which gives 0, 0.25,
        // 0.5 and 0.75 exactly. Any other value takes the quarter branch.
        if (phase == 0.0 || phase == 0.5) {
            // New and full moon share their terms; only the first seven coefficients differ
            double[] c = phase == 0.0
                    ? new double[]{-0.40720, 0.17241, 0.01608, 0.01039, 0.00739, -0.00514, 0.00208}
                    : new double[]{-0.40614, 0.17302, 0.01614, 0.01043, 0.00734, -0.00515, 0.00209};
            correction = c[0] * Math.sin(mp)
                    + c[1] * e * Math.sin(m)
                    + c[2] * Math.sin(2 * mp)
                    + c[3] * Math.sin(2 * f)
                    + c[4] * e * Math.sin(mp - m)
                    + c[5] * e * Math.sin(mp + m)
                    + c[6] * e * e * Math.sin(2 * m)
                    - 0.00111 * Math.sin(mp - 2 * f)
                    - 0.00057 * Math.sin(mp + 2 * f)
                    + 0.00056 * e * Math.sin(2 * mp + m)
                    - 0.00042 * Math.sin(3 * mp)
                    + 0.00042 * e * Math.sin(m + 2 * f)
                    + 0.00038 * e * Math.sin(m - 2 * f)
                    - 0.00024 * e * Math.sin(2 * mp - m)
                    - 0.00017 * Math.sin(node)
                    - 0.00007 * Math.sin(mp + 2 * m)
                    + 0.00004 * Math.sin(2 * mp - 2 * f)
                    + 0.00004 * Math.sin(3 * m)
                    + 0.00003 * Math.sin(mp + m - 2 * f)
                    + 0.00003 * Math.sin(2 * mp + 2 * f)
                    - 0.00003 * Math.sin(mp + m + 2 * f)
                    + 0.00003 * Math.sin(mp - m + 2 * f)
                    - 0.00002 * Math.sin(mp - m - 2 * f)
                    - 0.00002 * Math.sin(3 * mp + m)
                    + 0.00002 * Math.sin(4 * mp);
        } else {
            correction = -0.62801 * Math.sin(mp)
                    + 0.17172 * e * Math.sin(m)
                    - 0.01183 * e * Math.sin(mp + m)
                    + 0.00862 * Math.sin(2 * mp)
                    + 0.00804 * Math.sin(2 * f)
                    + 0.00454 * e * Math.sin(mp - m)
                    + 0.00204 * e * e * Math.sin(2 * m)
                    - 0.00180 * Math.sin(mp - 2 * f)
                    - 0.00070 * Math.sin(mp + 2 * f)
                    - 0.00040 * Math.sin(3 * mp)
                    - 0.00034 * e * Math.sin(2 * mp - m)
                    + 0.00032 * e * Math.sin(m + 2 * f)
                    + 0.00032 * e * Math.sin(m - 2 * f)
                    - 0.00028 * e * e * Math.sin(mp + 2 * m)
                    + 0.00027 * e * Math.sin(2 * mp + m)
                    - 0.00017 * Math.sin(node)
                    - 0.00005 * Math.sin(mp - m - 2 * f)
                    + 0.00004 * Math.sin(2 * mp + 2 * f)
                    - 0.00004 * Math.sin(mp + m + 2 * f)
                    + 0.00004 * Math.sin(mp - 2 * m)
                    + 0.00003 * Math.sin(mp + m - 2 * f)
                    + 0.00003 * Math.sin(3 * m)
                    + 0.00002 * Math.sin(2 * mp - 2 * f)
                    + 0.00002 * Math.sin(mp - m + 2 * f)
                    - 0.00002 * Math.sin(3 * mp + m);
            // W, the extra quarter correction: added for first quarter, and subtracted for 0.75 or
            // any other phase that reaches this branch.
            double w = 0.00306 - 0.00038 * e * Math.cos(m) + 0.00026 * Math.cos(mp)
                    - 0.00002 * Math.cos(mp - m) + 0.00002 * Math.cos(mp + m) + 0.00002 * Math.cos(2 * f);
            correction += phase == 0.25 ? w : -w;
        }
        // Planetary arguments A1..A14 and their coefficients
        double[] arguments = {299.77 + 0.107408 * k - 0.009173 * t2, 251.88 + 0.016321 * k,
                251.83 + 26.651886 * k, 349.42 + 36.412478 * k, 84.66 + 18.206239 * k,
                141.74 + 53.303771 * k, 207.14 + 2.453732 * k, 154.84 + 7.306860 * k,
                34.52 + 27.261239 * k, 207.19 + 0.121824 * k, 291.34 + 1.844379 * k,
                161.72 + 24.198154 * k, 239.56 + 25.513099 * k, 331.55 + 3.592518 * k};
        // Coefficient i goes with argument i; the loop below walks arguments.length, so both
        // arrays must keep 14 entries.
        double[] coefficients = {0.000325, 0.000165, 0.000164, 0.000126, 0.000110, 0.000062, 0.000060,
                0.000056, 0.000047, 0.000042, 0.000040, 0.000037, 0.000035, 0.000023};
        for (int i = 0; i < arguments.length; i++) {
            correction += coefficients[i] * Math.sin(Math.toRadians(arguments[i]));
        }
        return jde + correction;
    }

    /**
     * The whole lunation number near the start of that month.
     */
    public static double _k_eval(BA ba, long year, long month) throws Exception {
        // 12.3685 is the number of lunations in a year. For example, March 2024 gives (24 + 2/12)
        // × 12.3685 ≈ 298.9, floored to 298.
        return Math.floor((year + (month - 1) / 12.0 - 2000.0) * 12.3685);
    }

    /**
     * New moon, first quarter, full moon, last quarter and next new moon of the lunation holding
     * that moment, each dated tzHours from UT.
     */
    public static List _phasesfrom(BA ba, long ticks, double tzHours) throws Exception {
        // Ticks are Unix milliseconds; dividing by 1000.0 gives seconds as a double without losing
        // the fraction. The first entry is the new moon at or before the moment, so the list spans
        // it.
        double k = lunation(ba, _unixtojulianday(ba, ticks / 1000.0));
        List phases = new List();
        phases.Initialize();
        // i / 4 moves to the next lunation for the fifth phase
        for (int i = 0; i <= 4; i++) {
            // i % 4 / 4.0 cycles through 0, 0.25, 0.5 and 0.75, then gives 0 again for i = 4.
            double phase = i % 4 / 4.0;
            phases.Add(dated(ba, _phasejd(ba, k + i / 4, phase), phase, tzHours));
        }
        return phases;
    }

    /**
     * Every phase from one moment to the other, in order, each dated tzHours from UT.
     */
    public static List _phasesbetween(BA ba, long fromTicks, long toTicks, double tzHours) throws Exception {
        double from = _unixtojulianday(ba, fromTicks / 1000.0);
        double to = _unixtojulianday(ba, toTicks / 1000.0);
        // Starting at the lunation whose new moon precedes from also produces phases before from;
        // the check below drops them.
        double k = lunation(ba, from);
        List phases = new List();
        phases.Initialize();
        // The loop has no fixed bound: phase dates grow with i, so it stops at the first one past
        // to. If to is before from, the list stays empty.
        for (int i = 0; ; i++) {
            double phase = i % 4 / 4.0;
            double jd = _phasejd(ba, k + i / 4, phase);
            // Bounds are inclusive: a phase exactly at to or exactly at from is kept.
            if (jd > to) {
                break;
            }
            if (jd >= from) {
                phases.Add(dated(ba, jd, phase, tzHours));
            }
        }
        return phases;
    }

    public static _rtmoondata _moondata(BA ba, double jd) throws Exception {
        _rtmoondata data = new _rtmoondata();
        data.Initialize();
        // The age is jd minus the new moon of the lunation that lunation places at or before jd.
        data.MoonAge = jd - _phasejd(ba, lunation(ba, jd), 0.0);
        return data;
    }

    public static double _unixtojulianday(BA ba, double seconds) throws Exception {
        // 2440587.5 is the Julian day of the Unix epoch; for example, 86400 seconds gives
        // 2440588.5.
        return seconds / 86400.0 + 2440587.5;
    }

    public static rtdate._rtdatetime _todatetime(BA ba, double jd) throws Exception {
        return new rtdate()._fromjulianday(jd, true);
    }

    public static String _process_globals() throws Exception {
        // The same mean month that _phasejd uses per lunation, so lunation's estimate follows its
        // mean phases.
        _astro_synmonth = 29.530588861;
        return "";
    }

    // The lunation whose new moon is the last one at or before jd
    private static double lunation(BA ba, double jd) throws Exception {
        // This estimates from mean months since the epoch's new moon. The periodic corrections
        // move true new moons away from the mean, so the estimate can be a lunation off, which is
        // why one lunation back and one forward are checked.
        double k = Math.floor((jd - 2451550.09766) / _astro_synmonth);
        if (_phasejd(ba, k, 0.0) > jd) {
            k -= 1.0;
        } else if (_phasejd(ba, k + 1.0, 0.0) <= jd) {
            k += 1.0;
        }
        return k;
    }

    private static _rtdateandphase dated(BA ba, double jd, double phase, double tzHours) throws Exception {
        _rtdateandphase result = new _rtdateandphase();
        result.Initialize();
        result.Phase = phase;
        // Shifts by tzHours / 24 days before converting; for example, tzHours 3 adds 0.125 day.
        result.Date = _todatetime(ba, jd + tzHours / 24.0);
        return result;
    }
}
