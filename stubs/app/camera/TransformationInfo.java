// Stand-in for CameraX's SurfaceRequest.TransformationInfo (CameraX is not served): how a provided surface's frames
// are rotated and cropped.
package app.camera;

import android.graphics.Rect;

public final class TransformationInfo {
    public final Rect cropRect;
    public final int rotationDegrees;

    public TransformationInfo(Rect cropRect, int rotationDegrees) {
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
    }
}
