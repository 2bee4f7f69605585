// Stand-in for camera-pipe's CameraId text (camera-pipe is not served).
package app.ids;

public final class CameraId {
    private CameraId() {
    }

    public static String describe(String cameraId) {
        return "CameraId-" + cameraId;
    }
}
