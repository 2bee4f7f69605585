// Stand-in for Play services' SafeParcelWriter under its R8 name (ML Kit's barcode parcelable writes with it).
package app.platform;

import android.os.Parcel;
import android.os.Parcelable;

public final class vb_2 {
    private vb_2() {
    }

    public static int j(Parcel parcel, int id) {
        return ParcelWriter.beginObjectHeader(parcel, id);
    }

    public static void k(Parcel parcel, int start) {
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void i(Parcel parcel, int id, int size) {
        ParcelWriter.writeHeader(parcel, id, size);
    }

    public static void e(Parcel parcel, String value, int id) {
        ParcelWriter.writeString(parcel, value, id);
    }

    public static void d(Parcel parcel, int id, Parcelable value, int flags) {
        ParcelWriter.writeParcelable(parcel, id, value, flags);
    }

    /**
     * Goes through ParcelWriter.writeTypedArray, so elements get no size words.
     */
    public static void g(Parcel parcel, int id, Parcelable[] values, int flags) {
        ParcelWriter.writeTypedArray(parcel, id, values, flags);
    }

    public static void a(Parcel parcel, int id, byte[] value) {
        ParcelWriter.writeByteArray(parcel, id, value);
    }
}
