// Stand-in for the holder of ImmersionBar's navigation bar observer instance (a) under its R8 name.
package com.gyf.immersionbar;

public final class j {
    public static final k_2 a = new k_2();
}
