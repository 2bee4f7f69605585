// Stand-in for the camera SDK's frame provider manager (the camera is not rebuilt); cameras only hold it.
package com.ss.android.ttvecamera.provider;

public class TECameraProviderManager {
}
