// Stand-in for the kinds of CameraX's session features (CameraX is not served).
package app.modes

enum class ModeKind {
    DYNAMIC_RANGE,
    FPS_RANGE,
    VIDEO_STABILIZATION,
    IMAGE_FORMAT,
    RECORDING_QUALITY,
}
