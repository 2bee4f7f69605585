// Stand-in for the VE SDK's info/error callback (the engine that posts them is not rebuilt).
package com.ss.android.vesdk;

public interface VECommonCallback {
  void onCallback(int type, int arg, float arg2, String msg);

  /** The same event with a time stamp, for tracking. */
  default void onCallBackForTrack(int type, int arg, float arg2, long timeStamp) {
  }
}
