// Stand-in for ImmersionBar's navigation bar observer under its R8 name, with its static state (a).
package com.gyf.immersionbar;

public final class k_2 {
    public static int a;
}
