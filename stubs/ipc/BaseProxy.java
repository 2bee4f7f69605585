// Stand-in for Play services' binder proxy base under the name the maps shape proxy uses (not served).
package ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy extends binderproxy.BinderProxy {
    public BaseProxy(IBinder remote, String descriptor) {
        super(remote, descriptor, 0);
    }

    /** Sends the call and reads the remote's exception, with no reply value. */
    public void transact(Parcel data, int code) throws RemoteException {
        transactNoReply(data, code);
    }
}
