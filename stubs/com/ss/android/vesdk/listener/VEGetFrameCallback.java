// Stands in for the VE SDK's frame callback: a grabbed frame and its result code.
package com.ss.android.vesdk.listener;

import com.ss.android.ttve.model.VEFrame;

public interface VEGetFrameCallback {
  void onGetFrame(VEFrame frame, int ret);
}
