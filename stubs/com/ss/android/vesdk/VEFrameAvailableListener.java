// Stand-in for the VE SDK's frame callback (the native decoder is not rebuilt): receives one RGBA frame, its width,
// height and timestamp; returns false to stop.
package com.ss.android.vesdk;

import java.nio.ByteBuffer;

public interface VEFrameAvailableListener {
  boolean processFrame(ByteBuffer frame, int width, int height, int timestamp);
}
