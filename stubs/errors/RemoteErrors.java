package errors;

import android.os.RemoteException;

/** Stand-in for Play services' RuntimeRemoteException: a remote failure rethrown unchecked. */
public final class RemoteErrors {
    public static void rethrow(RemoteException e) {
        throw new IllegalStateException(e);
    }
}
