// Stands in for the VE SDK's blur filter parameters (the renderer is not rebuilt).
package com.ss.android.vesdk.filterparam;

public class VEBlurFilterParam extends VEBaseFilterParam {
  public float intensity;
}
