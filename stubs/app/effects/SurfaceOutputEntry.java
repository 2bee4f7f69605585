// Stand-in for CameraX's SurfaceOutput (CameraX is not served): an output surface of an effect, handed out with the
// consumer told when the effect must stop drawing to it.
package app.effects;

import android.view.Surface;

import java.util.concurrent.Executor;

import app.util.ValueConsumer;

public final class SurfaceOutputEntry {
    private final Surface surface;
    public Executor closeExecutor;
    public ValueConsumer<Object> closeListener;

    public SurfaceOutputEntry(Surface surface) {
        this.surface = surface;
    }

    public Surface getSurface(Executor executor, ValueConsumer<Object> onClose) {
        closeExecutor = executor;
        closeListener = onClose;
        return surface;
    }
}
