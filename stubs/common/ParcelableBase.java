// Stand-in for Play services' AbstractSafeParcelable (not served): a parcelable with no special contents.
package common;

public abstract class ParcelableBase implements android.os.Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
