// Stand-in for Play services' binder proxy of a remote interface (Play services are not served).
package listeners;

import android.os.IBinder;

public final class RemoteProxy implements AccountAccessor {
    private final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
