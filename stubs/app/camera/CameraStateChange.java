// Stand-in for CameraX's camera state (CameraX is not served): its type and the error, if any.
package app.camera;

public final class CameraStateChange {
    public final int type;
    public final Throwable error;

    public CameraStateChange(int type, Throwable error) {
        this.type = type;
        this.error = error;
    }
}
