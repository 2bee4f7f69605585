// Stand-in for CameraX's default surface processor of an effect (CameraX is not served): its renderer on the GL
// executor and thread, the output surfaces it feeds, and the input surfaces it still owes.
package app.effects;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class SingleSurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final GlRenderer renderer = new GlRenderer();
    public final Executor glExecutor;
    public final Handler glHandler;
    public final Map<SurfaceOutputEntry, Surface> outputSurfaces = new LinkedHashMap<>();
    public int pendingRequests;
    public int framesAvailable;

    public SingleSurfaceProcessor(Executor glExecutor, Handler glHandler) {
        this.glExecutor = glExecutor;
        this.glHandler = glHandler;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        framesAvailable++;
    }
}
