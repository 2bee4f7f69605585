// Stand-in for CameraX's UseCaseConfigFactory.CaptureType (CameraX is not served).
package cameraconfig;

public enum CaptureType {
    IMAGE_CAPTURE, PREVIEW, IMAGE_ANALYSIS, VIDEO_CAPTURE, STREAM_SHARING, METERING_REPEATING
}
