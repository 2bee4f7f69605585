package mapdelegate;

import android.os.IBinder;

/** Stand-in for the Play services maps IMapViewDelegate proxy. */
public class MapViewDelegate extends binderproxy.BinderProxy {
    public MapViewDelegate(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
