// Stands in for the VE SDK's third-party QR code detection parameters (Bach algorithm type 16).
package com.ss.android.vesdk.algorithm;

public class VEThirdQRCodeDetectParam extends VEBachAlgorithmParam {
  public long codeType;
  public int detectFrameRate;

  public VEThirdQRCodeDetectParam() {
    super(16);
  }
}
