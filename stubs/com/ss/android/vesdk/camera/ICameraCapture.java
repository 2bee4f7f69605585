// Stand-in for the VE SDK's camera-capture type that a recorder is initialised with (the camera is not rebuilt).
package com.ss.android.vesdk.camera;

public interface ICameraCapture extends ICameraPreview {
}
