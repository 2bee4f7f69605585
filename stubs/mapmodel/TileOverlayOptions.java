package mapmodel;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Play services maps TileOverlayOptions. */
public class TileOverlayOptions implements Parcelable {
    public TileProviderAdapter tileProvider;
    public boolean visible = true;
    public float zIndex;
    public boolean fadeIn = true;
    public float transparency;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes plain fields in order, not the SafeParcel headers Play services uses.
        out.writeStrongBinder(tileProvider);
        out.writeInt(visible ? 1 : 0);
        out.writeFloat(zIndex);
        out.writeInt(fadeIn ? 1 : 0);
        out.writeFloat(transparency);
    }
}
