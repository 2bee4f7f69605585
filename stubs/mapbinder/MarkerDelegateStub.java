package mapbinder;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the Play services maps IMarkerDelegate.Stub. */
public final class MarkerDelegateStub {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    public static MarkerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof MarkerDelegate ? (MarkerDelegate) local : new Proxy(binder);
    }

    static final class Proxy extends binderproxy.BinderProxy implements MarkerDelegate {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR, 0);
        }
    }
}
