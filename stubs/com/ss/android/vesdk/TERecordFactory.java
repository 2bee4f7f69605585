// Stands in for the VE SDK's recorder factory: TERecorder when VESDK enabled the refactored recorder, else the other.
package com.ss.android.vesdk;

import android.content.Context;

import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.runtime.VERecorderResManager;
import com.ss.android.vesdk.runtime.VERuntime;

public class TERecordFactory {
  public static TERecorderBase create(Context context, VERecorderResManager resManager, VERenderView renderView) {
    if (VERuntime.getInstance().isEnableRefactorRecorder()) {
      return new TERecorder(context, resManager, renderView);
    }
    return new TECameraVideoRecorder(context, resManager, renderView);
  }
}
