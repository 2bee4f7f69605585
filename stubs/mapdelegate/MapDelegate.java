package mapdelegate;

import android.os.IBinder;

/** Stand-in for the Play services maps IGoogleMapDelegate proxy. */
public class MapDelegate extends binderproxy.BinderProxy {
    public MapDelegate(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
