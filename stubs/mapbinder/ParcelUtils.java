package mapbinder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' parcel helpers: a nullable parcelable is written behind a 0/1 flag. */
public final class ParcelUtils {
    public static final int STATIC_INIT = 0;

    public static void writeStrongBinder(Parcel data, IBinder binder) {
        data.writeStrongBinder(binder);
    }

    public static void writeParcelable(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    public static Object createParcelable(Parcel reply, Parcelable.Creator creator) {
        return reply.readInt() == 0 ? null : creator.createFromParcel(reply);
    }
}
