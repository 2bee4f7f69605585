// Stand-in for CameraX's camera state error (CameraX is not served): its code and cause.
package app.camera;

public final class CameraErrorInfo {
    public final int code;
    public final Throwable cause;

    public CameraErrorInfo(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }
}
