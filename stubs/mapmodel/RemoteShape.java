// Stand-in for the Play services maps Polyline (not served): the remote delegate every call goes to.
package mapmodel;

import android.os.Parcel;
import android.os.RemoteException;

import mapbinder.PolylineProxy;

public class RemoteShape {
    public final PolylineProxy binder;

    public RemoteShape(PolylineProxy binder) {
        this.binder = binder;
    }

    public String getId() {
        try {
            Parcel reply = binder.transactWithReply(binder.obtainData(), 2);
            String id = reply.readString();
            reply.recycle();
            return id;
        } catch (RemoteException e) {
            errors.RemoteErrors.rethrow(e);
            return null;
        }
    }
}
