// Stand-in for ImmersionBar's BarHide under its R8 name: the bars are shown.
package com.gyf.immersionbar;

public enum b_2 {
    FLAG_SHOW_BAR
}
