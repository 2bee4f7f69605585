// Stand-in for Play services' SafeParcelWriter under the name ML Kit's parcelables call it by: ParcelWriter's fields.
package app.platform;

import android.os.Parcel;

public final class SafeParcelWriter {
    private SafeParcelWriter() {
    }

    public static int beginHeader(Parcel parcel, int id) {
        return ParcelWriter.beginObjectHeader(parcel, id);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        ParcelWriter.writeHeader(parcel, id, size);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] values) {
        ParcelWriter.writeStringArray(parcel, id, values);
    }

    public static void finishHeader(Parcel parcel, int start) {
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
