// Stands in for the VE SDK's QR code scan parameters (Bach algorithm type 11).
package com.ss.android.vesdk.algorithm;

public class VEBachQRCodeParam extends VEBachAlgorithmParam {
  public enum ScanBehavior { DEFAULT }

  public int scanFps;
  private long codeType;
  private ScanBehavior scanBehavior = ScanBehavior.DEFAULT;

  public VEBachQRCodeParam() {
    super(11);
  }

  public long getCodeType() {
    return codeType;
  }

  public ScanBehavior getScanBehavior() {
    return scanBehavior;
  }
}
