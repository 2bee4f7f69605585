// Stands in for the VE SDK's video stream effect filter parameters (the renderer is not rebuilt).
package com.ss.android.vesdk.filterparam;

public class VEVideoEffectStreamFilterParam extends VEBaseFilterParam {
  public int streamFlags;
  public String extraString = "";
}
