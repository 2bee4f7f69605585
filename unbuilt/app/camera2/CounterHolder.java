package app.camera2;

import app.platform.nc_2;

public abstract class CounterHolder {
    /**
     * One instance shared by every user, created once when the class is first loaded.
     */
    public static final mk.b_2 counter = nc_2.b(0);
}
