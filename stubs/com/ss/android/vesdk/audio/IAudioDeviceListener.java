// Stands in for the VE SDK's audio device listener: told when the audio route changes.
package com.ss.android.vesdk.audio;

import com.ss.android.ttve.model.VEAudioDeviceType;

public interface IAudioDeviceListener {
  void onAudioDeviceChanged(VEAudioDeviceType deviceType);
}
