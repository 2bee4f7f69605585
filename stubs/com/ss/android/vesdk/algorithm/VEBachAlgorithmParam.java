// Stands in for the VE SDK's Bach algorithm parameters: the algorithm's type and configuration.
package com.ss.android.vesdk.algorithm;

public class VEBachAlgorithmParam {
  public String algorithmConfig = "";
  private final int algorithmType;

  protected VEBachAlgorithmParam(int algorithmType) {
    this.algorithmType = algorithmType;
  }

  public int getAlgorithmType() {
    return algorithmType;
  }
}
