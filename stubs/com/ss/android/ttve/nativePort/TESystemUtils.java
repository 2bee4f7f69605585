// Stand-in for the VE engine's system queries (the native audio route probe is not rebuilt): the output audio device
// is the default one.
package com.ss.android.ttve.nativePort;

import com.ss.android.ttve.model.VEAudioDeviceType;

public class TESystemUtils {
  public static int getOutputAudioDeviceType() {
    return VEAudioDeviceType.DEFAULT.ordinal();
  }
}
