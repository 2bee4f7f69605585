// Stand-in for Play services' SafeParcelWriter (not served): fields written as (id, size) headers, so a reader can skip
// what it doesn't know.
package app.platform;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** Starts a field of unknown size; finishObjectHeader fills the size in. */
    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeString(Parcel parcel, String value, int id) {
        if (value == null) return;
        int start = beginObjectHeader(parcel, id);
        parcel.writeString(value);
        finishObjectHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) return;
        int start = beginObjectHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, start);
    }

    public static void writeTypedList(Parcel parcel, int id, List<?> values) {
        if (values == null) return;
        int start = beginObjectHeader(parcel, id);
        parcel.writeInt(values.size());
        for (Object item : values) {
            Parcelable value = (Parcelable) item;
            if (value == null) {
                parcel.writeInt(0);
            } else {
                int itemStart = parcel.dataPosition();
                parcel.writeInt(1);
                int dataStart = parcel.dataPosition();
                value.writeToParcel(parcel, 0);
                int end = parcel.dataPosition();
                parcel.setDataPosition(itemStart);
                parcel.writeInt(end - dataStart);
                parcel.setDataPosition(end);
            }
        }
        finishObjectHeader(parcel, start);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] values) {
        if (values == null) return;
        int start = beginObjectHeader(parcel, id);
        parcel.writeStringArray(values);
        finishObjectHeader(parcel, start);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value) {
        if (value == null) return;
        int start = beginObjectHeader(parcel, id);
        parcel.writeByteArray(value);
        finishObjectHeader(parcel, start);
    }

    public static void writeTypedArray(Parcel parcel, int id, Parcelable[] values, int flags) {
        if (values == null) return;
        int start = beginObjectHeader(parcel, id);
        // Unlike SafeParcelWriter, which writes each element behind its own size word (0 for
        // null), as writeTypedList does above, this stub calls Parcel.writeTypedArray, which
        // writes a presence flag but no element sizes.
        parcel.writeTypedArray(values, flags);
        finishObjectHeader(parcel, start);
    }
}
