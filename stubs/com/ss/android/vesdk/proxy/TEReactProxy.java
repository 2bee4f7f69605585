// Stands in for the VE SDK's reaction proxy (the reaction player is not rebuilt): recording goes on without it.
package com.ss.android.vesdk.proxy;

import com.ss.android.vesdk.TERecorder;
import com.ss.android.vesdk.VEReactSettings;
import com.ss.android.vesdk.VESize;
import com.ss.android.vesdk.runtime.VERecorderResManager;

public class TEReactProxy implements TEFuncProxy {
  public TEReactProxy(TERecorder recorder, VEReactSettings reactSettings, VERecorderResManager resManager, VESize videoRes) {
  }

  @Override
  public void onCreate() {
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public void startRecord(float speed) {
  }

  @Override
  public void stopRecord() {
  }

  @Override
  public void deleteLastFrag() {
  }

  @Override
  public void tryRestore() {
  }
}
