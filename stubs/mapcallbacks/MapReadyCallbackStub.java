package mapcallbacks;

import android.os.Binder;
import android.os.Parcel;

/** Stand-in for the maps SDK's IOnMapReadyCallback binder: hands the map delegate it receives to the listener. */
public class MapReadyCallbackStub extends Binder {
    public final app.dispatch.SecureStorageCipher mapView;
    public final googlemaps.MapReadyListener listener;

    public MapReadyCallbackStub(app.dispatch.SecureStorageCipher mapView, googlemaps.MapReadyListener listener, boolean unused, short kind) {
        this.mapView = mapView;
        this.listener = listener;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        data.enforceInterface("com.google.android.gms.maps.internal.IOnMapReadyCallback");
        mapdelegate.MapDelegate delegate = new mapdelegate.MapDelegate(data.readStrongBinder(),
            "com.google.android.gms.maps.internal.IGoogleMapDelegate", 0);
        listener.onMapReady(new app.dispatch.SecureStorageCipher(delegate, null, null));
        reply.writeNoException();
        return true;
    }
}
