// Stand-in for CameraX's ImageProxy.PlaneProxy (CameraX is not served): one plane of an image's pixels.
package app.camera;

import java.nio.ByteBuffer;

public interface ImagePlane {
    ByteBuffer getBuffer2();

    int getRowStride2();

    int getPixelStride2();
}
