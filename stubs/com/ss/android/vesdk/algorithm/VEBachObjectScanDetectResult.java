// Stands in for the VE SDK's object detection result of a scan: the source image the scan ran on.
package com.ss.android.vesdk.algorithm;

import com.ss.android.ttve.allocator.IByteBufferAllocator;
import com.ss.android.ttve.model.VEFrame;

import java.nio.ByteBuffer;

public class VEBachObjectScanDetectResult extends VEBachObjectScanResult {
  private VEBachObjectScanDetectResult(VEFrame srcImage) {
    super(srcImage);
  }

  public static VEBachObjectScanDetectResult fromCameraParcel(byte[] parcel, ByteBuffer image, VEFrame previousImage,
                                                              IByteBufferAllocator allocator) {
    return parcel == null ? null : new VEBachObjectScanDetectResult(previousImage);
  }
}
