package camera;

/** Stand-in for CameraX's OperationCanceledException: a camera request cancelled before it completed. */
public class RequestCancelledException extends Exception {
    public RequestCancelledException(String message, Throwable cause) {
        super(message, cause);
    }
}
