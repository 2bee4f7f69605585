/*
 * Adapts a Kotlin four-argument function to VEFrameAvailableListener. Each frame's buffer, width,
 * height and timestamp go, along with the callback, to one of three VEUtils handlers chosen by
 * adapterType, and that handler's result becomes the return value of processFrame.
 */
package com.bytedance.ies.talnenor.util;

import com.ss.android.vesdk.VEFrameAvailableListener;

import java.nio.ByteBuffer;

import kotlin.jvm.functions.Function4;

public final class FrameAvailableAdapter implements VEFrameAvailableListener {
  public final int adapterType;
  public final Function4 callback;

  public FrameAvailableAdapter(Function4 callback, int adapterType) {
    this.adapterType = adapterType;
    this.callback = callback;
  }

  @Override
  public final boolean processFrame(ByteBuffer byteBuffer, int width, int height, int timestamp) {
    switch (adapterType) {
      case 0:
        return VEUtils.onPrimaryFrameAvailable(callback, byteBuffer, width, height, timestamp);
      case 1:
        return VEUtils.onSecondaryFrameAvailable(callback, byteBuffer, width, height, timestamp);
      // Any adapterType other than 0 or 1 goes to the fallback handler.
      default:
        return VEUtils.onFallbackFrameAvailable(callback, byteBuffer, width, height, timestamp);
    }
  }
}
