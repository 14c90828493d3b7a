package mg.soinalastudio.alimanaka;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Holds one colour as Hue, Saturation and Lightness, and converts between hex strings, RGB
 * fractions and HSL.
 */
public class rtcolors extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds this instance's BA once. The sub table htSubs is static, so only the first instance
     * loads it and later instances reuse it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "mg.soinalastudio.alimanaka.rtcolors");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode Class_Globals is invoked through reflection; otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", mg.soinalastudio.alimanaka.rtcolors.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _hue = 0;
public float _saturation = 0f;
public float _lightness = 0f;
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
public String  _class_globals() throws Exception{
 //BA.debugLine="Sub Class_Globals";
 //BA.debugLine="Private Hue As Int";
_hue = 0;
 //BA.debugLine="Private Saturation As Float";
_saturation = 0f;
 //BA.debugLine="Private Lightness As Float";
_lightness = 0f;
 //BA.debugLine="End Sub";
return "";
}
/**
 * This is a piecewise ramp over t. It gives p + (q-p)*6t below 1/6, q below 1/2, the falling ramp
 * (2/3-t)*(q-p)*6 + p below 2/3, and p after that.
 */
public float  _huetorgb(float _p,float _q,float _t) throws Exception{
 //BA.debugLine="Private Sub HueToRgb (p As Float, q As Float, t As";
 //BA.debugLine="If t<0 Then t=t+1";
if (_t<0) { 
_t = (float) (_t+1);};
 //BA.debugLine="If t>1 Then t=t-1";
if (_t>1) { 
_t = (float) (_t-1);};
 //BA.debugLine="If t*6<1 Then Return p + t*(q-p)*6";
if (_t*6<1) { 
if (true) return (float) (_p+_t*(_q-_p)*6);};
 //BA.debugLine="If t*2<1 Then Return q";
if (_t*2<1) { 
if (true) return _q;};
 //BA.debugLine="If t*3<2 Then Return ((2/3-t)*(q-p)*6 + p)";
if (_t*3<2) { 
if (true) return (float) ((2/(double)3-_t)*(_q-_p)*6+_p);};
 //BA.debugLine="Return p";
if (true) return _p;
 //BA.debugLine="End Sub";
return 0f;
}
/**
 * For l <= 0.5, q = l*(1+s); otherwise q = l+s-l*s, and p = 2l-q. For example, l=0.25 and s=0.5
 * give q=0.375 and p=0.125.
 */
public float[]  _hsltorgb(float _h,float _s,float _l) throws Exception{
float _q = 0f;
float _p = 0f;
 //BA.debugLine="Private Sub HSLtoRGB (h As Float, s As Float, l As";
 //BA.debugLine="Dim q As Float,p As Float";
_q = 0f;
_p = 0f;
 //BA.debugLine="h = h/360";
_h = (float) (_h/(double)360);
 //BA.debugLine="If l<=0.5 Then q = l * (1+s)";
if (_l<=0.5) { 
_q = (float) (_l*(1+_s));}
 //BA.debugLine="Else q = l + s - (l*s)";
else { 
_q = (float) (_l+_s-(_l*_s));};
 //BA.debugLine="p = 2*l - q";
_p = (float) (2*_l-_q);
 //BA.debugLine="Return Array As Float( HueToRgb(p, q, h+1/3), Hue";
if (true) return new float[]{_huetorgb(_p,_q,(float) (_h+1/(double)3)),_huetorgb(_p,_q,_h),_huetorgb(_p,_q,(float) (_h-1/(double)3))};
 //BA.debugLine="End Sub";
return null;
}
/**
 * The values are stored as given, with no range check or conversion.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,int _inhue,float _insaturation,float _inlightness) throws Exception{
innerInitialize(_ba);
 //BA.debugLine="Public Sub Initialize(InHue As Int, InSaturation A";
 //BA.debugLine="Hue = InHue";
_hue = _inhue;
 //BA.debugLine="Saturation = InSaturation";
_saturation = _insaturation;
 //BA.debugLine="Lightness = InLightness";
_lightness = _inlightness;
 //BA.debugLine="End Sub";
return "";
}
/**
 * Strings that fail the check leave Hue, Saturation and Lightness unchanged. charAt(0) throws for
 * an empty string.
 */
public String  _sethexcolor(String _hex) throws Exception{
float[] _hsl = null;
 //BA.debugLine="Public Sub SetHexColor(Hex As String)";
 //BA.debugLine="If(Hex.CharAt(0) == \"#\") And Hex.Length == 7 The";
if ((_hex.charAt((int) (0))==BA.ObjectToChar("#")) && _hex.length()==7) { 
 //BA.debugLine="hsl = HexToRgb(Hex)";
_hsl = _hextorgb(_hex);
_hsl = _rgbtohsl(_hsl[(int) (0)],_hsl[(int) (1)],_hsl[(int) (2)]);
 //BA.debugLine="Hue = hsl(0)";
_hue = (int) (_hsl[(int) (0)]);
 //BA.debugLine="Saturation = hsl(1)";
_saturation = _hsl[(int) (1)];
 //BA.debugLine="Lightness = hsl(2)";
_lightness = _hsl[(int) (2)];
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Each two-character pair is read in base 16 and divided by 256. For example, "10" reads as 16, and
 * 16/256 = 0.0625.
 */
public float[]  _hextorgb(String _hex) throws Exception{
int _red = 0;
int _green = 0;
int _blue = 0;
 //BA.debugLine="Private Sub HexToRgb(Hex As String) As Float()";
 //BA.debugLine="Dim Red As Int, Green As Int, Blue As Int";
_red = 0;
_green = 0;
_blue = 0;
 //BA.debugLine="Red = Bit.ParseInt(Hex.SubString2(1, 3), 16)";
_red = Integer.parseInt(_hex.substring((int) (1),(int) (3)),(int) (16));
 //BA.debugLine="Green = Bit.ParseInt(Hex.SubString2(3, 5), 16)";
_green = Integer.parseInt(_hex.substring((int) (3),(int) (5)),(int) (16));
 //BA.debugLine="Blue = Bit.ParseInt(Hex.SubString2(5, 7), 16)";
_blue = Integer.parseInt(_hex.substring((int) (5),(int) (7)),(int) (16));
 //BA.debugLine="Return Array As Float((Red*1)/256, (Green*1)/256,";
if (true) return new float[]{(float) ((_red*1)/(double)256),(float) ((_green*1)/(double)256),(float) ((_blue*1)/(double)256)};
 //BA.debugLine="End Sub";
return null;
}
/**
 * Returns {h in degrees, s, l}. With r=0, g=1, b=0 this gives max=1, min=0, l=0.5, s=1 and h=2/6,
 * which is 120 degrees.
 */
public float[]  _rgbtohsl(float _r,float _g,float _b) throws Exception{
float _min = 0f;
float _max = 0f;
float _diff = 0f;
float _h = 0f;
float _s = 0f;
float _l = 0f;
 //BA.debugLine="Private Sub RgbToHsl (r As Float, g As Float, b As";
 //BA.debugLine="Dim min As Float,max As Float,diff As Float,h As F";
_min = 0f;
_max = 0f;
_diff = 0f;
_h = 0f;
_s = 0f;
_l = 0f;
 //BA.debugLine="min = Min(r, Min(g, b))";
_min = (float) (__c.Min(_r,__c.Min(_g,_b)));
 //BA.debugLine="max = Max(r, Max(g, b))";
_max = (float) (__c.Max(_r,__c.Max(_g,_b)));
 //BA.debugLine="diff = max - min";
_diff = (float) (_max-_min);
 //BA.debugLine="h = 0';s = 0';l = 0";
_h = (float) (0);
_s = (float) (0);
_l = (float) (0);
 //BA.debugLine="l =  (max + min) / 2";
_l = (float) ((_max+_min)/(double)2);
 //BA.debugLine="If l > 0 And l < 0.5 Then s = diff / (max + min)";
if (_l>0 && _l<0.5) { 
_s = (float) (_diff/(double)(_max+_min));};
 //BA.debugLine="If l >= 0.5 And l < 1 Then s = diff / (2 - max -";
if (_l>=0.5 && _l<1) { 
_s = (float) (_diff/(double)(2-_max-_min));};
 //BA.debugLine="If diff > 0 Then";
if (_diff>0) { 
 //BA.debugLine="If max = r And max <> g Then h = h + (g-b)/diff";
if (_max==_r && _max!=_g) { 
_h = (float) (_h+(_g-_b)/(double)_diff);};
 //BA.debugLine="If max = g And max <> b Then h =h + 2 + (b-r)/di";
if (_max==_g && _max!=_b) { 
_h = (float) (_h+2+(_b-_r)/(double)_diff);};
 //BA.debugLine="If max = b And max <> r Then h = h + 4 + (r-g)/d";
if (_max==_b && _max!=_r) { 
_h = (float) (_h+4+(_r-_g)/(double)_diff);};
 //BA.debugLine="h = h / 6";
_h = (float) (_h/(double)6);
 };
 //BA.debugLine="If (h < 0 ) Then h = h + 1";
if ((_h<0)) { 
_h = (float) (_h+1);};
 //BA.debugLine="If (h > 1) Then h = h - 1";
if ((_h>1)) { 
_h = (float) (_h-1);};
 //BA.debugLine="h = h * 360";
_h = (float) (_h*360);
 //BA.debugLine="Return Array As Float(h, s, l)";
if (true) return new float[]{_h,_s,_l};
 //BA.debugLine="End Sub";
return null;
}
/**
 * Reads the decimal digits of hex as digits in the given base, least significant first. For
 * example, 10 in base 16 gives 0*1 + 1*16 = 16. Zero or negative input returns 0.
 */
public int  _parseinbase(int _hex,int _base) throws Exception{
int _res = 0;
int _factor = 0;
 //BA.debugLine="Private Sub ParseInBase(hex As Int,base As Int) As";
 //BA.debugLine="Dim res,factor As Int";
_res = 0;
_factor = 0;
 //BA.debugLine="factor = 1";
_factor = (int) (1);
 //BA.debugLine="Do While hex > 0";
while (_hex>0) {
 //BA.debugLine="res = res + (hex Mod 10) * factor";
_res = (int) (_res+(_hex%10)*_factor);
 //BA.debugLine="hex = hex / 10";
_hex = (int) (_hex/(double)10);
 //BA.debugLine="factor = factor * base";
_factor = (int) (_factor*_base);
 }
;
 //BA.debugLine="Return res";
if (true) return _res;
 //BA.debugLine="End Sub";
return 0;
}
public String  _dispose() throws Exception{
 //BA.debugLine="Public Sub Dispose";
 //BA.debugLine="End Sub";
return "";
}
/**
 * No sub is dispatched by name here. The sender is recorded and SubNotFound is always returned.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
