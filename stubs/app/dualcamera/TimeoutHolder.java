// Stand-in for CameraX's dual-camera surface processor (CameraX is not served): its renderer with a primary and a
// secondary texture, their surface textures, and the output surfaces it feeds.
package app.dualcamera;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import app.effects.GlRenderer;
import app.effects.SurfaceOutputEntry;

public class TimeoutHolder implements SurfaceTexture.OnFrameAvailableListener {
    public final GlRenderer renderer = new GlRenderer();
    public final Executor glExecutor;
    public final Handler glHandler;
    public final Map<SurfaceOutputEntry, Surface> outputSurfaces = new LinkedHashMap<>();
    public int pendingRequests;
    public SurfaceTexture primaryTexture;
    public SurfaceTexture secondaryTexture;
    public int framesAvailable;

    public TimeoutHolder(Executor glExecutor, Handler glHandler) {
        this.glExecutor = glExecutor;
        this.glHandler = glHandler;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        framesAvailable++;
    }
}
