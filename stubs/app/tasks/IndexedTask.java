// Stand-in for CameraX's task closing an effect's output surface (CameraX is not served): the processor stops
// drawing to it and forgets it.
package app.tasks;

import android.view.Surface;

import java.util.Map;

import app.dualcamera.TimeoutHolder;
import app.effects.SingleSurfaceProcessor;
import app.effects.SurfaceOutputEntry;
import app.util.ValueConsumer;

public final class IndexedTask implements ValueConsumer<Object> {
    private final Object processor;
    private final SurfaceOutputEntry output;

    public IndexedTask(int kind, Object processor, SurfaceOutputEntry output) {
        this.processor = processor;
        this.output = output;
    }

    @Override
    public void accept(Object event) {
        Map<SurfaceOutputEntry, Surface> surfaces = processor instanceof TimeoutHolder
                ? ((TimeoutHolder) processor).outputSurfaces : ((SingleSurfaceProcessor) processor).outputSurfaces;
        Surface surface = surfaces.remove(output);
        if (surface != null) {
            (processor instanceof TimeoutHolder ? ((TimeoutHolder) processor).renderer
                    : ((SingleSurfaceProcessor) processor).renderer).outputSurfaces.remove(surface);
        }
    }
}
