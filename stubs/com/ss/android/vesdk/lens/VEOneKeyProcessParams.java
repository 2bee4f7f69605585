// Stands in for the VE SDK's one-key process lens parameters (algorithm 28).
package com.ss.android.vesdk.lens;

public class VEOneKeyProcessParams extends VEBaseRecorderLensParams {
  public VEOneKeyProcessParams() {
    algorithmFlag = 28;
  }
}
