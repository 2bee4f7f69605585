// Stand-in for a camera-pipe resource released once its work is done (not served).
package camera;

public interface CameraResource {
    void release();
}
