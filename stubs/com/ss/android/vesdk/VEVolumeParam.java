// Stands in for the VE SDK's playback volume parameters: the music volume (-1 leaves it), its track and the system
// volume enhancement.
package com.ss.android.vesdk;

public class VEVolumeParam {
  public float bgmPlayVolume = -1;
  public int trackIndex = -1;
  public float enhanceSysPlayVolume;
}
