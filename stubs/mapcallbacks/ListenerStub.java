package mapcallbacks;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for the maps SDK's map listener binders (not served): hands each event the map sends to its listener. */
public class ListenerStub extends Binder {
    public final app.dispatch.SecureStorageCipher map;
    public final Object listener;
    public final int kind;

    public ListenerStub(app.dispatch.SecureStorageCipher map, MapTapCallback listener) {
        this(map, listener, 0);
    }

    public ListenerStub(app.dispatch.SecureStorageCipher map, MapLongTapCallback listener) {
        this(map, listener, 1);
    }

    public ListenerStub(app.dispatch.SecureStorageCipher map, MapCameraCallback listener) {
        this(map, listener, 2);
    }

    public ListenerStub(app.dispatch.SecureStorageCipher map, MapIdleCallback listener) {
        this(map, listener, 3);
    }

    public ListenerStub(app.dispatch.SecureStorageCipher map, maps.MapEventRelay listener) {
        this(map, listener, 4);
    }

    private ListenerStub(app.dispatch.SecureStorageCipher map, Object listener, int kind) {
        this.map = map;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Every code but 1 returns false here, including the interface query that
        // Binder.onTransact would answer with the descriptor.
        if (code != 1) {
            return false;
        }
        switch (kind) {
            case 0:
                ((MapTapCallback) listener).onMapClick(readPosition(data));
                break;
            case 1:
                ((MapLongTapCallback) listener).onMapLongClick(readPosition(data));
                break;
            case 2:
                ((MapCameraCallback) listener).onCameraMove();
                break;
            case 3:
                ((MapIdleCallback) listener).onCameraIdle();
                break;
            default:
                ((MapMoveStartCallback) listener).onCameraMoveStarted(data.readInt());
                break;
        }
        reply.writeNoException();
        return true;
    }

    private static LatLng readPosition(Parcel data) {
        return data.readInt() == 0 ? null : LatLng.CREATOR.createFromParcel(data);
    }
}
