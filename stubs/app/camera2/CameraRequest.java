// Stand-in for camera-pipe's CameraRequest (camera-pipe is not served): a request to the camera controller's queue.
package app.camera2;

public abstract class CameraRequest {
}
