// Stands in for the VE SDK's object scan result (the scanner is not rebuilt): the image the scan ran on.
package com.ss.android.vesdk.algorithm;

import com.ss.android.ttve.allocator.IByteBufferAllocator;
import com.ss.android.ttve.model.VEFrame;

import java.nio.ByteBuffer;

public class VEBachObjectScanResult extends VEScanResult {
  private final VEFrame srcImage;

  protected VEBachObjectScanResult(VEFrame srcImage) {
    this.srcImage = srcImage;
  }

  public static VEBachObjectScanResult fromCameraParcel(byte[] parcel, ByteBuffer image, VEFrame previousImage,
                                                        IByteBufferAllocator allocator) {
    return parcel == null ? null : new VEBachObjectScanResult(previousImage);
  }

  public VEFrame getSrcImage() {
    return srcImage;
  }
}
