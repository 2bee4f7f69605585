package remote;

/** Stand-in for Play services' RemoteCall: runs a request against a client and completes its task. */
public interface RemoteCall {
    void accept(Object client, Object task);
}
