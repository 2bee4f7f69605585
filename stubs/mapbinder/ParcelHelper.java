// Stand-in for Play services' parcel helpers under the name the maps shape proxy uses (not served).
package mapbinder;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    public static final int token = ParcelUtils.STATIC_INIT;

    private ParcelHelper() {
    }

    public static void writeValue(Parcel data, Parcelable value) {
        ParcelUtils.writeParcelable(data, value);
    }
}
