// Stand-in for the camera SDK's performance monitor: its values go to the VE SDK's monitor.
package com.ss.android.ttvecamera;

import com.ss.android.ttve.monitor.TEMonitor;

public class TECameraMonitor {
  public static void perfLong(String key, long value) {
    TEMonitor.perfLong(key, value);
  }
}
