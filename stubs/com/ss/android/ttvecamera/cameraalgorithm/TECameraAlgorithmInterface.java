// Stand-in for the camera SDK's camera algorithm types (not rebuilt): the lens callback a camera is given.
package com.ss.android.ttvecamera.cameraalgorithm;

public interface TECameraAlgorithmInterface {
  interface TECameraLensCallback {
  }
}
