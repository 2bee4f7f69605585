/*
 * A close-all request with no camera id that carries a parentless CompletableDeferred for
 * completion; toString reports it as RequestCloseAll.
 */
package app.camera2;

public final class IteratorState extends CameraRequest {
    public final kotlinx.coroutines.CompletableDeferred<kotlin.Unit> signal;

    public IteratorState() {
        super();
        this.signal = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred(null);
    }

    @Override
    public final String toString() {
        return "RequestCloseAll";
    }
}
