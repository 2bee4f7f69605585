// Stands in for the VE SDK's makeup filter parameters (the renderer is not rebuilt).
package com.ss.android.vesdk.filterparam;

public class VEMakeUpFilterParam extends VEBaseFilterParam {
  public String resPath = "";
  public float lipIntensity;
  public float blusherIntensity;
  public boolean maleMakeupState;
}
