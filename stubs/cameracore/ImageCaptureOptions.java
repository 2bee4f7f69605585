// Stand-in for CameraX's ImageCaptureConfig options (CameraX is not served): the capture mode (2: zero shutter lag).
package cameracore;

import cameraconfig.Option;

public final class ImageCaptureOptions {
    public static final Option MODE_OPTION = new Option("camerax.core.imageCapture.captureMode");

    private ImageCaptureOptions() {
    }
}
