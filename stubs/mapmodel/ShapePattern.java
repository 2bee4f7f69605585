// Stand-in for the Play services maps line cap (not served): its type, as a safe parcel.
package mapmodel;

import android.os.Parcel;

import app.platform.ParcelWriter;

public class ShapePattern extends common.ParcelableBase {
    public final int type;

    public ShapePattern(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(type);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
