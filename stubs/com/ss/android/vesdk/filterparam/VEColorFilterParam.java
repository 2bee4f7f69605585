// Stands in for the VE SDK's colour filter parameters: one filter, or two split at a position, with intensities.
package com.ss.android.vesdk.filterparam;

public class VEColorFilterParam extends VEBaseFilterParam {
  public String leftFilterPath = "";
  public String rightFilterPath = "";
  public float position;
  public float intensity;
  public float rightIntensity;
  public boolean useFilterResIntensity;
  public boolean useFilterV3;
}
