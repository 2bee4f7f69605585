// Stand-in for CameraX's SurfaceOutput.Event (CameraX is not served): an output surface's event.
package app.camera;

public final class SurfaceOutputEvent {
    public final Object output;

    public SurfaceOutputEvent(Object output) {
        this.output = output;
    }
}
