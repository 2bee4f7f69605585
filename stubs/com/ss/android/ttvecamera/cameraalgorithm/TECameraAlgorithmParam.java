// Stand-in for the camera SDK's camera algorithm parameters (not rebuilt); they are only handed on.
package com.ss.android.ttvecamera.cameraalgorithm;

public class TECameraAlgorithmParam {
}
