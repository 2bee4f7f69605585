// Stand-in for ImmersionBar's BarParams under its R8 name: the bar hiding (d) and whether the navigation bar is set up
// on KitKat (m) and on EMUI 3 (n).
package com.gyf.immersionbar;

public final class c_2 {
    public BarHide d = BarHide.FLAG_SHOW_BAR;
    public boolean m;
    public boolean n;
}
