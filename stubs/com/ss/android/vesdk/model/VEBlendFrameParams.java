// Stands in for the VE SDK's display blend frame: the frame's pixels, size and alpha.
package com.ss.android.vesdk.model;

import java.nio.ByteBuffer;

public class VEBlendFrameParams {
  public ByteBuffer frame;
  public int width;
  public int height;
  public float alpha;
}
