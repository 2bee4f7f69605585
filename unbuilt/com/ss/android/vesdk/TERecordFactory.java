// Stands in for the VE SDK's recorder factory: the refactored recorder (TERecorder) when VESDK enabled it, the
// camera video recorder otherwise.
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
