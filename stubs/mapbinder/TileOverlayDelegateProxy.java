package mapbinder;

import android.os.IBinder;

/** Stand-in for the Play services maps ITileOverlayDelegate proxy. */
public class TileOverlayDelegateProxy extends binderproxy.BinderProxy implements TileOverlayDelegate {
    public TileOverlayDelegateProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
