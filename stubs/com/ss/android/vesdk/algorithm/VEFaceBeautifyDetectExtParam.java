// Stands in for the VE SDK's face beautify detection options.
package com.ss.android.vesdk.algorithm;

public class VEFaceBeautifyDetectExtParam {
  /** Where the beautify detection runs; an int flag. */
  public @interface BeautifyPlace {
  }

  public boolean algoDebug;
  public boolean alogDespeckle;
  public boolean algoDespeckleReserve;
}
