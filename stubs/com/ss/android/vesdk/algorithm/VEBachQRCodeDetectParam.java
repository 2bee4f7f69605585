// Stands in for the VE SDK's QR code detection parameters (Bach algorithm type 13).
package com.ss.android.vesdk.algorithm;

public class VEBachQRCodeDetectParam extends VEBachAlgorithmParam {
  public int detectFrameRate;
  public float threshold;
  public int noQrCodeTimeOut;
  public float needZoomFactorToFrameHeight;
  public float maxFactorToFrameHeight;
  public boolean enableZoomBehavior;
  public float top;
  public float bottom;
  public float left;
  public float right;
  public float percent;
  public float maxZoomFactor;

  public VEBachQRCodeDetectParam() {
    super(13);
  }
}
