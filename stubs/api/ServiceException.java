// Stand-in for Play services' ApiException (not served): a failed call with its status.
package api;

public class ServiceException extends Exception {
    public final com.google.android.gms.common.api.Status status;

    public ServiceException(com.google.android.gms.common.api.Status status) {
        super(status.statusCode + ": ");
        this.status = status;
    }
}
