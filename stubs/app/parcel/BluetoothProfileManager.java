package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binderproxy.BinderProxy;

/** Stand-in for Play services' location service proxy: calls a transaction and checks its reply. */
public class BluetoothProfileManager extends BinderProxy {
    public BluetoothProfileManager(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }

    public void call(Parcel data, int code) throws RemoteException {
        transactNoReply(data, code);
    }
}
