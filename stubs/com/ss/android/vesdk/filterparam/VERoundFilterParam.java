// Stands in for the VE SDK's rounded-corner filter parameters (the renderer is not rebuilt).
package com.ss.android.vesdk.filterparam;

public class VERoundFilterParam extends VEBaseFilterParam {
  public float radius;
}
