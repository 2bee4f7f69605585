// Stands in for the VE SDK's audio speed filter parameters (the audio engine is not rebuilt).
package com.ss.android.vesdk.filterparam;

public class VEAudioSpeedFilterParam extends VEBaseFilterParam {
  public float speed = 1f;
}
