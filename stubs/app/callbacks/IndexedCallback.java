// Stand-in for CameraX's transformation-info listener of an effect's input (CameraX is not served): keeps the
// latest info the request reported.
package app.callbacks;

import app.camera.TransformationInfo;
import app.util.ValueConsumer;

public final class IndexedCallback implements ValueConsumer<TransformationInfo> {
    public TransformationInfo latest;

    public IndexedCallback(int kind, Object processor, Object request) {
    }

    @Override
    public void accept(TransformationInfo info) {
        latest = info;
    }
}
