// Stand-in for the camera SDK's preview frame-rate range (the camera is not rebuilt); it is only handed on.
package com.ss.android.ttvecamera;

public class TEFrameRateRange {
}
