// Stands in for the VE SDK's algorithm runtime parameter keys: each key's numeric value goes to the engine.
package com.ss.android.vesdk.algorithm;

public enum VEAlgorithmRuntimeParamKey {
  ;

  private final int value;

  VEAlgorithmRuntimeParamKey(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
