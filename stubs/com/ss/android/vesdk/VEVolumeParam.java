// Stands in for the VE SDK's playback volume parameters: music volume (-1 keeps it), its track, system boost.
package com.ss.android.vesdk;

public class VEVolumeParam {
  public float bgmPlayVolume = -1;
  public int trackIndex = -1;
  public float enhanceSysPlayVolume;
}
