// Stands in for the VE SDK's camera frame timing, handed back by the recorder.
package com.ss.android.vesdk;

public class VECameraFrameTime {
}
