// Stand-in for the VE SDK's camera-preview source type (the camera is not rebuilt).
package com.ss.android.vesdk.camera;

public interface ICameraPreview {
}
