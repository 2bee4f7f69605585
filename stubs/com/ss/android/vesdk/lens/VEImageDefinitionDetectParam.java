// Stands in for the VE SDK's image definition detection lens parameters (algorithm 33).
package com.ss.android.vesdk.lens;

public class VEImageDefinitionDetectParam extends VEBaseRecorderLensParams {
  public VEImageDefinitionDetectParam() {
    algorithmFlag = 33;
  }
}
