// Stand-in for a camera-pipe task handed to a dispatcher (not served).
package camera;

public interface CameraTask extends Runnable {
}
