// Stands in for the VE SDK's result callback: the result code of an asynchronous call.
package com.ss.android.vesdk.listener;

public interface VERetCallback {
  void onDone(int ret);
}
