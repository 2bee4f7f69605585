// Stand-in for an ImmersionBar class under its R8 name whose static state (e) the code reads when a bar is destroyed.
package com.gyf.immersionbar;

public final class e_2 {
    public static int e;
}
