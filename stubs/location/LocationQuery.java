package location;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' LastLocationRequest: how old a location may be, its granularity, and who asks. */
public final class LocationQuery implements Parcelable {
    public final long maxUpdateAgeMillis;
    public final int granularity;
    public final boolean bypass;
    public final String impersonation;

    public LocationQuery(long maxUpdateAgeMillis, int granularity, boolean bypass, String impersonation) {
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
        this.granularity = granularity;
        this.bypass = bypass;
        this.impersonation = impersonation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in plain order here, unlike Play services' safe-parcel format with
        // its header and field ids.
        dest.writeLong(maxUpdateAgeMillis);
        dest.writeInt(granularity);
        dest.writeInt(bypass ? 1 : 0);
        dest.writeString(impersonation);
    }
}
