// Stand-in for camera-pipe's camera device handle (not served).
package devices;

public interface DeviceHandle {
    void close();
}
