// Stand-in for the Play services maps IPolylineDelegate proxy (not served).
package mapbinder;

import android.os.IBinder;

public class PolylineProxy extends ipc.BaseProxy {
    public PolylineProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }
}
