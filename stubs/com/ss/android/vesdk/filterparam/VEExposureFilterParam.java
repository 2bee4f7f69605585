// Stands in for the VE SDK's exposure filter parameters (the renderer is not rebuilt).
package com.ss.android.vesdk.filterparam;

public class VEExposureFilterParam extends VEBaseFilterParam {
  public float exposure;
}
