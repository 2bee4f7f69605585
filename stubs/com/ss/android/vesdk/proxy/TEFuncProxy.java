// Stands in for the VE SDK's recorder function proxy (duet, reaction, video background): the steps it is handed.
package com.ss.android.vesdk.proxy;

public interface TEFuncProxy {
  void onCreate();

  void onDestroy();

  void startRecord(float speed);

  void stopRecord();

  void deleteLastFrag();

  void tryRestore();

  default void setEnableEffCtrl(boolean enable) {
  }

  default void setVEOnVideoEOFListener(VEOnBaseVideoEOFListener listener) {
  }

  default void setOnDuetProcessListener(VEOnBaseDuetProcessListener listener) {
  }
}
