// Stands in for the VE SDK's effect client of the camera video recorder, which reaches effects via its presenter.
package com.ss.android.vesdk.effect;

import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.vesdk.TECameraVideoRecorder;

public class VECameraVideoEffect implements IEffect {
  public VECameraVideoEffect(MediaRecordPresenter presenter, TECameraVideoRecorder recorder) {
  }
}
