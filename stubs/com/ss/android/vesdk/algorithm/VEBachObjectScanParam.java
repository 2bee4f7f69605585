// Stands in for the VE SDK's object scan parameters (Bach algorithm type 12).
package com.ss.android.vesdk.algorithm;

public class VEBachObjectScanParam extends VEBachAlgorithmParam {
  public int scanType;
  public int objectDetectIntervalTimeMs;
  public int maxTrackNum;
  public int maxObjectNum;

  public VEBachObjectScanParam() {
    super(12);
  }
}
