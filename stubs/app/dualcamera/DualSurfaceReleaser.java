// Stand-in for CameraX's release of a dual-camera input surface (CameraX is not served).
package app.dualcamera;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.util.ValueConsumer;

public final class DualSurfaceReleaser implements ValueConsumer<Object> {
    private final TimeoutHolder holder;
    private final SurfaceTexture texture;
    private final Surface surface;

    public DualSurfaceReleaser(TimeoutHolder holder, SurfaceTexture texture, Surface surface) {
        this.holder = holder;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        // Only counts down; CameraX then also checks whether the processor can be released.
        holder.pendingRequests--;
    }
}
