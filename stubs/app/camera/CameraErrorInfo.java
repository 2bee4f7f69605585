// Stand-in for CameraX's camera state error (CameraX is not served): its error code.
package app.camera;

public final class CameraErrorInfo {
    public final int code;

    public CameraErrorInfo(int code) {
        this.code = code;
    }
}
