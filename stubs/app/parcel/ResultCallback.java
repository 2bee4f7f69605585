package app.parcel;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;

import tasks.PendingResult;

/** Stand-in for Play services' location callback binder: transaction 1 carries the location for the pending result. */
public class ResultCallback extends Binder {
    public final int kind;
    public final PendingResult pending;

    public ResultCallback(int kind, PendingResult pending) {
        this.kind = kind;
        this.pending = pending;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        pending.setResult(mapbinder.ParcelUtils.createParcelable(data, Location.CREATOR));
        return true;
    }
}
