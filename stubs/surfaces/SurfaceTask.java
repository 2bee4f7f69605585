// Stand-in for a CameraX surface task handed to a dispatcher (not served).
package surfaces;

public interface SurfaceTask extends Runnable {
}
