// Stand-in for the camera SDK's focus request (the camera is not rebuilt); the multi-camera wrapper only hands it on.
package com.ss.android.ttvecamera;

public class TEFocusSettings {
}
