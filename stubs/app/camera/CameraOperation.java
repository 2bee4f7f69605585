// Stand-in for a camera library's operation that a merged runnable (kind 11) holds.
package app.camera;

public class CameraOperation {
}
