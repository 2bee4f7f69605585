// Stand-in for ImmersionBar's EMUI 3 navigation bar observer under its R8 name: the one instance (a) and the bars
// listening to it (b).
package com.gyf.immersionbar;

import java.util.ArrayList;

public final class d_2 {
    public static final d_2 a = new d_2();
    public final Object b = new ArrayList<Object>();
}
