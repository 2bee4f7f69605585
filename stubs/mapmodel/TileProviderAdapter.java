package mapmodel;

import android.os.Binder;
import android.os.Parcel;

/** Stand-in for the maps SDK's binder that serves a TileProvider's tiles (transaction 1: x, y, zoom). */
public class TileProviderAdapter extends Binder {
    public final TileOverlayOptions options;
    public final TileProvider provider;

    public TileProviderAdapter(TileOverlayOptions options, TileProvider provider) {
        this.options = options;
        this.provider = provider;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        Tile tile = provider.getTile(data.readInt(), data.readInt(), data.readInt());
        reply.writeNoException();
        mapbinder.ParcelUtils.writeParcelable(reply, tile);
        return true;
    }
}
