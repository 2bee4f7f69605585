// Stand-in for CameraX's release of an effect's input surface (CameraX is not served): once the requester lets go,
// the surface and its texture are released and the processor owes one request less.
package app.effects;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.camera.SurfaceRequester;
import app.util.ValueConsumer;

public final class SurfaceReleaser implements ValueConsumer<Object> {
    private final SingleSurfaceProcessor processor;
    private final SurfaceTexture texture;
    private final Surface surface;

    public SurfaceReleaser(SingleSurfaceProcessor processor, SurfaceRequester request, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        processor.pendingRequests--;
    }
}
