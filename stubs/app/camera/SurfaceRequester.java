// Stand-in for CameraX's SurfaceRequest (CameraX is not served): a use case asks for a surface of a size; the
// provider hands one over with the executor and consumer told when it may be released, and a listener learns the
// transformation info.
package app.camera;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

import app.util.ValueConsumer;

public final class SurfaceRequester {
    public final Object lock = new Object();
    public final Size size;
    public final boolean isPrimary;
    public ValueConsumer<TransformationInfo> transformationListener;
    public Executor listenerExecutor;
    public TransformationInfo transformationInfo;
    public Surface providedSurface;
    private Executor releaseExecutor;
    private ValueConsumer<Object> releaseConsumer;

    public SurfaceRequester(Size size, boolean isPrimary) {
        this.size = size;
        this.isPrimary = isPrimary;
    }

    public void provideSurface(Surface surface, Executor executor, ValueConsumer<Object> onRelease) {
        providedSurface = surface;
        releaseExecutor = executor;
        releaseConsumer = onRelease;
    }

    /** The use case is done with the surface: the provider may release it. */
    public void release() {
        if (releaseConsumer != null) {
            ValueConsumer<Object> consumer = releaseConsumer;
            releaseConsumer = null;
            releaseExecutor.execute(() -> consumer.accept(this));
        }
    }
}
