// Stand-in for camera-pipe's camera controller (not served): takes the requests submitted to it.
package camera;

import app.camera2.CameraRequest;

public interface CameraController {
    void apply(CameraRequest request);
}
