// Stand-in for media3's DrmSession.DrmSessionException (under the code's own names): a DRM session's failure.
package app.drm;

public class SessionError extends java.io.IOException {
    public final int errorCode;

    public SessionError(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
