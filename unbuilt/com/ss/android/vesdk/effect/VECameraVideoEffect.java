// Stands in for the VE SDK's effect client of the camera video recorder (the effect engine is not rebuilt): the
// recorder reaches the effects through its media presenter.
package com.ss.android.vesdk.effect;

import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.vesdk.TECameraVideoRecorder;

public class VECameraVideoEffect implements IEffect {
  public VECameraVideoEffect(MediaRecordPresenter presenter, TECameraVideoRecorder recorder) {
  }
}
