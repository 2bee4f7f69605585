// Stand-in for CameraX's DeferrableSurface (CameraX is not served): a surface that a use case provides later, until
// it is cancelled.
package camera;

import android.view.Surface;

public class DeferrableSurface {
    public Surface surface;
    public boolean cancelled;
    public boolean released;

    public void cancel() {
        cancelled = true;
    }

    /** Closes the surface for good: a released surface is no longer handed out. */
    public void release() {
        released = true;
    }
}
