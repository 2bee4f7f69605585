package mapmodel;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Play services maps MarkerOptions; markerType 1 is an advanced marker. */
public class MarkerOptions implements Parcelable {
    public int markerType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(markerType);
    }
}
