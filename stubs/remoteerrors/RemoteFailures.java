// Stand-in for Play services' remote call failure (not served): a RemoteException goes on unchecked.
package remoteerrors;

public final class RemoteFailures {
    private RemoteFailures() {
    }

    public static void rethrow(android.os.RemoteException e) {
        throw new IllegalStateException(e);
    }
}
