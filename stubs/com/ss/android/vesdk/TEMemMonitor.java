// Stands in for the VE SDK's memory monitor of a recorder.
package com.ss.android.vesdk;

import android.content.Context;

public class TEMemMonitor {
  public TEMemMonitor(Context context) {
  }
}
