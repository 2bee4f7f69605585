/*
 * Only the operation and callback binder are parceled here, while Play services' class also writes
 * the request and pending intent.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' LocationRequestUpdateData: an operation and the callback binder it answers. */
public final class RegistrationRequest implements Parcelable {
    public final int operation;
    public final Object request;
    public final IBinder callback;
    public final Object pendingIntent;
    public final Object listenerId;

    public RegistrationRequest(int operation, Object request, IBinder callback, Object pendingIntent, Object listenerId) {
        this.operation = operation;
        this.request = request;
        this.callback = callback;
        this.pendingIntent = pendingIntent;
        this.listenerId = listenerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(operation);
        dest.writeStrongBinder(callback);
    }
}
