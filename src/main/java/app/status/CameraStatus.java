package app.status;

/**
 * What the camera service last said about one camera: nothing yet, available, taken by another
 * client, or the access priorities between clients changed.
 */
public enum CameraStatus {
    INITIAL,
    AVAILABLE,
    UNAVAILABLE,
    PRIORITIES_CHANGED
}
