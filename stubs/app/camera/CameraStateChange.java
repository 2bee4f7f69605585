// Stand-in for CameraX's camera state (CameraX is not served): its type and the error, if any.
package app.camera;

public final class CameraStateChange {
    public final int state;
    public final CameraErrorInfo error;

    public CameraStateChange(int state, CameraErrorInfo error) {
        this.state = state;
        this.error = error;
    }
}
