// Stands in for the VE SDK's beauty filter parameters (the renderer is not rebuilt).
package com.ss.android.vesdk.filterparam;

public class VEBeautyFilterParam extends VEBaseFilterParam {
  public int beautyType;
  public String beautyName = "";
  public float smoothIntensity;
  public float brightenIntensity;
  public String skinTonePath = "";
  public float skinToneIntensity;
}
