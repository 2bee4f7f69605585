// Stands in for the VE SDK's multi-input multi-output display filter parameters (the renderer is not rebuilt).
package com.ss.android.vesdk.filterparam;

public class VEMIMOFilterParam extends VEBaseFilterParam {
  public int layoutWidth;
  public int layoutHeight;
  public int camOutWidth;
  public int camOutHeight;
}
