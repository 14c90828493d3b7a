package mg.soinalastudio.alimanaka;

import adr.stringfunctions.stringfunctions;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Keeps one Julian day number plus a Gregorian flag. Every calendar field (year, month, day, time)
 * is derived from them on demand by getDateTime.
 */
public class rtdate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "mg.soinalastudio.alimanaka.rtdate");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", mg.soinalastudio.alimanaka.rtdate.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public double _m_dbljulian = 0;
/**
 * This is true only when it was requested and the stored Julian day is on or after the Gregorian
 * switch; UpdateCalendarFlag sets it.
 */
public boolean _m_bgregoriancalendar = false;
public b4a.example.dateutils _dateutils = null;
public mg.soinalastudio.alimanaka.main _main = null;
public mg.soinalastudio.alimanaka.starter _starter = null;
public mg.soinalastudio.alimanaka.rtmoonphases _rtmoonphases = null;
public mg.soinalastudio.alimanaka.rtsunfuncs _rtsunfuncs = null;
public mg.soinalastudio.alimanaka.preferences _preferences = null;
public mg.soinalastudio.alimanaka.daymoon _daymoon = null;
public mg.soinalastudio.alimanaka.profile _profile = null;
public mg.soinalastudio.alimanaka.dbutils _dbutils = null;
public mg.soinalastudio.alimanaka.livresndrasana _livresndrasana = null;
public mg.soinalastudio.alimanaka.coordtrans _coordtrans = null;
/**
 * Gregorian dates start on 15 October 1582. Every earlier date, including 5 to 14 October 1582,
 * reports false; for example, 1582-10-14.9 is false.
 */
public boolean  _isgregorian(long _yearx,long _monthx,double _dayx) throws Exception{
 //BA.debugLine="Sub IsGregorian(YearX As Long, MonthX As Long, Day";
 //BA.debugLine="Return (YearX > 1582) Or (YearX = 1582 And MonthX";
if (true) return (_yearx>1582) || (_yearx==1582 && _monthx>10) || (_yearx==1582 && _monthx==10 && _dayx>=15);
 //BA.debugLine="End Sub";
return false;
}
/**
 * 2299160.5 is the Julian day of midnight starting 15 October 1582, the same boundary IsGregorian
 * uses.
 */
public boolean  _isgregorianjulianday(double _julianday) throws Exception{
 //BA.debugLine="Sub IsGregorianJulianDay(JulianDay As Double) As B";
 //BA.debugLine="Return JulianDay >= 2299160.5";
if (true) return _julianday>=2299160.5;
 //BA.debugLine="End Sub";
return false;
}
public String  _class_globals() throws Exception{
 //BA.debugLine="Sub Class_Globals";
 //BA.debugLine="Dim m_dblJulian As Double : m_dblJulian = 0 'Julia";
_m_dbljulian = 0;
 //BA.debugLine="Dim m_bGregorianCalendar As Boolean : m_bGregorian";
_m_bgregoriancalendar = false;
 //BA.debugLine="Type RTDateTime";
;
 //BA.debugLine="Year As Long";
;
 //BA.debugLine="Month As Long";
;
 //BA.debugLine="Day As Long";
;
 //BA.debugLine="Hour As Long";
;
 //BA.debugLine="Minute As Long";
;
 //BA.debugLine="Second As Double";
;
 //BA.debugLine="JD As Double";
;
 //BA.debugLine="End Type";
;
 //BA.debugLine="Type RTCalendarDate";
;
 //BA.debugLine="Year As Long";
;
 //BA.debugLine="Month As Long";
;
 //BA.debugLine="Day As Long";
;
 //BA.debugLine="End Type";
;
 //BA.debugLine="Type RTDayAndMonth";
;
 //BA.debugLine="Day As Long";
;
 //BA.debugLine="Month As Long";
;
 //BA.debugLine="End Type";
;
 //BA.debugLine="End Sub";
return "";
}
/**
 * The count is 1-based: midnight on 1 January gives 1 and 1 February gives 32. The cast to long
 * truncates any fraction of the day.
 */
public long  _dayofyearfor(double _julianday,long _yearx,boolean _isgreg) throws Exception{
 //BA.debugLine="Private Sub DayOfYearFor(JulianDay As Double,YearX";
 //BA.debugLine="Return JulianDay - JulianDayFromDate(YearX,1,1,IsG";
if (true) return (long) (_julianday-_juliandayfromdate(_yearx,1,1,_isgreg)+1);
 //BA.debugLine="End Sub";
return 0L;
}
public long  _getday() throws Exception{
 //BA.debugLine="Public Sub getDay() As Long";
 //BA.debugLine="Return Me.DateTime.Day";
if (true) return _getdatetime().Day;
 //BA.debugLine="End Sub";
return 0L;
}
/**
 * The Gregorian rule drops century years unless they divide by 400, while the Julian rule takes
 * every fourth year. So 1900 is leap only in Julian, and 2000 is leap in both.
 */
public boolean  _isleapyear(long _yearx,boolean _isgregorian) throws Exception{
boolean _tmpres = false;
 //BA.debugLine="Public Sub IsLeapYear(YearX As Long, IsGregorian A";
 //BA.debugLine="Dim TmpRes As Boolean";
_tmpres = false;
 //BA.debugLine="If IsGregorian Then";
if (_isgregorian) { 
 //BA.debugLine="If (YearX%(100) == 0) Then";
if ((_yearx%(100)==0)) { 
 //BA.debugLine="If (YearX%(400) == 0) Then";
if ((_yearx%(400)==0)) { 
 //BA.debugLine="TmpRes = True";
_tmpres = __c.True;
 }else {
 //BA.debugLine="TmpRes = False";
_tmpres = __c.False;
 };
 }else {
 //BA.debugLine="If YearX%(4) == 0 Then";
if (_yearx%(4)==0) { 
 //BA.debugLine="TmpRes = True";
_tmpres = __c.True;
 }else {
 //BA.debugLine="TmpRes = False";
_tmpres = __c.False;
 };
 };
 }else {
 //BA.debugLine="If YearX%(4) == 0 Then";
if (_yearx%(4)==0) { 
 //BA.debugLine="TmpRes = True";
_tmpres = __c.True;
 }else {
 //BA.debugLine="TmpRes = False";
_tmpres = __c.False;
 };
 };
 //BA.debugLine="Return TmpRes";
if (true) return _tmpres;
 //BA.debugLine="End Sub";
return false;
}
/**
 * Works on a fresh rtdate, so this instance's stored Julian day and flag are untouched.
 */
public mg.soinalastudio.alimanaka.rtdate._rtdatetime  _fromjulianday(double _julianday,boolean _isgreg) throws Exception{
mg.soinalastudio.alimanaka.rtdate _dt = null;
 //BA.debugLine="Public Sub FromJulianDay(JulianDay As Double,IsGre";
 //BA.debugLine="Dim dt As RTDate";
_dt = new mg.soinalastudio.alimanaka.rtdate();
 //BA.debugLine="dt.SetJulianDay(JulianDay,IsGreg)";
_dt._setjulianday /*String*/ (_julianday,_isgreg);
 //BA.debugLine="Return dt.DateTime()";
if (true) return _dt._getdatetime /*rtdate._rtdatetime*/ ();
 //BA.debugLine="End Sub";
return null;
}
/**
 * Sets the process-wide DateTime.DateFormat and TimeFormat and does not restore them, so later
 * parsing or formatting elsewhere sees these patterns.
 */
public long  _getdatetimeticks(double _julianday,boolean _isgreg) throws Exception{
mg.soinalastudio.alimanaka.rtdate _dt = null;
mg.soinalastudio.alimanaka.rtdate._rtdatetime _str = null;
stringfunctions _sf = null;
 //BA.debugLine="Public Sub getDateTimeTicks(JulianDay As Double,I";
 //BA.debugLine="Dim dt As RTDate";
_dt = new mg.soinalastudio.alimanaka.rtdate();
 //BA.debugLine="Dim str As RTDateTime";
_str = new mg.soinalastudio.alimanaka.rtdate._rtdatetime();
_sf = new stringfunctions();
_sf._initialize(ba);
 //BA.debugLine="dt.SetJulianDay(JulianDay,IsGreg)";
_dt._setjulianday /*String*/ (_julianday,_isgreg);
 //BA.debugLine="str = dt.DateTime()";
_str = _dt._getdatetime /*rtdate._rtdatetime*/ ();
 //BA.debugLine="DateTime.DateFormat = \"dd/MM/yyy\"";
__c.DateTime.setDateFormat("dd/MM/yyy");
 //BA.debugLine="DateTime.TimeFormat = \"HH:mm:ss\"";
__c.DateTime.setTimeFormat("HH:mm:ss");
// The formats above must be set before this parse. Day, month, hour and minute are joined without
// zero padding.
if (true) return __c.DateTime.DateTimeParse(BA.NumberToString(_str.Day)+"/"+BA.NumberToString(_str.Month)+"/"+BA.NumberToString(_str.Year),BA.NumberToString(_str.Hour)+":"+BA.NumberToString(_str.Minute)+":"+_sf._left(BA.NumberToString(_str.Second),(long) (2)));
 //BA.debugLine="End Sub";
return 0L;
}
/**
 * The temporary date has its flag forced with UpdateCalendarFlag(True). That flag still ends up
 * false when the resulting Julian day is before 2299160.5.
 */
public mg.soinalastudio.alimanaka.rtdate._rtcalendardate  _getgregoriancalendardate(long _yearx,long _monthx,long _dayx) throws Exception{
mg.soinalastudio.alimanaka.rtdate._rtcalendardate _res = null;
mg.soinalastudio.alimanaka.rtdate _dt = null;
mg.soinalastudio.alimanaka.rtdate._rtdatetime _tmpres = null;
 //BA.debugLine="Public Sub GetGregorianCalendarDate(YearX As Long,";
 //BA.debugLine="Dim res As RTCalendarDate";
_res = new mg.soinalastudio.alimanaka.rtdate._rtcalendardate();
 //BA.debugLine="res.Initialize";
_res.Initialize();
 //BA.debugLine="Dim tmpRes As RTDateTime";
_tmpres = new mg.soinalastudio.alimanaka.rtdate._rtdatetime();
 //BA.debugLine="tmpRes.Initialize";
_tmpres.Initialize();
 //BA.debugLine="Dim dt As RTDate";
_dt = new mg.soinalastudio.alimanaka.rtdate();
 //BA.debugLine="dt.Initialize(YearX,MonthX,DayX,True)";
_dt._initialize /*String*/ (ba,_yearx,_monthx,(double)(_dayx),__c.True);
 //BA.debugLine="dt.UpdateCalendarFlag(True)";
_dt._updatecalendarflag /*String*/ (__c.True);
 //BA.debugLine="tmpRes = dt.DateTime()";
_tmpres = _dt._getdatetime /*rtdate._rtdatetime*/ ();
 //BA.debugLine="res.Day = tmpRes.Day : res.Month = tmpRes.Month";
_res.Day = _tmpres.Day;
_res.Month = _tmpres.Month;
_res.Year = _tmpres.Year;
 //BA.debugLine="Return res";
if (true) return _res;
 //BA.debugLine="End Sub";
return null;
}
public boolean  _isleapyearnow() throws Exception{
 //BA.debugLine="Public Sub IsLeapYearNow As Boolean";
if (true) return _isleapyear(_getdatetime().Year,_m_bgregoriancalendar);
 //BA.debugLine="End Sub";
return false;
}
public long  _gethour() throws Exception{
 //BA.debugLine="Sub getHour As Long";
 //BA.debugLine="Return Me.DateTime.Hour";
if (true) return _getdatetime().Hour;
 //BA.debugLine="End Sub";
return 0L;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,long _yearx,long _monthx,double _dayx,boolean _isgregorian) throws Exception{
innerInitialize(_ba);
 //BA.debugLine="Public Sub Initialize(YearX As Long,MonthX As Long";
 //BA.debugLine="SetDateTime(YearX,MonthX,DayX,0,0,0,IsGregorian)";
_setdatetime /*String*/ (_yearx,_monthx,_dayx,0,0,0,_isgregorian);
 //BA.debugLine="End Sub";
return "";
}
public String  _initdatetime(long _yearx,long _monthx,double _dayx,double _hourx,double _minutex,double _secondx,boolean _isgregorian) throws Exception{
 //BA.debugLine="Public Sub InitDateTime(YearX As Long,MonthX As Lo";
 //BA.debugLine="SetDateTime(YearX,MonthX,DayX,HourX,MinuteX,Secon";
_setdatetime /*String*/ (_yearx,_monthx,_dayx,_hourx,_minutex,_secondx,_isgregorian);
 //BA.debugLine="End Sub";
return "";
}
/**
 * January and February are treated as months 13 and 14 of the previous year, so a leap day falls
 * at the end of the counted year. The century correction B applies only when IsGregorian is true.
 * A whole day yields a value ending in .5, which is midnight.
 */
public double  _juliandayfromdate(long _yearx,long _monthx,double _dayx,boolean _isgregorian) throws Exception{
double _res = 0;
long _a = 0L;
long _b = 0L;
 //BA.debugLine="Sub JulianDayFromDate(YearX As Long,MonthX As Long";
 //BA.debugLine="If MonthX < 3 Then";
if (_monthx<3) { 
 //BA.debugLine="YearX = YearX - 1";
_yearx = (long) (_yearx-1);
 //BA.debugLine="MonthX = MonthX + 12";
_monthx = (long) (_monthx+12);
 };
 //BA.debugLine="Dim res As Double";
_res = 0;
 //BA.debugLine="A = 0 : B = 0";
_a = (long) (0);
_b = (long) (0);
 //BA.debugLine="If IsGregorian Then";
if (_isgregorian) { 
 //BA.debugLine="A = Floor(YearX/100)";
_a = (long) (__c.Floor(_yearx/(double)100));
 //BA.debugLine="B = 2 - A + Floor(A/4)";
_b = (long) (2-_a+__c.Floor(_a/(double)4));
 };
 //BA.debugLine="res = Floor(365.25*(YearX+4716)) + Floor(30.6001";
_res = _b+(__c.Floor(365.25*(_yearx+4716))+__c.Floor(30.6001*(_monthx+1))+_dayx)-1524.5;
 //BA.debugLine="Return res";
if (true) return _res;
 //BA.debugLine="End Sub";
return 0;
}
/**
 * The calendar choice uses 1 January of the stored year, so the Julian rule applies to all of
 * 1582.
 */
public long  _getdayofyear() throws Exception{
mg.soinalastudio.alimanaka.rtdate._rtdatetime _dt = null;
 //BA.debugLine="Public Sub getDayOfYear() As Long";
 //BA.debugLine="dt = Me.DateTime";
_dt = _getdatetime();
 //BA.debugLine="Return DayOfYearFor(m_dblJulian,dt.Year,Me.IsGreg";
if (true) return _dayofyearfor(_m_dbljulian,_dt.Year,_isgregorian(_dt.Year,(long) (1),1));
 //BA.debugLine="End Sub";
return 0L;
}
public mg.soinalastudio.alimanaka.rtdate._rtdayandmonth  _getdayandmonth(long _dayofyear,boolean _isgreg) throws Exception{
mg.soinalastudio.alimanaka.rtdate._rtdayandmonth _res = null;
long _k = 0L;
long _aa = 0L;
 //BA.debugLine="Public Sub GetDayAndMonth(DayOfYear As Long, IsGre";
 //BA.debugLine="Dim res As RTDayAndMonth";
_res = new mg.soinalastudio.alimanaka.rtdate._rtdayandmonth();
 //BA.debugLine="res.Initialize";
_res.Initialize();
 //BA.debugLine="If IsGreg Then K = 1 Else K = 2";
if (_isgreg) { 
_k = (long) (1);}
else {
_k = (long) (2);};
// Month from the day of the year, then the day within that month
_res.Month = _intfloor((_k+_dayofyear)*9/(double)275+0.98);
// Day numbers 1 to 31 are always January, whatever the formula above gave.
if ((_dayofyear<32)) { 
_res.Month = (long) (1);};
_aa = (long) (_dayofyear-_intfloor(275*_res.Month/(double)9));
_res.Day = _k*_intfloor((_res.Month+9)/(double)12)+_aa+30;
 //BA.debugLine="Return res";
if (true) return _res;
 //BA.debugLine="End Sub";
return null;
}
public long  _getcurrentmonth() throws Exception{
 //BA.debugLine="Sub getCurrentMonth As Long";
 //BA.debugLine="Return Me.DateTime.Month";
if (true) return _getdatetime().Month;
 //BA.debugLine="End Sub";
return 0L;
}
public String  _setdatetime(long _yearx,long _monthx,double _dayx,double _hourx,double _minutex,double _secondx,boolean _isgregorian) throws Exception{
 //BA.debugLine="Public Sub SetDateTime(YearX As Long,MonthX As Long";
_setjulian /*String*/ (_juliandayfromdate(_yearx,_monthx,_hourx/(double)24+_dayx+_minutex/(double)1440+_secondx/(double)86400,_isgregorian),_isgregorian);
 //BA.debugLine="End Sub";
return "";
}
public mg.soinalastudio.alimanaka.rtdate._rtcalendardate  _getjuliancalendardate(long _yearx,long _monthx,long _dayx) throws Exception{
mg.soinalastudio.alimanaka.rtdate._rtcalendardate _res = null;
mg.soinalastudio.alimanaka.rtdate _dt = null;
mg.soinalastudio.alimanaka.rtdate._rtdatetime _dtt = null;
 //BA.debugLine="Public Sub GetJulianCalendarDate(YearX As Long, Mo";
 //BA.debugLine="Dim res As RTCalendarDate";
_res = new mg.soinalastudio.alimanaka.rtdate._rtcalendardate();
 //BA.debugLine="res.Initialize";
_res.Initialize();
 //BA.debugLine="Dim dt As RTDate";
_dt = new mg.soinalastudio.alimanaka.rtdate();
 //BA.debugLine="Dim dtt As RTDateTime";
_dtt = new mg.soinalastudio.alimanaka.rtdate._rtdatetime();
 //BA.debugLine="dtt.Initialize";
_dtt.Initialize();
_dt._initialize /*String*/ (ba,_yearx,_monthx,(double)(_dayx),__c.True);
 //BA.debugLine="dt.UpdateCalendarFlag(False)";
_dt._updatecalendarflag /*String*/ (__c.False);
 //BA.debugLine="dtt = dt.DateTime()";
_dtt = _dt._getdatetime /*rtdate._rtdatetime*/ ();
 //BA.debugLine="res.Day = dtt.Day : res.Month = dtt.Month : res.Y";
_res.Day = _dtt.Day;
_res.Month = _dtt.Month;
_res.Year = _dtt.Year;
 //BA.debugLine="Return res";
if (true) return _res;
 //BA.debugLine="End Sub";
return null;
}
/**
 * MonthX must be 1 to 12, or the array index throws. The flag only adds 29 February;
 * getDaysInCurrentMonth passes a leap-year result here. The array is rebuilt on each call, so the
 * +1 never accumulates.
 */
public long  _getdaysinmonth(long _monthx,boolean _isgreg) throws Exception{
int[] _mt = null;
 //BA.debugLine="Public Sub DaysInMonth(MonthX As Long, IsGreg As B";
 //BA.debugLine="Dim mt() As Int : mt = Array As Int(31,28,31,30,3";
_mt = new int[]{(int) (31),(int) (28),(int) (31),(int) (30),(int) (31),(int) (30),(int) (31),(int) (31),(int) (30),(int) (31),(int) (30),(int) (31)};
 //BA.debugLine="If IsGreg = True Then";
if (_isgreg==__c.True) { 
 //BA.debugLine="mt(1) = mt(1) + 1";
_mt[(int) (1)] = (int) (_mt[(int) (1)]+1);
 };
 //BA.debugLine="Return mt(MonthX-1)";
if (true) return _mt[(int) (_monthx-1)];
 //BA.debugLine="End Sub";
return 0L;
}
public long  _getdaysincurrentmonth() throws Exception{
mg.soinalastudio.alimanaka.rtdate._rtdatetime _dt = null;
_dt = _getdatetime();
if (true) return _getdaysinmonth(_dt.Month,_isleapyear(_dt.Year,_m_bgregoriancalendar));
return 0L;
}
public long  _getmonth() throws Exception{
 //BA.debugLine="Public Sub getMonth() As Long";
 //BA.debugLine="Return Me.DateTime.Month";
if (true) return _getdatetime().Month;
 //BA.debugLine="End Sub";
return 0L;
}
public long  _getminute() throws Exception{
if (true) return _getdatetime().Minute;
return 0L;
}
/**
 * The Julian day is stored first because UpdateCalendarFlag tests the new value.
 */
public String  _setjulian(double _julianday,boolean _isgregorian) throws Exception{
 //BA.debugLine="Public Sub SetJulian(JulianDay As Double,IsGregori";
 //BA.debugLine="m_dblJulian = JulianDay";
_m_dbljulian = _julianday;
 //BA.debugLine="UpdateCalendarFlag(IsGregorian)";
_updatecalendarflag /*String*/ (_isgregorian);
 //BA.debugLine="End Sub";
return "";
}
/**
 * 0 is Monday and 6 is Sunday. For example, JD 2451545.0 (Saturday) gives floor(2451545.5) mod 7 =
 * 5.
 */
public long  _getwday() throws Exception{
 //BA.debugLine="Public Sub getWDay() As Long";
 //BA.debugLine="Return  Floor(m_dblJulian + 0.5) Mod 7";
if (true) return _intfloor(_m_dbljulian+0.5)%7;
 //BA.debugLine="End Sub";
return 0L;
}
public String  _updatecalendarflag(boolean _igreg) throws Exception{
 //BA.debugLine="Sub UpdateCalendarFlag(igreg As Boolean)";
 //BA.debugLine="m_bGregorianCalendar = igreg And IsGregorianJulia";
_m_bgregoriancalendar = _igreg && _isgregorianjulianday(_m_dbljulian);
 //BA.debugLine="End Sub";
return "";
}
public long  _getdaysinyear() throws Exception{
 //BA.debugLine="Public Sub getDaysInYear() As Long";
if (true) return _isleapyear(_getdatetime().Year,_m_bgregoriancalendar)?366:365;
 //BA.debugLine="End Sub";
return 0L;
}
/**
 * The divisor is 365 or 366, following the stored calendar flag. The start of the year uses
 * IsGregorian for 1 January.
 */
public double  _getdecimalyear() throws Exception{
mg.soinalastudio.alimanaka.rtdate._rtdatetime _dt = null;
long _days = 0L;
double _yearx = 0;
// Year plus the elapsed part of it
_dt = _getdatetime();
_days = _isleapyear(_dt.Year,_m_bgregoriancalendar)?366L:365L;
_yearx = _dt.Year;
if (true) return (_m_dbljulian-_juliandayfromdate(_dt.Year,1,1,_isgregorian(_dt.Year,1,1)))/_days+_yearx;
return 0;
}
public double  _getsecond() throws Exception{
 //BA.debugLine="Sub getSecond As Double";
 //BA.debugLine="Return Me.DateTime.Second";
if (true) return _getdatetime().Second;
 //BA.debugLine="End Sub";
return 0;
}
public String  _setjulianday(double _juld,boolean _isg) throws Exception{
 //BA.debugLine="Public Sub SetJulianDay(JulD As Double,IsG As Bool";
 //BA.debugLine="SetJulian(JulD,IsG)";
_setjulian /*String*/ (_juld,_isg);
 //BA.debugLine="End Sub";
return "";
}
/**
 * With the Gregorian flag set, JD 2451545.0 gives 1 January 2000 at 12:00:00.
 */
public mg.soinalastudio.alimanaka.rtdate._rtdatetime  _getdatetime() throws Exception{
mg.soinalastudio.alimanaka.rtdate._rtdatetime _res = null;
double _jdx = 0;
long _z = 0L;
double _f = 0;
long _alpha = 0L;
long _b = 0L;
long _c = 0L;
long _d = 0L;
long _e = 0L;
double _day = 0;
double _time = 0;
// Converts the stored Julian day to a calendar date and time of day
_res = new mg.soinalastudio.alimanaka.rtdate._rtdatetime();
// Adding 0.5 moves the day boundary from noon to midnight. F is then the fraction of the civil
// day, e.g. 0.5 for noon.
_jdx = 0.5+_m_dbljulian;
_z = _intfloor(_jdx);
_f = _jdx-_z;
_res.Initialize();
if (_m_bgregoriancalendar) { 
// Adds back the century leap days the Gregorian calendar skips, so the Julian-calendar steps below
// apply unchanged.
_alpha = _intfloor((_z-1867216.25)/36524.25);
_z = _z+1+_alpha-_intfloor(_alpha/4.0);
};
_b = _z+1524;
_c = _intfloor((_b-122.1)/365.25);
_d = _intfloor(365.25*_c);
_e = _intfloor((_b-_d)/30.6001);
_day = _b-_d-_intfloor(30.6001*_e)+_f;
_res.Day = _intfloor(_day);
// E of 14 or 15 means January or February, which were counted as months 13 and 14 of the previous
// year. This is why the year gets one more below.
if (_e<14) { 
_res.Month = _e-1;}
else {
_res.Month = _e-13;};
if (_res.Month>2) { 
_res.Year = _c-4716;}
else {
_res.Year = _c-4715;};
// Hour, minute and second come from the fractional day in turn; F = 0.5 gives 12:00:00.
_time = _day-_intfloor(_day);
_res.Hour = _intfloor(24.0*_time);
_res.Minute = _intfloor((_time-_res.Hour/24.0)*1440.0);
_res.Second = (_time-_res.Hour/24.0-_res.Minute/1440.0)*86400.0;
_res.JD = _m_dbljulian;
if (true) return _res;
return null;
}
/**
 * The mathematical floor: -0.5 gives -1 and -2.0 gives -2, while 2.7 gives 2. The int cast limits
 * the range to int.
 */
public int  _intfloor(double _value) throws Exception{
int _res = 0;
_res = (int) (__c.Floor(_value));
if (true) return _res;
return 0;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * IsInitialized is set only by Initialize. toString prints the fields through BA.TypeToString.
 */
public static class _rtcalendardate{
public boolean IsInitialized;
public long Year;
public long Month;
public long Day;
public void Initialize() {
IsInitialized = true;
Year = 0L;
Month = 0L;
Day = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * JD holds the Julian day the fields were derived from.
 */
public static class _rtdatetime{
public boolean IsInitialized;
public long Year;
public long Month;
public long Day;
public long Hour;
public long Minute;
public double Second;
public double JD;
public void Initialize() {
IsInitialized = true;
Year = 0L;
Month = 0L;
Day = 0L;
Hour = 0L;
Minute = 0L;
Second = 0.0;
JD = 0.0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _rtdayandmonth{
public boolean IsInitialized;
public long Day;
public long Month;
public void Initialize() {
IsInitialized = true;
Day = 0L;
Month = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
