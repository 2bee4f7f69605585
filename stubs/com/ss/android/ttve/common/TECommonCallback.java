// Stand-in for the VE SDK's common native callback type, through which the engine's messages reach the recorder.
package com.ss.android.ttve.common;

public interface TECommonCallback {
  void onCallback(int type, int arg, float arg2, String msg);

  default void onCallbackForTrack(int type, int arg, float arg2, long arg3) {
  }
}
