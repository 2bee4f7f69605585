// Stands in for the VE SDK's face reshape filter parameters (the renderer is not rebuilt).
package com.ss.android.vesdk.filterparam;

public class VEReshapeFilterParam extends VEBaseFilterParam {
  public String resPath = "";
  public float eyeIntensity;
  public float cheekIntensity;
}
