// Stands in for the VE SDK's QR code scan result (the scanner is not rebuilt, so a parcel holds nothing to read).
package com.ss.android.vesdk.algorithm;

import java.nio.ByteBuffer;

public class VEBachQRCodeResult extends VEScanResult {
  public static VEBachQRCodeResult fromCameraParcel(byte[] parcel, ByteBuffer image) {
    return new VEBachQRCodeResult();
  }
}
