/*
 * A request to close one camera by id that carries a deferred for signalling completion; toString
 * formats the id through CameraId.describe.
 */
package app.camera2;

import app.ids.CameraId;

public final class CloseByIdRequest extends CameraRequest {
    public final String cameraId;
    public final kotlinx.coroutines.CompletableDeferred<kotlin.Unit> signal;

    public CloseByIdRequest(String cameraId) {
        super();
        cameraId.getClass();
        this.cameraId = cameraId;
        // The deferred has no parent job, so it is not cancelled along with any scope.
        this.signal = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred(null);
    }

    @Override
    public final String toString() {
        return "RequestCloseById(" + CameraId.describe(this.cameraId) + ")";
    }
}
