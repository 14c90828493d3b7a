package mg.rtsoft;

/**
 * The Sun's and the Moon's meridian transits for one observer. Written here from its callers in
 * rtsunfuncs (_suntransit, _moontransit), with only the members they use.
 */
public class SunMoonCalc {
    // Julian days (UT) of the first transits in the 24 hours after the moment given to Initialize.
    // When the Moon has none in them (once a lunation), moonTransit is its next one, a little later.
    public double sunTransit;
    public double moonTransit;
    private double jd;
    private double longitude;

    // Main periodic terms of the Moon's longitude and latitude (Meeus, Astronomical Algorithms
    // ch. 47, those of 0.002 degrees and more): multiples of D, M, M', F and the coefficient in
    // millionths of a degree
    private static final int[][] LONGITUDE_TERMS = {
            {0, 0, 1, 0, 6288774}, {2, 0, -1, 0, 1274027}, {2, 0, 0, 0, 658314}, {0, 0, 2, 0, 213618},
            {0, 1, 0, 0, -185116}, {0, 0, 0, 2, -114332}, {2, 0, -2, 0, 58793}, {2, -1, -1, 0, 57066},
            {2, 0, 1, 0, 53322}, {2, -1, 0, 0, 45758}, {0, 1, -1, 0, -40923}, {1, 0, 0, 0, -34720},
            {0, 1, 1, 0, -30383}, {2, 0, 0, -2, 15327}, {0, 0, 1, 2, -12528}, {0, 0, 1, -2, 10980},
            {4, 0, -1, 0, 10675}, {0, 0, 3, 0, 10034}, {4, 0, -2, 0, 8548}, {2, 1, -1, 0, -7888},
            {2, 1, 0, 0, -6766}, {1, 0, -1, 0, -5163}, {1, 1, 0, 0, 4987}, {2, -1, 1, 0, 4036},
            {2, 0, 2, 0, 3994}, {4, 0, 0, 0, 3861}, {2, 0, -3, 0, 3665}, {0, 1, -2, 0, -2689},
            {2, 0, -1, 2, -2602}, {2, -1, -2, 0, 2390}, {1, 0, 1, 0, -2348}, {2, -2, 0, 0, 2236},
            {0, 1, 2, 0, -2120}, {0, 2, 0, 0, -2069}, {2, -2, -1, 0, 2048}};
    private static final int[][] LATITUDE_TERMS = {
            {0, 0, 0, 1, 5128122}, {0, 0, 1, 1, 280602}, {0, 0, 1, -1, 277693}, {2, 0, 0, -1, 173237},
            {2, 0, -1, 1, 55413}, {2, 0, -1, -1, 46271}, {2, 0, 0, 1, 32573}, {0, 0, 2, 1, 17198},
            {2, 0, 1, -1, 9266}, {0, 0, 2, -1, 8822}, {2, -1, 0, -1, 8216}, {2, 0, -2, -1, 4324},
            {2, 0, 1, 1, 4200}, {2, 1, 0, -1, -3359}, {2, -1, -1, 1, 2463}, {2, -1, 0, 1, 2211},
            {2, -1, -1, -1, 2065}};

    /**
     * {year, month, day, hour, minute, second} of a Julian day (UT, Gregorian calendar), to the
     * nearest second.
     */
    public static int[] getDate(double jd) {
        long seconds = Math.round((jd + 0.5) * 86400.0);
        long z = Math.floorDiv(seconds, 86400L);
        int time = (int) (seconds - z * 86400L);
        long alpha = (long) Math.floor((z - 1867216.25) / 36524.25);
        long b = z + 1525 + alpha - Math.floorDiv(alpha, 4L);
        long c = (long) Math.floor((b - 122.1) / 365.25);
        long e = (long) Math.floor((b - Math.floor(365.25 * c)) / 30.6001);
        int day = (int) (b - Math.floor(365.25 * c) - Math.floor(30.6001 * e));
        int month = (int) (e < 14 ? e - 1 : e - 13);
        int year = (int) (month > 2 ? c - 4716 : c - 4715);
        return new int[]{year, month, day, time / 3600, time / 60 % 60, time % 60};
    }

    /**
     * A moment in UT and the observer's longitude and latitude in radians, east and north positive.
     * The latitude is not kept: a meridian transit happens at the same moment at every latitude.
     */
    public void Initialize(int year, int month, int day, int hour, int minute, int second, double lon, double lat) {
        if (month <= 2) {
            year--;
            month += 12;
        }
        int century = Math.floorDiv(year, 100);
        jd = Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day
                + 2 - century + Math.floorDiv(century, 4) - 1524.5
                + (hour + (minute + second / 60.0) / 60.0) / 24.0;
        longitude = Math.toDegrees(lon);
    }

    public void calcSunAndMoon() {
        // The rates are the mean speeds of the hour angles in degrees a day
        sunTransit = transit(true, 360.0);
        moonTransit = transit(false, 347.8);
    }

    // The first moment from jd at which the body's hour angle is zero, by Newton steps
    private double transit(boolean sun, double rate) {
        double t = jd + (360.0 - hourAngle(jd, sun)) % 360.0 / rate;
        for (int i = 0; i < 5; i++) {
            double h = hourAngle(t, sun);
            t -= (h > 180.0 ? h - 360.0 : h) / rate;
        }
        return t;
    }

    // Local hour angle of the Sun or the Moon at t, in degrees from 0 to 360. The positions are taken
    // at t itself: delta T (about a minute) moves the transits by a few seconds at most.
    private double hourAngle(double t, boolean sun) {
        double days = t - 2451545.0;
        double centuries = days / 36525.0;
        double siderealTime = 280.46061837 + 360.98564736629 * days + 0.000387933 * centuries * centuries;
        double[] position = sun ? sunPosition(centuries) : moonPosition(centuries);
        double lambda = Math.toRadians(position[0]);
        double beta = Math.toRadians(position[1]);
        double epsilon = Math.toRadians(23.439291 - 0.0130042 * centuries);
        double rightAscension = Math.toDegrees(Math.atan2(
                Math.sin(lambda) * Math.cos(epsilon) - Math.tan(beta) * Math.sin(epsilon), Math.cos(lambda)));
        double h = (siderealTime + longitude - rightAscension) % 360.0;
        return h < 0.0 ? h + 360.0 : h;
    }

    // The Sun's ecliptic longitude and latitude in degrees (Meeus ch. 25, low accuracy)
    private static double[] sunPosition(double centuries) {
        double meanLongitude = 280.46646 + 36000.76983 * centuries;
        double anomaly = Math.toRadians(357.52911 + 35999.05029 * centuries);
        double center = (1.914602 - 0.004817 * centuries) * Math.sin(anomaly)
                + 0.019993 * Math.sin(2 * anomaly) + 0.000289 * Math.sin(3 * anomaly);
        return new double[]{meanLongitude + center, 0.0};
    }

    // The Moon's ecliptic longitude and latitude in degrees from the main terms of Meeus ch. 47
    private static double[] moonPosition(double centuries) {
        double meanLongitude = 218.3164477 + 481267.88123421 * centuries;
        double[] arguments = {297.8501921 + 445267.1114034 * centuries, 357.5291092 + 35999.0502909 * centuries,
                134.9633964 + 477198.8675055 * centuries, 93.2720950 + 483202.0175233 * centuries};
        double e = 1.0 - 0.002516 * centuries;
        return new double[]{meanLongitude + series(LONGITUDE_TERMS, arguments, e),
                series(LATITUDE_TERMS, arguments, e)};
    }

    // Sum of sine terms in degrees; terms with the Sun's anomaly M are scaled by E once per multiple
    private static double series(int[][] terms, double[] arguments, double e) {
        double sum = 0.0;
        for (int[] term : terms) {
            double angle = term[0] * arguments[0] + term[1] * arguments[1] + term[2] * arguments[2]
                    + term[3] * arguments[3];
            sum += term[4] * Math.pow(e, Math.abs(term[1])) * Math.sin(Math.toRadians(angle));
        }
        return sum / 1e6;
    }
}
