// Stand-in for CameraX's ResolutionInfo (CameraX is not served): a use case's resolution, crop and rotation.
package app.camera;

import android.graphics.Rect;
import android.util.Size;

import java.util.Objects;

public final class ResolutionInfo {
    public final Size resolution;
    public final Rect cropRect;
    public final int rotationDegrees;

    public ResolutionInfo(Size resolution, Rect cropRect, int rotationDegrees) {
        this.resolution = resolution;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ResolutionInfo)) return false;
        ResolutionInfo info = (ResolutionInfo) other;
        return resolution.equals(info.resolution) && cropRect.equals(info.cropRect) && rotationDegrees == info.rotationDegrees;
    }

    @Override
    public int hashCode() {
        return Objects.hash(resolution, cropRect, rotationDegrees);
    }

    @Override
    public String toString() {
        return "ResolutionInfoInternal{resolution=" + resolution + ", cropRect=" + cropRect + ", rotationDegrees=" + rotationDegrees + "}";
    }
}
