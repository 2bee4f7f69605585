// Stand-in for Play services' ResolvableApiException (not served): a failure the user may resolve through its intent.
package api;

public class ResolvableServiceException extends ServiceException {
    public ResolvableServiceException(com.google.android.gms.common.api.Status status) {
        super(status);
    }
}
